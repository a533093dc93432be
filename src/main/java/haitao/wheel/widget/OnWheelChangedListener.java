package haitao.wheel.widget;

/**
 * 定义WheelView更改时的监听器接口
 */
public interface OnWheelChangedListener {
	/**
	 * 通知WheelView的当前位置更改
	 * @param wheel 位置已更改的WheelView
	 * @param oldValue 之前的值
	 * @param newValue 当前的值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
