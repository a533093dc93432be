/*
 * Builds wheel item views from a layout resource and fills them with text that the subclass
 * supplies through getItemText. A view is inflated only when no recycled view is passed in, and
 * getTextView decides which TextView inside it receives the text. Empty items reuse the same
 * layout with blank text. Data set observers are kept in a list that is created on first
 * registration.
 */
package haitao.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字项的 WheelView 适配器: 项的视图从 itemResource 布局生成, 文字写进其中 id 为
 * itemTextResource 的 TextView (为 0 时布局本身就是 TextView). 子类给出项数和每项的文字.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	protected LayoutInflater inflater;

	protected int itemResourceId;
	protected int itemTextResourceId;

	/**
	 * Created on the first register call, so unregistering before any registration does nothing.
	 */
	private List<DataSetObserver> datasetObservers;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		// The inflater is fetched once here, so the context passed in must not be null.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置项布局中显示文字的 TextView 的 id
	 */
	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/**
	 * 第 index 项的文字
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An index outside 0..count-1 yields null instead of a view; with 5 items, index 5 returns
		// null.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = inflater.inflate(itemResourceId, parent, false);
		}
		TextView textView = getTextView(convertView);
		if (textView != null) {
			CharSequence text = getItemText(index);
			// A null text is written as an empty string, so a recycled view never keeps the text
			// of the item it showed before.
			textView.setText(text == null ? "" : text);
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(itemResourceId, parent, false);
		}
		TextView textView = getTextView(convertView);
		if (textView != null) {
			textView.setText("");
		}
		return convertView;
	}

	private TextView getTextView(View view) {
		// With id 0 the text goes into the layout only when the layout's root is itself a
		// TextView; otherwise no text is set. A non-zero id is looked up inside the view.
		if (itemTextResourceId == 0 && view instanceof TextView) {
			return (TextView) view;
		}
		return itemTextResourceId == 0 ? null : (TextView) view.findViewById(itemTextResourceId);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (datasetObservers == null) {
			datasetObservers = new ArrayList<DataSetObserver>();
		}
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}
}
