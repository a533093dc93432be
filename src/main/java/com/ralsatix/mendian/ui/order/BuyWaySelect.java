/*
 * Shows a full-screen popup where the user chooses between a direct purchase and a free exchange
 * before checkout. The constructor fills the price summary from an OrderPrecalc, dividing its
 * amounts by 100 for display, and starts in purchase mode. onClick switches modes by recoloring
 * the two tab texts and underline views and by swapping the price summary for an introduction
 * text. The action button either reports a purchase to BuyWayListener right away and closes the
 * popup, or first opens a ChangeDialog for an exchange. In the exchange case, clickPositive later
 * reports the mode and closes both windows, and mCurrenWay is the shared state that each of these
 * paths reads.
 */
package com.ralsatix.mendian.ui.order;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.OrderPrecalc;
import com.ralsatix.mendian.utils.PreferencesUtils;

public class BuyWaySelect extends PopupWindow implements
        View.OnClickListener, ChangeDialog.ClickListener {

    /**
     * The value passed to buyWayClick when purchase mode is confirmed. Neither constant is final.
     */
    public static int BUY_WAY_BUY = 0;

    public static int BUY_WAY_CHANGE = 1;

    /**
     * Called once with BUY_WAY_BUY or BUY_WAY_CHANGE when the user confirms a mode, right before
     * the popup dismisses itself.
     */
    public interface BuyWayListener {
        void buyWayClick(int buyway);
    }

    private Context mContext;

    private TextView mButton;

    private TextView mBuy;

    private ImageView mRecommend;

    private TextView mChange;

    private View mBuyContainer;

    private TextView mIntroduce;

    private View mClose;

    private View mBuyTextContainer;

    private TextView mTotalPrice;

    private TextView mTotalYouhui;

    private TextView mTotalJiubi;

    private TextView mRealPrice;

    private String mPrice;

    private BuyWayListener mListener;

    /**
     * Starts as BUY_WAY_BUY. It is changed only by the two tab clicks and read when the action
     * button or the dialog confirms.
     */
    private int mCurrenWay;

    /**
     * Holds only the latest dialog, because each exchange press creates a new one. clickPositive
     * and clickNative act only while it is showing.
     */
    private ChangeDialog mDialog;

    private View mBuyLine;

    private View mChangeLine;

    public BuyWaySelect(Context context, OrderPrecalc precalc, BuyWayListener listener) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.buy_way_select, null);
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A non-null background lets a focusable PopupWindow close on the back key or an outside
        // touch on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());

        mContext = context;
        mListener = listener;
        mCurrenWay = BUY_WAY_BUY;
        // String.valueOf on a double drops trailing zeros, so 12990 / 100.00 becomes "129.9"
        // rather than "129.90".
        mPrice = mContext.getString(R.string.order_select_price, String.valueOf(precalc.getPay_type() / 100.00));

        mButton = (TextView) view.findViewById(R.id.buy_way_button);
        mBuy = (TextView) view.findViewById(R.id.buy_way_buy_text);
        mRecommend = (ImageView) view.findViewById(R.id.buy_way_recommend);
        mChange = (TextView) view.findViewById(R.id.buy_way_change);
        mBuyContainer = view.findViewById(R.id.buy_way_buy);
        mIntroduce = (TextView) view.findViewById(R.id.buy_way_introduce);
        // 关闭按钮
        mClose = view.findViewById(R.id.buy_way_close);
        // 购买text的container
        mBuyTextContainer = view.findViewById(R.id.buy_way_buy_container);
        // 商品总价
        mTotalPrice = (TextView) view.findViewById(R.id.buy_way_total_price);
        // 商品优惠总额
        mTotalYouhui = (TextView) view
                .findViewById(R.id.buy_way_total_youhui);
        // 使用的币数
        mTotalJiubi = (TextView) view.findViewById(R.id.buy_way_jiubi);
        // 商品实付款
        mRealPrice = (TextView) view.findViewById(R.id.buy_way_real_price);
        // 购买的line
        mBuyLine = view.findViewById(R.id.buy_way_buy_line);
        // 兑换的line
        mChangeLine = view.findViewById(R.id.buy_way_change_line);

        // 注册按钮监听
        mButton.setOnClickListener(this);
        mBuyContainer.setOnClickListener(this);
        mChange.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // 设置底部布局的内容
        mTotalPrice.setText(Html
                .fromHtml("<font color=\"#ff6b84\">商品总价:</font>  ￥"
                        + (precalc.getOriginalAmountInCents() / 100.00)));
        // The multi_price format string receives the coin count from getUnavalCoinUsed as it is,
        // without dividing it by 100.
        mTotalJiubi.setText(context.getResources().getString(
                R.string.multi_price, precalc.getUnavalCoinUsed()));
        // 商品优惠总额的计算公式为商品总价-订单实付款
        double temp = precalc.getOriginalAmountInCents() - precalc.getPay_type();
        mTotalYouhui.setText(Html
                .fromHtml("<font color=\"#ff6b84\">抵扣总额:</font>   -￥" + temp / 100));
        mRealPrice.setText(Html.fromHtml("订单实付款："
                + "<font font-weight=\"bold\">" + mPrice + "</font>"));

        // Sets up purchase mode to match the buy branch of onClick, but the underline colors and
        // the visibility of the summary and introduction are left as the layout declares them.
        mButton.setText("继续结算");
        mBuy.setTextColor(mContext.getResources().getColor(
                R.color.buy_way_select));
        mChange.setTextColor(mContext.getResources().getColor(
                R.color.buy_way_unselect));

        mRecommend.setImageResource(R.drawable.recommend_selected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_way_button:// 点击继续结算或者免费兑换
                // Without a listener the button does nothing and the popup stays open. This check
                // also guarantees a listener whenever a dialog exists.
                if (mListener == null) {
                    return;
                }

                // An exchange needs confirmation, so the listener is only called later from
                // clickPositive.
                if (mCurrenWay == BUY_WAY_CHANGE) {
                    mDialog = new ChangeDialog(mContext, this);
                    mDialog.show();
                } else {
                    mListener.buyWayClick(mCurrenWay);
                    dismiss();
                }
                break;
            case R.id.buy_way_buy:// 直接购买的Container点击事件
                mCurrenWay = BUY_WAY_BUY;

                // INVISIBLE rather than GONE keeps the hidden view's space, so the popup does not
                // change height between modes.
                mBuyTextContainer.setVisibility(View.VISIBLE);
                mIntroduce.setVisibility(View.INVISIBLE);
                mButton.setText("继续结算");
                mBuy.setTextColor(mContext.getResources().getColor(
                        R.color.buy_way_select));
                mChange.setTextColor(mContext.getResources().getColor(
                        R.color.buy_way_unselect));
                mBuyLine.setBackgroundColor(mContext.getResources().getColor(
                        R.color.buy_way_select));
                mChangeLine.setBackgroundColor(mContext.getResources().getColor(
                        R.color.text_gray));
                break;

            case R.id.buy_way_change:// 免费兑换的事件
                mCurrenWay = BUY_WAY_CHANGE;

                mBuyTextContainer.setVisibility(View.INVISIBLE);
                mIntroduce.setVisibility(View.VISIBLE);
                // Reads the introduction from preferences under "exchangeDescription" and uses the
                // built-in text when no value is stored.
                String introduce = PreferencesUtils.getString(
                        "exchangeDescription", "免费兑换仅适合美衣坊老会员使用，回寄旧衣服，免费兑换新衣服，只需要支付快递费用哦~");
                mIntroduce.setText(introduce);
                mButton.setText("免费兑换");
                mChange.setTextColor(mContext.getResources().getColor(
                        R.color.buy_way_select));
                mBuy.setTextColor(mContext.getResources().getColor(
                        R.color.buy_way_unselect));
                mBuyLine.setBackgroundColor(mContext.getResources().getColor(
                        R.color.text_gray));
                mChangeLine.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.buy_way_select));

                break;

            case R.id.buy_way_close:// 关闭按钮点击事件
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void clickPositive() {
        // mListener is not checked here because the dialog is only created after the null check in
        // onClick. The popup closes only if the dialog was still showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();

            mListener.buyWayClick(mCurrenWay);
            dismiss();
        }
    }

    @Override
    public void clickNative() {
        // Cancelling closes only the dialog, so the popup stays open and remains in exchange mode.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
