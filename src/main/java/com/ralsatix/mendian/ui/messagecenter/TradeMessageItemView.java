/*
 * Row view for the trade-message list: each constructor inflates trade_message_content_item into
 * this FrameLayout and has Butter Knife fill the @Bind fields through the generated binder.
 * setData has no body, so rows show what the layout itself defines.
 */
package com.ralsatix.mendian.ui.messagecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.TradeMessage;

public class TradeMessageItemView extends FrameLayout {

    /**
     * These fields are package-private so that the binder class in the same package can assign
     * them directly.
     */
    @Bind(R.id.trade_message_content_item_date)
    TextView mMessageDate;
    @Bind(R.id.trade_message_content_item_container)
    View mItemContainer;
    @Bind(R.id.trade_message_title)
    TextView mTitle;
    @Bind(R.id.trade_message_content_item_image)
    ImageView mImg;
    @Bind(R.id.trade_message_content_item_order_status)
    TextView mOrderStatus;
    @Bind(R.id.trade_message_content_item_source)
    TextView mSource;
    @Bind(R.id.trade_message_content_item_waybill_no)
    TextView meWaybillNo;
    @Bind(R.id.trade_message_content_item_goods_count)
    TextView mGoodsCount;

    public TradeMessageItemView(Context context) {
        super(context);
        // All three constructors call init, so the layout is inflated and bound however the view
        // is created.
        init(context);
    }

    public TradeMessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TradeMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.trade_message_content_item, this);
        // View.inflate with a root returns that root, so this binds the row view itself, acting as
        // both target and source.
        ButterKnife.bind(rootView);
    }

    public void setData(TradeMessage message) {

    }
}
