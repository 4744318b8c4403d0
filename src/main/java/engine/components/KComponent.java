/*
 * Base UI element holding position, size, z depth, alpha, scale and rotation values, optional tip
 * text and three lists of pointer listeners; animations drive those values through the Animatable
 * getters and setters. It needs a parent KContainer for its full behaviour: Fade and Translate
 * register the component's single reusable alphaAnim or translateAnim on that parent's
 * animController, and delayed listeners are queued on the parent. Each pointer method checks
 * isInteractive first, then tests the point against the pos/size rectangle, then runs the matching
 * listeners in registration order. render here only fires the render listener and draws the tips;
 * subclasses draw the real content and call super.render.
 */
package engine.components;

import android.graphics.Paint;

import framework.ui.Graphics;

import game.tool.Trace;
import game.tool.UT;

import java.util.ArrayList;

/**
 * sprite兼容所有动画<br />
 * kcomponent里不须要再支持modifier,modifier只有sprite<br />
 */
public class KComponent implements Animatable {

	private final static String tag = KComponent.class.toString();
	/**
	 * KContainer.getComponent and removeComponent(int) look components up by this value and take
	 * the first match; it defaults to 0, so components without an id share that value.
	 */
	protected int id;// 无实际用途，用于识别该组件

	/**
	 * 初始化指定z深
	 */
	public KComponent(int z) {
		// The container reads getZ once, when the component is inserted, to pick its slot, so the
		// depth should be set before adding.
		this.zBuffer = z;
	}

	/**
	 * 初始化，z深为0
	 */
	public KComponent() {
		this(0);
	}

	/**
	 * Restores alpha, position and every scale and rotation value to its default; size, z, id,
	 * interactivity, listeners and tips are left unchanged.
	 */
	public void reset() {
		alpha = 255;
		pos[0] = 0;
		pos[1] = 0;
		scaleX = 1.0f;
		scaleY = 1.0f;
		scaleCenterOffsetX = 0;
		scaleCenterOffsetY = 0;
		rotateAngle = 0;
		rotateCenterOffsetX = 0;
		rotateCenterOffsetY = 0;
	}

	/**
	 * 加入透明渐变动画,大于255或小于0时无效果,渐变进行中时对属性进行刷新
	 * 
	 * @param startPoint 起始透明值
	 * @param endPoint 终点透明值
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 */
	public void Fade(int startPoint, int endPoint, int startTime, int endTime) {
		// 如果渐变正在进行中
		if (this.getParent().animController.contains(alphaAnim)) {
			// 把当前透明值设成新的渐变透明起始点:
			alphaAnim.set(this, alphaAnim.getAlpha(), endPoint, startTime, endTime);
		} else {
			// 后加入引发的即时刷新问题,加入此方法后不再刷新
			alphaAnim.set(this, startPoint, endPoint, startTime, endTime);
			// Precondition: the component must already be inside a container, since the animation
			// is registered on getParent().animController; the contains check above keeps the one
			// alphaAnim from being added twice.
			this.getParent().animController.add(alphaAnim);
			// Runs only on a fresh start; a call made while the fade is running takes the other
			// branch and restarts from alphaAnim's current value instead of startPoint.
			alphaAnim.AdjustAnimationStartParam();
		}
	}

	/**
	 * 绝对位置移动动画:加入移动渐变动画,渐变进行中时对属性进行刷新
	 * 
	 * @param startPointX 起始x
	 * @param startPointY 起始y
	 * @param endPointX 终点x
	 * @param endPointY 终点y
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 */
	public void Translate(int startPointX, int startPointY, int endPointX, int endPointY, int startTime, int endTime) {
		// 如果渐变正在进行中
		if (this.getParent().animController.contains(translateAnim)) {
			// 把当前坐标设成新的渐变起始点:
			translateAnim.setAbsolute(this, translateAnim.getX(), translateAnim.getY(), endPointX, endPointY, startTime, endTime);
		} else {
			// 后加入引发的即时刷新问题,加入此方法后不再刷新
			translateAnim.setAbsolute(this, startPointX, startPointY, endPointX, endPointY, startTime, endTime);
			// Same rule as Fade: the component must have a parent, and a second call while the
			// move runs retargets the one translateAnim instead of adding another.
			this.getParent().animController.add(translateAnim);
			translateAnim.AdjustAnimationStartParam();
		}
	}

