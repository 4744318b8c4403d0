/*
 * Keeps a list of components sorted by ascending z, draws them in list order so later, higher-z
 * components paint on top, and offers pointer events in reverse order so the topmost hit component
 * handles them and stops the search. update passes the elapsed milliseconds to every component and
 * then advances animController, the controller on which component Fade and Translate register
 * their animations. Components with delayed listeners queue them through addDelayedEvent, and
 * updateDelayedEvents later runs and empties that queue. dispose detaches every component and
 * drops the controller.
 */
package engine.components;

import framework.ui.Graphics;

import game.tool.Trace;

import java.util.ArrayList;

/**
 * 本类实现容器的功能，容量效果表现为：渲染次数、事件遍历次数<br />
 * 容器内的组件从容器获得更新器的引用<br/>
 * <br/>
 */
public class KContainer {

	private final static String tag = KContainer.class.toString();
	/**
	 * Invariant: ordered by ascending getZ at insertion time, with a newly added component placed
	 * before any existing ones of equal z.
	 */
	protected ArrayList<KComponent> components = new ArrayList<KComponent>();// 基本对象列表
	/**
	 * Each listener appears at most once, because addDelayedEvent removes an earlier entry before
	 * appending.
	 */
	protected ArrayList<KEventListener> delayedEvents = new ArrayList<KEventListener>();// 延时动作事件列表

	/**
	 * When false, all three pointer methods return false without asking any component.
	 */
	protected boolean interactive = true;// 功能开关
	protected boolean trace = false;// 打印定位开关
	// 动画控制器
	public KAnimationUpdator animController;

	public KContainer() {
		super();
		interactive = true;
		// One controller per container, shared by the animations of all its components.
		animController = new KAnimationUpdator();
	}

	protected void reset() {
		// Only resumes the controller; components and queued events are left as they are.
		animController.resume();
	}

	public void setTrace(boolean trace) {
		this.trace = trace;
	}

	public void setInteractive(boolean flag) {
		this.interactive = flag;
	}

	public boolean isInteractive() {
		return interactive;
	}

	/**
	 * 采用此方法才能执行kcomponent的dispose释放容器引用
	 */
	public void dispose() {
		// 首先清理但不处理动作:
		delayedEvents.clear();
		// Queued events were cleared first, so they are dropped rather than run; each component
		// then loses its parent reference before its own dispose runs.
		for (int i = 0; i < components.size(); i++) {
			KComponent unit = components.get(i);

			// 释放容器中的所有组件的容器引用
			unit.parents = null;
			// 调用该组件的释放动作
			unit.dispose();
		}

		// 清理大量数据容器
		components.clear();

		// 清理容器内的动画控制器
		animController.clear();
		// 释放引用
		animController = null;

	}

	/**
	 * 不宜同时改变容器内的变量
	 * 
	 * @param event
	 */
	public void addDelayedEvent(KEventListener event) {

		// 已存在的事件先移除
		if (delayedEvents.contains(event)) {
			// Re-queuing moves the listener to the end: queue [A, B] plus A becomes [B, A].
			delayedEvents.remove(event);
		}

		// 将事件加入延时事件集末尾
		delayedEvents.add(event);

	}

	public void update(long duration) {
		// Every component gets the elapsed time first; the shared animations advance by the same
		// duration afterwards.
		for (int i = 0; i < components.size(); i++) {
			KComponent unit = components.get(i);
			unit.update(duration);

		}
		updateAnimation(duration);

	}

	protected void updateAnimation(long duration) {
		// 更新容器内的所有动画
		animController.update(duration);
	}

	protected void updateDelayedEvents() {

		// size() is read on every pass, so listeners queued while the flush runs also run before
		// the clear below.
		for (int i = 0; i < delayedEvents.size(); i++) {
			KEventListener unit = delayedEvents.get(i);
			// Point listeners get the coordinates they stored in ActionEventDelayed; any other
			// listener runs its no-argument ActionEvent.
			if (unit instanceof KPointEventListener) {
				((KPointEventListener) unit).ActionEvent(unit.xDelayed, unit.yDelayed);
			} else {
				unit.ActionEvent();
			}
		}
		delayedEvents.clear();

	}

	/**
	 * 列表加入模式，将从屏幕外向屏幕内排序（0位置始终为最底，即最后引用）
	 * 
	 * @param container
	 *            组件置入：同时置入父容器引用
	 */
	public void addComponent(ArrayList<KComponent> container) {
		// Each element is inserted before earlier equal-z ones, so equal depths end up reversed:
		// adding [A, B] with z 0 to an empty container gives [B, A].
		for (int i = 0; i < container.size(); i++) {
			KComponent component = container.get(i);
			addComponent(component);
		}
	}

