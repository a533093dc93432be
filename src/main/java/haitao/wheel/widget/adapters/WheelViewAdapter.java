package haitao.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView 适配器接口
 */
public interface WheelViewAdapter {
	
	/**
	 * 获取项的数目
	 * @return the items count
	 */
	public int getItemsCount();
	
	/**
	 * 通过项目索引获取项目视图
	 * @param index the item index
	 * @param convertView 重复使用的缓存视图(如果有的话)
	 * @param parent the parent view
	 * @return the wheel item View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * 获取空项目视图
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 注册观察者
	 * @param observer the observer to be registered
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 已注册观察员取消注册
	 * @param observer the observer to be unregistered
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
