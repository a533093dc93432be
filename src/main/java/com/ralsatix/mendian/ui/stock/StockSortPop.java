/*
 * Drop-down sort menu for the stock list: a PopupWindow holding four radio buttons (popularity,
 * sale, new, price) that is anchored under a TextView and reports a numeric sort type to a
 * PopStockSortListener. show() toggles the window and the anchor's arrow icon. A tap on a button
 * records the sort type in mSortType, sets isClick and dismisses the window. onDismiss then hands
 * mSortType to the listener, but only when isClick is set. The New and Price buttons flip between
 * a down and an up direction on repeated taps, tracked in isNewDown and isPriceDown, and
 * onCheckedChanged clears those flags and icons whenever either button loses its check.
 */
package com.ralsatix.mendian.ui.stock;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存列表的排序pop窗口
 */
public class StockSortPop extends PopupWindow implements PopupWindow.OnDismissListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private Context context;
    private RadioGroup mRadioGroup;
    private RadioButton mPopularity;
    private RadioButton mSale;
    private RadioButton mNew;
    private RadioButton mPrice;
    /**
     * When false, the next tap on New yields type 8 with a down arrow; when true, it yields type 7
     * with an up arrow. isPriceDown follows the same scheme with 4 and 3.
     */
    private boolean isNewDown;
    private boolean isPriceDown;
    private TextView showView;
    private int mSortType;
    /**
     * Set only by onClick and cleared in onDismiss, so dismissals caused by outside touches or by
     * show() do not call the listener.
     */
    private boolean isClick;
    private View contentView;
    /**
     * Radio button ids by index: 0 popularity, 1 sale, 2 new, 3 price; setInItChoose selects by
     * this index.
     */
    private List<Integer> rbList = new ArrayList<Integer>();

    public PopStockSortListener listener;

    public interface PopStockSortListener {
        void onChoose(int sortType);
    }

    public StockSortPop(Context context, TextView showView, PopStockSortListener listener) {
        this.showView = showView;
        this.listener = listener;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_stock_sort, null);
        this.setContentView(contentView);
        this.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_anim_filter2);
        initView();

        this.setOnDismissListener(this);
    }

    /**
     * Preselects a button by its rbList index without notifying the listener, because isClick
     * stays false. For 2 or 3 the flag is forced to false first, so checkedNew or checkedPrice
     * sets type 8 or 4 with a down arrow and leaves the flag true. For 0 or 1 mSortType is left
     * unchanged, and an index outside 0..3 throws IndexOutOfBoundsException.
     */
    public void setInItChoose(int which) {
        if (which == 2) {
            isNewDown = false;
            checkedNew();
        } else if (which == 3) {
            isPriceDown = false;
            checkedPrice();
        }
        mRadioGroup.check(rbList.get(which));
    }

    public void show() {
        Drawable rightDrawable;
        // Works as a toggle: a second call closes the window, and onDismiss also resets the anchor
        // arrow to down.
        if (isShowing()) {
            rightDrawable = context.getResources().getDrawable(R.drawable.stock_down_arrow);
            dismiss();
        } else {
            rightDrawable = context.getResources().getDrawable(R.drawable.stock_up_arrow);
            showAsDropDown(showView);
        }
        showView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    private void initView() {
        rbList.add(R.id.stock_sort_popularity);
        rbList.add(R.id.stock_sort_rb_sale);
        rbList.add(R.id.stock_sort_rb_new);
        rbList.add(R.id.stock_sort_rb_price);

        mRadioGroup = (RadioGroup) contentView.findViewById(R.id.stock_sort_category_rgroup);
        mPopularity = (RadioButton) contentView.findViewById(R.id.stock_sort_popularity);
        mSale = (RadioButton) contentView.findViewById(R.id.stock_sort_rb_sale);
        mNew = (RadioButton) contentView.findViewById(R.id.stock_sort_rb_new);
        mPrice = (RadioButton) contentView.findViewById(R.id.stock_sort_rb_price);

        mPopularity.setOnClickListener(this);
        mSale.setOnClickListener(this);
        mNew.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tapped radio button changes its check state before onClick runs, so onCheckedChanged
        // has already reset the flag of the button that just lost its check; switching from Price
        // to New therefore starts New at type 8.
        isClick = true;
        switch (view.getId()) {
            case R.id.stock_sort_popularity:
                mSortType = 6;
                break;
            case R.id.stock_sort_rb_sale:
                mSortType = 12;
                break;
            case R.id.stock_sort_rb_new:
                checkedNew();
                break;
            case R.id.stock_sort_rb_price:
                checkedPrice();
                break;
            default:
                break;
        }
        // Dismissing triggers onDismiss, which delivers mSortType to the listener.
        dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        radioGroup.indexOfChild(radioGroup.findViewById(i));
        // Runs on every check change: a button that is no longer checked goes back to the neutral
        // two-way icon and its direction resets, so its next tap starts from the down arrow again.
        if (!mNew.isChecked()) {
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.arrow_two_nomal);
            mNew.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            isNewDown = false;
        }
        if (!mPrice.isChecked()) {
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.arrow_two_nomal);
            mPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            isPriceDown = false;
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null && isClick) {
            listener.onChoose(mSortType);
        }
        // The anchor arrow is reset on every dismissal, whatever caused it.
        Drawable rightDrawable = context.getResources().getDrawable(R.drawable.stock_down_arrow);
        showView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        isClick = false;
    }

    /**
     * Each call alternates: with isPriceDown false it sets 4 and a down arrow, with it true it
     * sets 3 and an up arrow, then flips the flag, so successive taps give 4, 3, 4, and so on.
     */
    private void checkedPrice() {
        if (!isPriceDown) {
            mSortType = 4;
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.arrow_one_down);
            mPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            mSortType = 3;
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.arrow_one_up);
            mPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        isPriceDown = !isPriceDown;
    }

    /**
     * Same alternation as checkedPrice, applied to the New button: 8 with a down arrow, then 7
     * with an up arrow.
     */
    private void checkedNew() {
        if (!isNewDown) {
            mSortType = 8;
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.arrow_one_down);
            mNew.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            mSortType = 7;
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.arrow_one_up);
            mNew.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        isNewDown = !isNewDown;
    }
}
