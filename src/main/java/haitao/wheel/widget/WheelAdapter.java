package haitao.wheel.widget;

/**
 * WheelAdapter的接口
 */
public interface WheelAdapter {
	
	/**
	 * 获取项的数目
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 *通过项目索引获取项目
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);
	
	/**
	 *获取项目的最大长度。
	 * @return the maximum length of item text
	 */
	public int getMaximumLength();
}
