package haitao.wheel.widget;

/**
 * 滚动监听器接口
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始时回调
	 * @param wheel the wheel view 滚动开始对象
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动完成时调用
	 * @param wheel the wheel view 滚动结束对象
	 */
	void onScrollingFinished(WheelView wheel);
}
