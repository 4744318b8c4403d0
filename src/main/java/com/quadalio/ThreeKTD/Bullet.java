package com.quadalio.ThreeKTD;

import engine.game.Actor;
import engine.game.TrackListener;
import engine.game.TrackTracer;

import framework.ui.Graphics;

import game.consts.ConstBullet;
import game.tool.TrackLine;
import game.tool.UT;
import game.tool.Vector2D;

/**
 * The projectile of the venom, demolisher and crossbow towers. Map keeps a pool of bullets; a
 * hidden one is free.
 */
public class Bullet extends Actor implements ConstBullet, TrackListener {
	/**
	 * The demolisher's shell flies the tower's full range in this many ms.
	 */
	private static final int demolisherFlightTime = 1000;

	/**
	 * Read on every hit, landing and range check, so it must be set before the bullet is shown.
	 */
	protected Tower source;//发射的塔
	protected Enemy target;//毒弹追踪的目标
	protected TrackTracer demolisherTrack = new ArcTrack();//投石的弧线
	/**
	 * Pixels the stone is drawn above its shadow; 0 at launch.
	 */
	private int height = 0;//投石离地的高度

	public Bullet() {
		setVisibility(false);
	}

	@Override
	public void dispose() {
		// Dropping source and target means a pooled bullet holds no tower or enemy; the arc track
		// is disposed with it.
		super.dispose();
		demolisherTrack.dispose();
		source = null;
		target = null;
	}

	public void setSource(Tower source) {
		this.source = source;
	}

	public void setTarget(Enemy target) {
		this.target = target;
	}

	/**
	 * speedTable counts in speedUnits, like the enemies' BASE_SPEED: venom 18 gives 144 px/s.
	 */
	@Override
	public void setType(int type) {
		super.setType(type);
		setSpeed(speedUnit * speedTable[type]);
	}

	@Override
	public void reset() {
		super.reset();
		// A pooled bullet would otherwise keep the motion of its last flight.
		setMotionMode(motionMode_destination);
		stop();
	}

	/**
	 * Venom (trace) and crossbow (straight) bullets move under Actor.update; the demolisher's
	 * shell follows demolisherTrack instead.
	 */
	@Override
	public boolean isMoving() {
		return motionMode != motionMode_destination;
	}

	/**
	 * Aims the venom at where its target is now.
	 */
	@Override
	public void updateDirection() {
		// Venom only: target must be set. The destination is refreshed every frame, so the bullet
		// homes in as the enemy walks.
		setDestination(target.getPosition().getCoord()[0], target.getPosition().getCoord()[1]);
		setDirection(getDest().getCoord()[0] - position.getCoord()[0], getDest().getCoord()[1] - position.getCoord()[1]);
	}

	@Override
	public void update(long deltaT) {
		// While paused only updatePosition runs: no steering, no arc step and no range check, so
		// nothing lands or vanishes.
		if (LGame.instance.isPause()) {
			updatePosition();
			return;
		}
		switch (type) {
		case bullet_venom:
			updateDirection();
			break;
		case bullet_demolisher: {
			// demolisherTrack must have been initialized before the first update; it reports the
			// landing itself through onTrackAccomplish.
			int[] point = demolisherTrack.update(deltaT);
			setPosition(point[0], point[1]);
			height = point[2];
		}
			break;
		}
		super.update(deltaT);
		// Hiding the bolt frees it for the pool once it is beyond the tower's range from the tower
		// or has left the displayer.
		if (type == bullet_crossbow && (UT.getDistance(source.getPosition().getCoord()[0], source.getPosition().getCoord()[1],
				position.getCoord()[0], position.getCoord()[1]) > source.getRange()
				|| !LGame.instance.map.isInDisplayer(position.getCoord()[0], position.getCoord()[1]))) {
			setVisibility(false);
		}
	}

	/**
	 * The venom reaches its target: damage, then the slow. The SLOW_EFFECT column holds the
	 * slowdown in percent, so 30 slows by 30%.
	 */
	@Override
	public void arriveHub() {
		// Damage comes first: an enemy it kills is no longer interactive and gets no slow.
		target.underAttack(source.getDamage());
		if (target.isInteractive()) {
			target.venomEffect(Tower.getAccelerationDuration(type, level), -Tower.getAcceleration(type, level) / 100f);
		}
		setVisibility(false);
	}