	/**
	 * getPos returns this array itself, so a caller writing into it moves the component directly.
	 */
	protected int[] pos = new int[2];// 坐标
	/**
	 * The same width and height serve as the hit rectangle for the pointer methods and as the box
	 * the tip text is centred in.
	 */
	protected int[] size = new int[2];// 组件显示尺寸：制约范围,float会出现绘制问题

	/**
	 * Changing this after insertion through setZ does not reorder the container's list; only
	 * addComponent sorts.
	 */
	protected int zBuffer = 0;
	/**
	 * Range 0..255: isVisible treats anything above 0 as visible, and isInteractive compares
	 * against 255.
	 */
	protected int alpha = 255;
	/**
	 * Defaults to false, so a plain component ignores all pointer events until
	 * setInteractive(true).
	 */
	protected boolean interactive = false;

	protected float scaleX = 1.0f;// 坐标变换
	protected float scaleY = 1.0f;// 坐标变换
	/**
	 * Scale pivot offsets are added to pos: renderTips and KLabel scale about pos plus offset, and
	 * KSprite applies the offsets after translating to pos, giving the same point.
	 */
	protected int scaleCenterOffsetX = 0;// 变换中心点的偏移值
	protected int scaleCenterOffsetY = 0;// 变换中心点的偏移值

	protected float rotateAngle = 0;
	/**
	 * Rotation is applied only by KSprite.render, which skips it when the angle is 0.
	 */
	protected int rotateCenterOffsetX = 0;// 变换中心点的偏移值
	protected int rotateCenterOffsetY = 0;// 变换中心点的偏移值

	/**
	 * Set by KContainer.addComponent; removeComponent keeps it, while dispose here and
	 * KContainer.dispose clear it.
	 */
	protected KContainer parents = null;// 注册的容器

	// 监听器
	public ArrayList<KPointEventListener> pressedListener = new ArrayList<KPointEventListener>();
	/**
	 * Public lists: each pointer method walks them by index, so earlier registrations run first.
	 */
	public ArrayList<KPointEventListener> draggedListener = new ArrayList<KPointEventListener>();
	public ArrayList<KPointEventListener> releasedListener = new ArrayList<KPointEventListener>();

	// 监听器
	private AnimationOnDrawListener renderListener = null;

	/**
	 * When null, renderTips draws nothing.
	 */
	protected String tips = null;

	/**
	 * Turns on the Trace output in isInteractive and pointPressed.
	 */
	protected boolean trace = false;

	public void setTrace(boolean trace) {
		this.trace = trace;
	}

	/**
	 * The listener is called at the start of render with the same Graphics, before the tips are
	 * drawn.
	 */
	public void setRenderListener(AnimationOnDrawListener l) {
		this.renderListener = l;
	}

	/**
	 * 设置是否可见：可见时透明度为255，否则为0
	 * 
	 * @param visibility
	 */
	public void setVisibility(boolean visibility) {
		// Overwrites any partial alpha; with AlphaAsInteractive at its default false, hiding also
		// makes the component ignore pointer events.
		if (visibility) {
			setAlpha(255);
		} else {
			setAlpha(0);
		}
	}

	/**
	 * 透明度大于0时为可见
	 */
	public boolean isVisible() {
		// Even alpha 1 counts as visible.
		return getAlpha() > 0 ? true : false;
	}

	/**
	 * With the default flags, interactive true and alpha 200 fails the second test and returns
	 * false, while alpha 255 returns true; the transparent test is reached with alpha 0 only when
	 * AlphaAsInteractive is true, because 0 is below 255.
	 */
	public boolean isInteractive() {
		// 默认返回该组件的可点击状态
		if (!this.interactive) {
			if (trace) Trace.println(tag + " id:" + id + " exit pointPressed", "interactive:" + this.interactive);
			return false;
		} else {
			// 如果设置为透明度不算可点击
			if (!AlphaAsInteractive && getAlpha() < 255) {
				return false;
			}
			// 如果设置为透明度为零则可点击
			if (transparentAsInteractive && getAlpha() <= 0) {
				return true;
			}
			return this.interactive;
		}
	}