	/**
	 * 列表加入模式，将从屏幕外向屏幕内排序（0位置始终为最底，即最后引用）
	 * 
	 * @param component
	 *            组件置入
	 */
	public void addComponent(KComponent component) {

		// 如果在该容器中不含该组件
		if (!components.contains(component)) {

			// 插在第一个z不小于待入组件z的组件之前
			for (int i = 0; i < components.size(); i++) {
				KComponent unit = components.get(i);

				// Example: with depths [0, 5, 10], a new z 5 stops at index 1 and the list becomes
				// [0, 5(new), 5, 10], drawn under the older 5 and asked about touches after it.
				if (unit.getZ() >= component.getZ()) {

					components.add(i, component);
					component.setParent(this);

					return;
				}
			}

			// 待加z比所有组件z都大,直接加在末尾
			components.add(component);
			component.setParent(this);

			return;

		}
		// 插入因重复而失败
		else {
			// The list and the component's parent stay unchanged.
			Trace.println(tag, "duplicate adding component.");
		}

	}

	/**
	 * 根据组件实例从容器内删除组件,组件的父容器引用不变
	 * 
	 * @param component
	 */
	public void removeComponent(KComponent component) {
		// The component keeps its parent reference, so its delayed listeners and animations still
		// point at this container.
		if (this.components.contains(component)) {
			this.components.remove(component);
		} else
			Trace.println(tag, "removing component not contained.");
	}

	/**
	 * 获得从属于本容器的组件对象
	 * 
	 * @param id
	 * @return 找不到则为null
	 */
	public KComponent getComponent(int id) {
		// Linear search returning the first component with this id, or null.
		for (int i = 0; i < components.size(); i++) {
			KComponent unit = components.get(i);
			if (unit.getId() == id) {
				return unit;
			}
		}
		return null;
	}

	/**
	 * 根据组件的id号从容器内删除组件,组件的父容器引用不变
	 * 
	 * @param id
	 */
	public void removeComponent(int id) {

		// Removes only the first match; other components with the same id remain.
		for (int i = 0; i < components.size(); i++) {
			KComponent unit = components.get(i);
			if (unit.getId() == id) {
				this.components.remove(i);

				return;
			}
		}
		Trace.println(tag, "removing component not contained.");

	}

	/**
	 * 逐个渲染所有组件
	 * 
	 * @param g
	 */
	public void render(Graphics g) {

		// Index 0 is drawn first, so higher-z components paint over lower ones.
		for (int i = 0; i < components.size(); i++) {
			KComponent unit = components.get(i);
			unit.render(g);
		}
	}

	/**
	 * 从后向前遍历所有组件的点击监听,与绘制顺序相反,以实现最上层的组件首先交互<br />
	 * 
	 * @return 返回值为真表示相关组件接受到点击事件<br />
	 * @param x
	 * @param y
	 */
	public boolean pointPressed(int x, int y) {
		// Walks from the end of the list so the component drawn last, the top one, gets the press
		// first.
		if (!this.interactive)
			return false;
		// 从容器最后面接收点击事件并判断处理
		for (int i = components.size() - 1; i >= 0; i--) {

			KComponent unit = components.get(i);

			if (unit.pointPressed(x, y)) {

				// 有任一组件接受到事件立即退出
				if (trace) Trace.println(tag + " interacted component i:" + i + " id:" + unit.getId() + " z:" + unit.getZ(),
						unit.toString());
				return true;

			}
		}
		return false;
	}

	/**
	 * 从后向前遍历所有组件的拖动监听,与绘制顺序相反,以实现最上层的组件首先交互<br />
	 * 
	 * @return 返回值为真表示相关组件接受到拖动事件<br />
	 * @param x
	 * @param y
	 */
	public boolean pointDragged(int x, int y) {

		if (!this.interactive)
			return false;

		// 从容器最后面接收拖动事件并判断处理
		for (int i = components.size() - 1; i >= 0; i--) {

			KComponent unit = components.get(i);

			if (unit.pointDragged(x, y)) {

				// 有任一组件接受到事件立即退出
				return true;

			}
		}
		return false;
	}

	/**
	 * 从后向前遍历所有组件的松开监听,与绘制顺序相反,以实现最上层的组件首先交互<br />
	 * 
	 * @return 返回值为真表示相关组件接受到松开事件<br />
	 * @param x
	 * @param y
	 */
	public boolean pointReleased(int x, int y) {

		if (!this.interactive)
			return false;

		// 从容器最后面接收松开事件并判断处理
		for (int i = components.size() - 1; i >= 0; i--) {

			KComponent unit = components.get(i);

			if (unit.pointReleased(x, y)) {

				// 有任一组件接受到事件立即退出
				return true;

			}
		}
		return false;
	}
}
