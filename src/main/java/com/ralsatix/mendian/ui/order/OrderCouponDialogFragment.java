/*
 * Shows a bottom sheet that lists one brand's coupons with single-choice checkboxes, plus a footer
 * row for "no coupon", and reports the choice when the dialog closes. The caller passes an
 * OrderCouponBean under the "dialog_data" argument key. onCreateDialog builds the window, binds
 * views in initView, adds the footer, fills the list with setData and marks the starting choice
 * with setChoose. The isChice flag array shares its indexes with mCouponList and is read by the
 * adapter when rows are drawn. On dismiss, the brand id and the chosen coupon go to the listener,
 * where a coupon id of -1 means no coupon.
 */
package com.ralsatix.mendian.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.model.OrderCouponBean;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.MaxHeightListView;

import java.util.List;

/**
 * Dialog的形式显示优惠券界面，实现Dialog消失的回调
 *
 */
public class OrderCouponDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Coupon handed to the listener on dismiss; it is a new Coupon(-1L) when the footer row is
     * chosen, and stays null if no coupon data ever arrived.
     */
    private Coupon mCoupon;
    private CouponAdapter adapter;
    private MaxHeightListView myListView;
    private TextView mClose;
    private List<Coupon> mCouponList;
    private OrderCouponBean orderCouponBean;
    private Long brandId;
    private double totalPrice;

    /**
     * 回调需要用到的Listener
     */
    private DialogOnDismissListener mListener;

    /**
     * Footer row that reuses the coupon item layout; it sits after the last coupon, so its click
     * position equals the adapter count.
     */
    private View footerView;

    private CheckBox footerCb;

    /**
     * One checked flag per coupon, at the same index as mCouponList; getView reads it, so it must
     * be sized before the adapter draws.
     */
    private boolean[] isChice;

    /**
     * True when the footer ("no coupon") row was the last one tapped; it drives the footer
     * checkbox.
     */
    private boolean chooseLast;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //引用弹框的布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_cart_coupon_choose, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .create();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // Full display width and MATCH_PARENT height, together with bottom gravity, make the
        // dialog span the screen and anchor to the bottom edge.
        Display display = alertDialog.getWindow().getWindowManager().getDefaultDisplay();
        layoutParams.width = display.getWidth();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        //设置显示动画
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        // Must run before setData and setChoose, because both use myListView.
        initView(contentView);
        Bundle bundle = getArguments();
        if (null != bundle) {
            orderCouponBean = (OrderCouponBean) bundle.getSerializable("dialog_data");
            if (null != orderCouponBean) {
                brandId = orderCouponBean.getBrandId();
                totalPrice = orderCouponBean.getTotalPrice();
                LogUtils.d("带过来的", totalPrice + "原价");
                footerView = View.inflate(getActivity(), R.layout.item_order_coupon, null);
                footerCb = (CheckBox) footerView.findViewById(R.id.item_order_coupon_cb);
                TextView footTv = (TextView) footerView.findViewById(R.id.item_order_coupon_tv);
                footTv.setText("不使用优惠券");
                //给listview初始化数据
                myListView.addFooterView(footerView);

                setData(orderCouponBean.getList());
                //初始化选择
                setChoose(orderCouponBean.getSelectCoupon());
            }
        }

        return alertDialog;
    }

    /**
     * 设置数据
     */
    public void setData(List<Coupon> list) {
        // A null or empty list leaves adapter null and attaches no click listener. setChoose then
        // does nothing, and the close button dismisses with mCoupon still null.
        if (list != null && list.size() > 0) {
            mCouponList = list;
            adapter = new CouponAdapter(getActivity());
            adapter.setData(list);
            isChice = new boolean[list.size()];
            for (int i = 0; i < list.size(); i++) {
                isChice[i] = false;
            }
            myListView.setAdapter(adapter);
            myListView.setOnItemClickListener(this);
        }
    }




    private void initView(View layout) {
        myListView = (MaxHeightListView) layout.findViewById(R.id.cart_pop_list_view);
        mClose = (TextView) layout.findViewById(R.id.cart_pop_close);
        /*
          关闭按钮，点击时dialog消失
         */
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //让弹框消失
                dismiss();
            }
        });

    }

    /**
     * 选择项数据初始化
     * 第一次进入时CheckBox选择第一个
     */
    public void setChoose(Coupon mData) {
        if (null != adapter) {
            // The position defaults to the first row. With coupon ids [5, 8, 9] and a selected id
            // of 8, the loop sets pos to 1. An id of -1 checks the footer and passes -1, which
            // initChoose ignores. With no selected coupon, the first coupon becomes mCoupon. If no
            // id matches, pos stays 0 while mCoupon keeps the passed coupon.
            int pos = 0;
            if (null != mData) {
                long id = mData.getCouponId();
                if (id != -1) {
                    for (int i = 0; i < mCouponList.size(); i++) {
                        if (id == mCouponList.get(i).getCouponId()) {
                            pos = i;
                            break;
                        }
                    }
                    mCoupon = mData;
                } else {
                    pos = -1;
                    footerCb.setChecked(true);
                    mCoupon = new Coupon(-1L);
                }
            } else {
                mCoupon = mCouponList.get(0);
            }
            adapter.initChoose(pos);
        }
    }


    /**
     * ListView点击项的监听，改变选择框中是否点击位置，然后关闭窗口
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Coupon data;
        // With 3 coupons, the footer's position is 3, which equals getCount(). Any smaller
        // position indexes a coupon.
        if (position == adapter.getCount()) {
            data = new Coupon(-1L);
            chooseLast = true;
        } else {
            data = mCouponList.get(position);
            adapter.chiceState(position);//改变CheckBox状态
            chooseLast = false;

        }
        mCoupon = data;
        // Syncs the footer checkbox with the choice, then dismisses at once, which fires onDismiss
        // and the listener.
        footerCb.setChecked(chooseLast);
        dismiss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional. Without one, the choice is simply dropped.
        if (mListener != null) {
            mListener.onDismiss(brandId, mCoupon);
        }
    }


    public void setOnDismssListener(DialogOnDismissListener listener) {
        this.mListener = listener;
    }

    /**
     * 监听Dialog消失的回调
     */
    public interface DialogOnDismissListener {
        void onDismiss(Long brandId, Coupon data);
    }

    public class CouponAdapter extends MyBaseAdapter<Coupon> {

        public CouponAdapter(Context context) {
            super(context);
        }

        /**
         * 初始化的时候CheckBox选择
         */
        public void initChoose(int pos) {
            // A value of -1 means the footer is already checked. Otherwise the footer is cleared
            // and exactly one row is flagged.
            if (pos != -1) {
                footerCb.setChecked(false);
                isChice[pos] = true;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_order_coupon, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_order_coupon_tv);
                holder.cb = (CheckBox) convertView.findViewById(R.id.item_order_coupon_cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Coupon data = mData.get(position);
            // A discount of 0 means a fixed amount, shown as "省" plus the formatted couponPrice.
            // Any other value is shown as the raw discount number with "打…折".
            if (data.getDiscount() == 0) {
                holder.tv.setText("省" + StringUtils.doubleTransString(data.getCouponPrice()) + "元: " + data.getCouponName());
            } else if (data.getDiscount() != 0) {
                holder.tv.setText("打" + data.getDiscount() + "折: " + data.getCouponName());
            }
            holder.cb.setChecked(isChice[position]);

            return convertView;
        }

        /**
         * 展示CheckBox的状态
         */
        public void chiceState(int position) {
            // Sets only the tapped index and clears every other flag, so at most one coupon row
            // stays checked.
            for (int i = 0; i < isChice.length; i++) {
                if (i == position) {
                    isChice[i] = true;
                } else {
                    isChice[i] = false;
                }
            }
            notifyDataSetChanged();
        }
    }


    public static class ViewHolder {
        TextView tv;
        CheckBox cb;
    }


}