	public void setInteractive(boolean flag) {
		this.interactive = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Only drops the parent reference; listeners, tips and animations stay attached.
	 */
	public void dispose() {
		parents = null;
	}

	public void setTips(String text) {
		this.tips = text;
	}

	public String getTips() {
		return this.tips;
	}

	/**
	 * 指向从属容器
	 * 
	 * @param p
	 */
	public void setParent(KContainer p) {
		// Called by addComponent; it does not remove the component from a previous container.
		parents = p;
	}

	public KContainer getParent() {
		return parents;
	}

	/**
	 * 移出从属容器
	 * 
	 * @param p
	 */
	public void removeParent(KContainer p) {
		// Clears the parent only when p equals the current one; a call with another container
		// leaves it unchanged, and a parent must be set before calling.
		if (parents.equals(p))
			parents = null;
	}

	/**
	 * 设置组件的显示坐标 coordinate
	 * 
	 * @param x
	 * @param y
	 */
	public void setPos(int x, int y) {
		pos[0] = x;
		pos[1] = y;
	}

	public int[] getPos() {
		return pos;
	}

	/**
	 * 设置组件的显示大小尺寸:整数
	 * 
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height) {
		// This also resizes the hit rectangle used by pointPressed, pointDragged and
		// pointReleased.
		this.size[0] = width;
		this.size[1] = height;
	}

	/**
	 * 整数
	 * 
	 * @return width & height
	 */
	public int[] getSize() {
		return size;
	}

	/**
	 * 宽度：整数
	 * 
	 * @return width
	 */
	@Override
	public int getW() {
		return size[0];
	}

	/**
	 * 高度：整数
	 * 
	 * @return height
	 */
	@Override
	public int getH() {
		return size[1];
	}

	public void setWidth(int width) {
		this.size[0] = width;
	}

	public void setHeight(int height) {
		this.size[1] = height;
	}

	/**
	 * 获取本组件的Z深：整数
	 * 
	 * @return z
	 */
	public int getZ() {
		return zBuffer;
	}

	/**
	 * 设置组件的z buffer 优先值,与所有组件比较,从负数0到正数开始深度依次增加!!
	 * 
	 * @param z
	 */
	public void setZ(int z) {
		// Smaller z means lower in the container's list and drawn earlier; to take effect after
		// insertion the component must be removed and added again.
		zBuffer = z;
	}

	/**
	 * 渲染子类时需要实现此方法（子类实现时不要为空方法）
	 * 
	 * @param g
	 */
	public void render(Graphics g) {
		// 渲染监听
		if (this.renderListener != null) {
			// Runs before the tips, so the tip text paints over whatever the listener draws.
			this.renderListener.onDrawEvent(g);
		}
		renderTips(g);
	}

	/**
	 * 渲染组件的提示文本
	 * 
	 * @param g
	 */
	protected void renderTips(Graphics g) {
		if (this.tips != null) {
			// 渲染变换
			g.save();
			// Scales about pos plus the scale offset, the same pivot KLabel uses, so the tip grows
			// and shrinks with the label it sits on.
			g.scale(scaleX, scaleY, scaleCenterOffsetX + getX(), scaleCenterOffsetY + getY());

			// 临时代码,现有的KString封不适用于多说明行
			Paint textPaint = UT.getPaint(0xff4B2727, 12);
			// The paint takes the component's alpha, so fading the component fades its tip too.
			textPaint.setAlpha(this.getAlpha());
			// The text is centred in the box: pos (100, 50) and size (80, 40) give (100 + 40, 50 +
			// 20) = (140, 70).
			UT.drawText(g, tips, pos[0] + (size[0] >> 1), pos[1] + (size[1] >> 1), 3, textPaint);

			// 还原g参数
			g.restore();
		}
	}

	/**
	 * 单位毫秒：自然更新本组件的所有动画实现
	 * 
	 * @param duration
	 *            过去的时间
	 */
	public void update(long duration) {

	}

	/**
	 * 由引擎自动收集此类点击事件，本事件建议在pointPressed中实现<br/>
	 * 是否实现本事件可由组件自身解决，如用户拖动时的隐藏问题,属性改变问题<br/>
	 * 
	 * @param l
	 */
	public void addPressedListener(KPointEventListener l) {
		// Duplicates are not filtered, so a listener added twice runs twice per press.
		pressedListener.add(l);
	}

	/**
	 * Removal is last-in-first-out: after adding A then B, one call leaves only A.
	 */
	public void removePressedListener() {
		// 如有一个以上，只删除最后加入的监听器
		if (pressedListener.size() > 0)
			pressedListener.remove(pressedListener.size() - 1);
		else {
			// 无法删除任何PressedListener
			Trace.ePrintln(KComponent.tag + ".removePressedListener.size == 0", " ");
		}
	}

	/**
	 * 由引擎自动收集此类点击事件，本事件建议在pointDragged中实现<br/>
	 * 是否实现本事件可由组件自身解决，如用户拖动时的隐藏问题,属性改变问题<br/>
	 * 
	 * @param l
	 */
	public void addDraggedListener(KPointEventListener l) {
		draggedListener.add(l);
	}

	public void removeDraggedListener() {
		// 如有一个以上，只删除最后加入的监听器
		if (draggedListener.size() > 0)
			draggedListener.remove(draggedListener.size() - 1);
		else {
			// 无法删除任何DraggedListener
			Trace.ePrintln(KComponent.tag + ".removeDraggedListener.size == 0", " ");
		}
	}

	/**
	 * 由引擎自动收集此类点击事件，本事件建议在pointReleased中实现<br/>
	 * 是否实现本事件可由组件自身解决，如用户拖动时的隐藏问题,属性改变问题<br/>
	 * 
	 * @param l
	 */
	public void addReleasedListener(KPointEventListener l) {
		releasedListener.add(l);
	}

	public void removeReleasedListener() {
		// 如有一个以上，只删除最后加入的监听器
		if (releasedListener.size() > 0)
			releasedListener.remove(releasedListener.size() - 1);
		else {
			// 无法删除任何ReleasedListener
			Trace.ePrintln(KComponent.tag + ".removeReleasedListener.size == 0", " ");
		}
	}

	/**
	 * 响应属性为可点击,组件处于点击区域中时：传递此参数给所有已注册的“按下点击”事件监听器<br/>
	 * 监听器按注册顺序依次响应<br/>
	 * 
	 * @param x
	 * @param y
	 * 
	 * @return 区域点中则为真
	 */
	public boolean pointPressed(int x, int y) {
		// 默认返回该组件的可点击状态
		if (!this.isInteractive()) {
			// Returning false lets the container keep searching the components beneath this one.
			return false;
		}
		// 在区域内则return true
		else if (UT.isIn(x, y, pos[0], pos[1], size[0], size[1])) {
			// 有监听器则处理
			if (pressedListener.size() > 0) {
				for (int i = 0; i < pressedListener.size(); i++) {
					if (trace) Trace.println(tag + " id:" + id + " pressedListener.getMode()", pressedListener.get(i).getMode());
					// 根据监听器请求的监听模式执行 实时动作或加入延时动作
					switch (pressedListener.get(i).getMode()) {
					// Real-time listeners run immediately with the touch coordinates.
					case KEventListener.mode_realTime:
						pressedListener.get(i).ActionEvent(x, y);
						break;
					case KEventListener.mode_delayed:
						// Delayed listeners store the coordinates now and are queued on the
						// parent, which must be set; the container runs them when it flushes its
						// queue, and queuing the same listener again moves it to the end, so it
						// runs once with the latest coordinates.
						pressedListener.get(i).ActionEventDelayed(x, y);
						parents.addDelayedEvent(pressedListener.get(i));
						break;
					default:
						break;
					}
				}
			} else {
				if (trace) Trace.println(tag + " id:" + id + " pressedListener == null", pressedListener + " ");
			}
			// A hit returns true even with no listeners, so the container stops there and the
			// components below never see this press.
			return true;
		} else {
			if (trace) Trace.println(tag + " id:" + id + " not in region",
					Trace.getString(pos[0], pos[1], size[0], size[1]));
			return false;
		}
	}

	/**
	 * 点是否在指定的触点区域中 is in region
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isIn(int x, int y) {
		// The same rectangle test that pointPressed performs inline; pointDragged and
		// pointReleased call this.
		return UT.isIn(x, y, pos[0], pos[1], size[0], size[1]);
	}

	/**
	 * 响应属性为可点击,组件处于点击区域中时：传递此参数给所有已注册的“被拖动”事件监听器<br/>
	 * 监听器按注册顺序依次响应<br/>
	 * 
	 * @param x
	 * @param y
	 * 
	 * @return 可点击且在区域内为真，否则为假
	 */
	public boolean pointDragged(int x, int y) {
		// 默认返回该组件的可点击状态
		if (!this.isInteractive())
			return false;
		// 在区域内则return true
		else if (isIn(x, y)) {
			// 有监听器则处理
			if (draggedListener.size() > 0) {
				// Dispatch follows the same real-time or delayed rule as pointPressed.
				for (int i = 0; i < draggedListener.size(); i++) {
					// 根据监听器请求的监听模式执行 实时动作或加入延时动作
					switch (draggedListener.get(i).getMode()) {
					case KEventListener.mode_realTime:
						draggedListener.get(i).ActionEvent(x, y);
						break;
					case KEventListener.mode_delayed:
						draggedListener.get(i).ActionEventDelayed(x, y);
						parents.addDelayedEvent(draggedListener.get(i));
						break;
					default:
						break;
					}
				}
			}
			// As in pointPressed, a hit returns true without listeners and so blocks the
			// components beneath.
			return true;
		} else
			return false;
	}

	/**
	 * 响应属性为可点击,组件处于点击区域中时：传递此参数给所有已注册的“被松开”事件监听器<br/>
	 * 监听器按注册顺序依次响应<br/>
	 * 
	 * @param x
	 * @param y
	 * 
	 * @return 可点击且在区域内为真，否则为假
	 */
	public boolean pointReleased(int x, int y) {
		// 默认返回该组件的可点击状态
		if (!this.isInteractive())
			return false;
		// 在区域内则return true
		else if (isIn(x, y)) {
			// 有监听器则处理
			if (releasedListener.size() > 0) {
				for (int i = 0; i < releasedListener.size(); i++) {
					// 根据监听器请求的监听模式执行 实时动作或加入延时动作
					switch (releasedListener.get(i).getMode()) {
					case KEventListener.mode_realTime:
						releasedListener.get(i).ActionEvent(x, y);
						break;
					case KEventListener.mode_delayed:
						releasedListener.get(i).ActionEventDelayed(x, y);
						// Delayed release listeners also need the parent to be set.
						this.parents.addDelayedEvent(releasedListener.get(i));
						break;
					default:
						break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * 为假时，透明度小于255的组件不可点击；缺省为false
	 */
	protected boolean AlphaAsInteractive = false;

	/**
	 * Set to true to let components with alpha below 255 take pointer events.
	 */
	public void setAlphaAsInteractive(boolean flag) {
		this.AlphaAsInteractive = flag;
	}

	/**
	 * 为真时，透明度为0的组件可点击；缺省为false
	 */
	protected boolean transparentAsInteractive = false;

	public void setTransparentAsInteractive(boolean flag) {
		this.transparentAsInteractive = flag;
	}

	// 产生动画渐变的变换参数
	protected AnimationAlpha alphaAnim = new AnimationAlpha();
	/**
	 * One instance per component, reused by every Translate call, as alphaAnim is by Fade.
	 */
	protected AnimationTranslate translateAnim = new AnimationTranslate();

	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public int getX() {
		return pos[0];
	}

	@Override
	public int getY() {
		return pos[1];
	}

	@Override
	public void setAlpha(int alpha) {
		// The value is stored without clamping to 0..255.
		this.alpha = alpha;
	}

	@Override
	public void setX(int x) {
		this.pos[0] = x;
	}

	@Override
	public void setY(int y) {
		this.pos[1] = y;
	}

	@Override
	public float getScaleX() {
		return this.scaleX;
	}

	@Override
	public float getScaleY() {
		return this.scaleY;
	}

	@Override
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	@Override
	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	@Override
	public int getScaleCenterOffsetX() {
		return this.scaleCenterOffsetX;
	}

	@Override
	public void setScaleCenterOffsetX(int axisX) {
		this.scaleCenterOffsetX = axisX;
	}

	@Override
	public int getScaleCenterOffsetY() {
		return this.scaleCenterOffsetY;
	}

	@Override
	public void setScaleCenterOffsetY(int axisY) {
		this.scaleCenterOffsetY = axisY;
	}

	@Override
	public void setRotateAngle(float angle) {
		this.rotateAngle = angle;
	}

	@Override
	public float getRotateAngle() {
		return this.rotateAngle;
	}

	@Override
	public int getRotateCenterOffsetX() {
		return this.rotateCenterOffsetX;
	}

	@Override
	public int getRotateCenterOffsetY() {
		return this.rotateCenterOffsetY;
	}

	@Override
	public void setRotateCenterOffsetX(int offsetX) {
		this.rotateCenterOffsetX = offsetX;
	}

	@Override
	public void setRotateCenterOffsetY(int offsetY) {
		this.rotateCenterOffsetY = offsetY;
	}
}