	/**
	 * The demolisher's shell lands: every enemy within the spread range takes the spread damage.
	 */
	@Override
	public void onTrackAccomplish() {
		LGame.instance.map.demolisherExpose(position.getCoord()[0], position.getCoord()[1]);
		// The check is inclusive: an enemy exactly range pixels away is hit.
		int range = Tower.getSpreadRange(type, level);
		// Every enemy in range takes the full spread damage, with no falloff over distance.
		for (int i = 0; i < LGame.instance.map.enemys.size(); i++) {
			Enemy enemy = LGame.instance.map.enemys.get(i);
			if (UT.getDistance(position.getCoord()[0], position.getCoord()[1],
					enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1]) <= range) {
				enemy.underAttack(source.getSpreadDamage());
			}
		}
		setVisibility(false);
	}

	@Override
	public void render(Graphics g) {
		// Off-screen bullets still update but are not drawn.
		if (LGame.instance.map.isInDisplayer(position.getCoord()[0], position.getCoord()[1])) {
			renderAnimation(g);
		}
	}

	@Override
	protected void renderAnimation(Graphics g) {
		int x = (int) displayerPosition.getCoord()[0];
		int y = (int) displayerPosition.getCoord()[1];
		if (type == bullet_demolisher) {
			//影子在地上，石头在弧线上
			LMain.animations[302].paint(g, 0, x, y, 0, 3);
			LMain.animations[301].paint(g, 0, x, y - height, 0, 3);
		} else {
			// The venom and the crossbow bolt (one image per level) are turned to their flight.
			g.save();
			g.rotate(Vector2D.getAngle(velocityUnitVector.getCoord()[0], velocityUnitVector.getCoord()[1]), x, y);
			LMain.animations[type == bullet_venom ? 299 : 302 + level].paint(g, 0, x, y, 0, 3);
			g.restore();
		}
	}

	/**
	 * The demolisher's arc: initialize takes Map's order (listener, range, fromX, fromY, toX,
	 * toY), update takes the ms since the last call and returns {ground x, ground y, height}.
	 * The listener hears of the landing on the call after the end point is returned.
	 */
	private static class ArcTrack implements TrackTracer {
		private TrackListener listener;
		private TrackLine line = new TrackLine();
		private long duration;
		private long elapsed;
		private int[] point = new int[3];

		@Override
		public void initialize(TrackListener listener, int range, int fromX, int fromY, int toX, int toY) {
			this.listener = listener;
			int distance = UT.getDistance(fromX, fromY, toX, toY);
			// Scaled by the share of the range: 60 px at range 120 takes 500 ms. range must not be
			// 0. A zero distance gives duration 0, and the landing is reported on the first
			// update.
			duration = (long) demolisherFlightTime * distance / range;
			elapsed = 0;
			TrackLine.CurvePointer curve = line.curve_control_point;
			curve.startPoint.x = fromX;
			curve.startPoint.y = fromY;
			curve.endPoint.x = toX;
			curve.endPoint.y = toY;
			// A control point a third of the way along keeps x linear in t; lifting it by half the
			// distance makes y a parabola that peaks 3/8 of the distance above the ground line.
			curve.startControlPoint.x = fromX + (toX - fromX) / 3;
			curve.startControlPoint.y = fromY + (toY - fromY) / 3 - distance / 2;
			point[0] = fromX;
			point[1] = fromY;
			point[2] = 0;
		}

		@Override
		public int[] update(long deltaT) {
			// Checked before advancing, so the end point is returned once and the landing reported
			// on the next call, and again on every call after that.
			if (elapsed >= duration) {
				listener.onTrackAccomplish();
				return point;
			}
			elapsed += deltaT;
			// Clamped so the last step lands exactly on the end point, never past it.
			float t = elapsed >= duration ? 1 : (float) elapsed / duration;
			TrackLine.CurvePointer curve = line.curve_control_point;
			point[0] = (int) (curve.startPoint.x + (curve.endPoint.x - curve.startPoint.x) * t);
			point[1] = (int) (curve.startPoint.y + (curve.endPoint.y - curve.startPoint.y) * t);
			// Screen y grows downward, so ground y minus the curve's y is positive while the stone
			// is in the air.
			point[2] = point[1] - line.PointOnCubicBezier(curve, t).y;
			return point;
		}

		@Override
		public void dispose() {
			listener = null;
			line = null;
		}
	}
}
