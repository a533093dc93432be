/*
 * Full-screen popup that lists product parameters as name and value rows. The constructor inflates
 * the layout, wires two ways to close the popup and builds the adapter. setData then hands the
 * list to both the popup and the adapter, and the adapter's getView reads the popup's copy.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.ProductParamsBean;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.widgets.MyListView;

import java.util.List;

public class ProductParamsPopup extends PopupWindow {
    private Context mContext;
    private MyListView listView;
    private List<ProductParamsBean> mList;

    private ProductParamsAdapter mAdapter;

    public ProductParamsPopup(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.product_params_popup_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background drawable, together with setFocusable, lets the popup react to back
        // presses and to touches outside its content.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popwin_anim_filter2);

        View mLayout = view.findViewById(R.id.reason_empty_layout);
        // Tapping the empty area of the layout closes the popup.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    ProductParamsPopup.this.dismiss();
            }
        });
        initView(view);

    }

    private void initView(View view) {
        TextView mText = (TextView) view.findViewById(R.id.reason_popup_text);
        // The same bold sans-serif typeface is applied to both the heading text and the back
        // button.
        Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        TextView mSure = (TextView) view.findViewById(R.id.product_params_popup_back);
        mText.setTypeface(tf);
        mSure.setTypeface(tf);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        listView = (MyListView) view.findViewById(R.id.product_params_list_view);
        mAdapter = new ProductParamsAdapter(mContext);
        listView.setAdapter(mAdapter);
    }

    /**
     * getView indexes mList rather than the adapter's own data, so both must refer to the same
     * list; this method sets both together.
     */
    public void setData(List<ProductParamsBean> list) {
        this.mList = list;
        mAdapter.setData(mList);
    }

    public class ProductParamsAdapter extends MyBaseAdapter<ProductParamsBean> {
        public ProductParamsAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when none is recycled, and its two text views are cached in
            // the tag so reused rows skip findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.product_params_item, null);
                holder.tv1 = (TextView) convertView.findViewById(R.id.product_params_item_tv1);
                holder.tv2 = (TextView) convertView.findViewById(R.id.product_params_item_tv2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProductParamsBean bean = mList.get(position);
            holder.tv1.setText(bean.getDynaPropName());
            holder.tv2.setText(bean.getValue());
            return convertView;
        }

    }

    /**
     * Row cache: tv1 shows the parameter name and tv2 its value.
     */
    public static class ViewHolder {
        TextView tv1;
        TextView tv2;
    }
}
