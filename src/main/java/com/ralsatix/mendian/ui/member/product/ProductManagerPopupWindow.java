/*
 * Shows a pop-up list of product-management choices one third of the screen wide. setData stores
 * the items and the selected value and installs a fresh adapter, which draws each item's key and
 * colours the row whose value equals the selected value red and the others black. A tap hands the
 * tapped item to the listener given to the constructor.
 */
package com.ralsatix.mendian.ui.member.product;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SimplePopItem;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.List;

/**
 * 商品管理的弹出选择列表
 */
public class ProductManagerPopupWindow extends PopupWindow {

    private List<SimplePopItem> mData;
    private Context mContext;
    private int mSelectedTypeItem;
    private ListView mListView;
    private OnPopItemClickListener mListener;

    /**
     * The listener may be null; taps are then ignored.
     */
    public ProductManagerPopupWindow(Context context, OnPopItemClickListener listener) {
        mContext = context;
        mListener = listener;
        View view = View.inflate(mContext, R.layout.pop_product_manager_item, null);
        setContentView(view);
        setWidth(ScreenUtils.getScreenWidth() / 3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        mListView = (ListView) view.findViewById(R.id.pop_product_item_listview);
    }

    /**
     * Must be called before the list shows anything, since the adapter is only set here; each call
     * replaces it. Example: items valued 1, 2 and 3 with selectedTypeItem 2 draw the second item
     * in main red.
     */
    public void setData(List<SimplePopItem> data, int selectedTypeItem) {
        mData = data;
        mSelectedTypeItem = selectedTypeItem;
        ExchangeRecordAdapter adapter = new ExchangeRecordAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mListener != null) {
                    // Position i indexes mData directly, matching the adapter, which draws mData
                    // in order.
                    mListener.onPopItemClick(mData.get(i));
                }
            }
        });
    }

    class ExchangeRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no data the list is simply empty rather than failing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData == null ? null : mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item ids are the positions, not values taken from the items.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextHolder holder;
            // A row is inflated only when none is recycled; the TextHolder tag keeps its TextView
            // so reused rows skip the lookup.
            if (view == null) {
                holder = new TextHolder();
                view = View.inflate(mContext, R.layout.item_product_manager_pop_text, null);
                holder.vText = (TextView) view.findViewById(R.id.item_choose_view);
                view.setTag(holder);
            } else {
                holder = (TextHolder) view.getTag();
            }
            SimplePopItem simplePopItem = mData.get(i);
            holder.vText.setText(simplePopItem.getKey());
            if (simplePopItem.getValue() == mSelectedTypeItem) {
                holder.vText.setTextColor(mContext.getResources().getColor(R.color.main_red));
            } else {
                holder.vText.setTextColor(mContext.getResources().getColor(R.color.text_black));

            }
            return view;
        }
    }

    class TextHolder {
        TextView vText;
    }

    /**
     * Receives the tapped item itself, so callers can read both its key and its value.
     */
    public interface OnPopItemClickListener {
        void onPopItemClick(SimplePopItem item);
    }
}
