/*
 * A side filter popup with two grids of options. One grid offers refund types (refund only, return
 * and refund) and the other offers refund states. Each grid is backed by a map from grid position
 * to PopSelectBean. Construction inflates the layout, sizes the window, fills both maps, and only
 * then builds the adapters from those maps. The adapters' selection callbacks store their
 * positions in type and status, which callers read through getters. Both buttons only dismiss the
 * popup, so the selections remain readable afterwards.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.category.brand.GridViewAdapterBrand;
import com.ralsatix.mendian.ui.category.brand.GridViewAdapterPrice;
import com.ralsatix.mendian.ui.member.myself.model.PopSelectBean;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.widgets.MyGridView;

import java.util.HashMap;
import java.util.Map;

public class PopScreen extends PopupWindow implements View.OnClickListener {
    private OnPopItemClickListener mListener;
    private Context mContext;
    private MyGridView mBrand;
    private MyGridView mPrice;
    private View view;
    private TextView mAppllySure;
    private TextView mApllyCancel;
    private GridViewAdapterBrand mGridAdapter;
    /**
     * Keys are grid positions, and values pair a numeric code with a label.
     */
    private Map<Integer, PopSelectBean> mProduTypeMap = new HashMap<>();
    /**
     * The bean codes differ from the keys here: position 1 carries 3, position 2 carries 1 and
     * position 3 carries 2.
     */
    private Map<Integer, PopSelectBean> mProduStateMap = new HashMap<>();
    private GridViewAdapterPrice mPriceAdapter;
    /**
     * -1 means no type has been picked. The same sentinel is used for status.
     */
    private int type = -1;
    private int status = -1;

    public PopScreen(Context context) {
        mContext = context;
        init();
    }

    /**
     * The view must be inflated before setmPopWindow makes it the content. The maps must be filled
     * before setData, because the adapters are built from them.
     */
    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_window, null);
        mBrand = (MyGridView) view.findViewById(R.id.brand);
        mPrice = (MyGridView) view.findViewById(R.id.price);
        mAppllySure = (TextView) view.findViewById(R.id.apply_type_sure);
        mApllyCancel = (TextView) view.findViewById(R.id.apply_type_cancel);
        mAppllySure.setOnClickListener(this);
        mApllyCancel.setOnClickListener(this);
        setmPopWindow();
        mProduTypeMap.put(0, new PopSelectBean(
                0, "仅退款"));
        mProduTypeMap.put(1, new PopSelectBean(
                1, "退货退款"));
        mProduStateMap.put(0, new PopSelectBean(
                0, "待处理"));
        mProduStateMap.put(1, new PopSelectBean(
                3, "待收货"));
        mProduStateMap.put(2, new PopSelectBean(
                1, "退款成功"));
        mProduStateMap.put(3, new PopSelectBean(
                2, "退款失败"));
        setData();
    }

    /**
     * 品牌设置数据
     */
    public void setData() {
        // Rebuilds both adapters from the current maps, so calling it again, for example after
        // setProduTypeList, replaces the grids' data.
        mGridAdapter = new GridViewAdapterBrand(mContext, mProduTypeMap);
        mGridAdapter.setBramdInterface(new GridViewAdapterBrand.GridBramdInterface() {
            @Override
            public void priceSelect(int position) {
                // Type position 0 passes 1 to setUnClickAble on the state adapter and redraws that
                // grid. Any other position passes -1 without calling notifyDataSetChanged.
                if (position == 0) {
                    mPriceAdapter.setUnClickAble(1);
                    mPriceAdapter.notifyDataSetChanged();
                } else {
                    mPriceAdapter.setUnClickAble(-1);
                }
                LogUtils.d("selectorPosition", "position" + position);
                // Records the type grid position, 0 or 1, not the bean code.
                type = position;
            }
        });
        mBrand.setAdapter(mGridAdapter);
        // 价格设置数据
        mPriceAdapter = new GridViewAdapterPrice(mContext, mProduStateMap);
        mPriceAdapter.setPriceListener(new GridViewAdapterPrice.GridPriceListener() {
            @Override
            public void priceSelect(int selectorPosition) {
                LogUtils.d("selectorPosition", "selectorPosition" + selectorPosition);
                // Stores the position reported by the state adapter; getProduStateList lets a
                // caller map it to its bean and code.
                status = selectorPosition;
            }
        });

        mPrice.setAdapter(mPriceAdapter);
        // Both grids get a column width of half the screen width reported by ScreenUtils.
        int widith = ScreenUtils.getScreenWidth() / 2;

        mBrand.setColumnWidth(widith);
        mPrice.setColumnWidth(widith);
    }

    /**
     * Width is two thirds of the display width, with integer division done first: 1080 / 3 * 2
     * gives 720. Height is the display height minus the system status bar height, for example 1920
     * - 72 = 1848. If the dimen is not found, the -1 default makes the height one pixel taller
     * than the display.
     */
    public void setmPopWindow() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        int statusBarHeight1 = -1;
        int resourceId = mContext.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = mContext.getResources().getDimensionPixelSize(
                    resourceId);
        }
        setContentView(view);
        setWidth(d.getWidth() / 3 * 2);
        setHeight(d.getHeight() - statusBarHeight1);
        setFocusable(true);
        setOutsideTouchable(true);
        // 0x33000000 is ARGB black at alpha 0x33 (about 20%). It pairs with focusable and
        // outside-touchable, so a touch outside the popup can close it.
        setBackgroundDrawable(new ColorDrawable(0x33000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.d("setBackgroundDrawable", "setBackgroundDrawable");
            }
        });
    }

    public OnPopItemClickListener getListener() {
        return mListener;
    }

    public void setListener(OnPopItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnPopItemClickListener {
        public void onPopTypeClick(int type,int order);
    }


    /**
     * Confirm and cancel both only close the popup; the type and status values stay as last
     * selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_type_cancel:
                dismiss();
                break;
            case R.id.apply_type_sure:
                dismiss();
                break;
            default:
                break;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<Integer, PopSelectBean> getProduTypeList() {
        return mProduTypeMap;
    }

    /**
     * Replacing the map affects only adapters built by a later setData call. The existing adapters
     * keep the map object they were built with.
     */
    public void setProduTypeList(Map<Integer, PopSelectBean> produTypeMap) {
        this.mProduTypeMap = produTypeMap;
    }

    public Map<Integer, PopSelectBean> getProduStateList() {
        return mProduStateMap;
    }

    public void setProduStateList(
            Map<Integer, PopSelectBean> produStateMap) {
        this.mProduStateMap = produStateMap;
    }

}
