/*
 * Shows store coupons as swipeable card rows and lets the user delete one through the row's side
 * action. fillValues builds each row in order: ButterKnife binds the adapter's own view fields to
 * that row, initView styles the card, initData fills the amount, threshold, name, background and
 * validity, and sideslip wires up the delete button. A delete asks for confirmation and calls
 * CouponManager. On success it drops the coupon from the list and, once the list is empty, posts a
 * StoreCouponEvent. mTag is fixed at construction and decides whether rows are drawn at full or
 * half opacity.
 */
package com.ralsatix.mendian.ui.coupon.newstore;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.StoreCouponEvent;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreCouponAdapter extends BaseSwipeAdapter{

    /**
     * There are four row styles, one for each combination of zero or nonzero limit and blank or
     * non-blank template name. setBackgoundByType only compares these values for equality, so all
     * that matters is that they differ.
     */
    public static int COUPON_TYPE_NO_LIMIT_NO_NAME = 0x0001;
    public static int COUPON_TYPE_LIMIT_NO_NAME = 0x0010;
    public static int COUPON_TYPE_NO_LIMIT_NAME = 0x0100;
    public static int COUPON_TYPE_LIMIT_NAME = 0x0111;
    /**
     * These fields hold the views of whichever row fillValues bound most recently.
     * ButterKnife.bind overwrites them on every fill, so they only describe the current row during
     * that fill sequence.
     */
    @Bind(R.id.coupon_ll_layout)
    LinearLayout mCouponViewLayout;
    @Bind(R.id.coupon_item_stop)
    TextView mCouponItemStop;
    @Bind(R.id.coupon_item_delete)
    TextView mCouponItemDelete;
    @Bind(R.id.coupon_already_ganted_count)
    TextView mAlreadyGantedCount;
    @Bind(R.id.coupon_already_received_count)
    TextView mAlreadyReceivedCount;
    @Bind(R.id.coupon_already_used_count)
    TextView mAlreadyUsedCount;
    @Bind(R.id.coupon_cardview)
    CardView mCardview;
    @Bind(R.id.member_coupon_item_swipe)
    SwipeLayout memberCouponItemSwipe;
    @Bind(R.id.coupon_money)
    TextView mCouponMoney;
    @Bind(R.id.coupon_limit_money_text)
    TextView mCouponLimitMoneyText;
    @Bind(R.id.coupon_name)
    TextView mCouponName;
    @Bind(R.id.coupon_validity_date)
    TextView mCouponValidityDate;
    @Bind(R.id.coupon_background_img)
    ImageView mCouponBackground;
    @Bind(R.id.coupon_status_text)
    TextView mCouponStatusText;
    @Bind(R.id.coupon_granted_layout)
    View mGrantedLayout;

    /**
     * Compared with STORE_COUPON_TAG_AVAILABLE in initView to choose full or half opacity.
     */
    private int mTag;
    private Context mContext;
    private List<Coupon> mData;

    public StoreCouponAdapter(Context context, int tag) {
        this.mContext = context;
        mTag = tag;
    }

    /**
     * Keeps the given list itself, so a later addAll or a successful delete changes the caller's
     * list. Passing null makes getCount return zero.
     */
    public void setData(List<Coupon> data) {
        if (mData == null) mData = new ArrayList<>();
        mData = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating it first if none was set. A null argument adds nothing
     * but still refreshes the list.
     */
    public void addAll(List<Coupon> data) {
        if (mData == null) mData = new ArrayList<>();
        if (data != null) mData.addAll(data);
        this.notifyDataSetChanged();
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.member_coupon_item_swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Only inflates the row and finds its swipe layout; the row's content is set in
        // fillValues.
        View v = LayoutInflater.from(mContext).inflate(R.layout.member_coupon_swipe_list_item, null);
        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
            }
        });
        return v;
    }

    private void initView() {
        // The radius is converted from 8 dp to pixels, while the elevation and content padding
        // values are passed straight through as pixels.
        mCardview.setRadius(ScreenUtils.dpToPx(8));
        mCardview.setCardElevation(12);
        mCardview.setContentPadding(5, 5, 5, 5);
        // Only the available list draws rows fully opaque; any other tag dims the row to half
        // opacity.
        if (mTag == StoreCouponManagerActivity.STORE_COUPON_TAG_AVAILABLE) {
            mCouponViewLayout.setAlpha(1);
        } else {
            mCouponViewLayout.setAlpha(0.5f);
        }
        mGrantedLayout.setVisibility(View.GONE);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // Binding must come before initView, initData and sideslip, since all three use the fields
        // ButterKnife sets from this row.
        ButterKnife.bind(this, convertView);
        initView();
        initData(position);
        sideslip(position, convertView, swipeLayout);
    }

    private void initData(int position) {
        Coupon bean = mData.get(position);
        mCouponMoney.setText(StringUtils.doubleTransString(bean.getMoney()));
        int type;
        // A limit of exactly 0.0 means there is no spending threshold. The limit test and the
        // blank-name test together pick the type. For example, a limit of 0.0 with a blank
        // template name gives COUPON_TYPE_NO_LIMIT_NO_NAME and a default generic name text.
        if (bean.getLimitMoney() == 0.0) {
            mCouponLimitMoneyText.setText("无门槛");
            if (StringUtils.isBlank(bean.getTemplateName())) {
                type = COUPON_TYPE_NO_LIMIT_NO_NAME;
                mCouponName.setText("通用优惠券");
            } else {
                type = COUPON_TYPE_NO_LIMIT_NAME;
                mCouponName.setText(bean.getTemplateName());
            }
        } else {
            // A nonzero limit is formatted with doubleTransString and placed inside the threshold
            // label.
            mCouponLimitMoneyText.setText("满" + StringUtils.doubleTransString(bean.getLimitMoney()) + "可用");
            if (StringUtils.isBlank(bean.getTemplateName())) {
                type = COUPON_TYPE_LIMIT_NO_NAME;
                mCouponName.setText("满减优惠券");
            } else {
                type = COUPON_TYPE_LIMIT_NAME;
                mCouponName.setText(bean.getTemplateName());
            }
        }

        setBackgoundByType(type);

        //0：默认状态。
        //1：停止发放。
        //2：已领完。
        //3：已失效。
        setCouponStatusText(bean.getStatus());

        mCouponValidityDate.setText("有效期: " + bean.getValidityStartTimeStr() + " - " + bean.getValidityEndTimeStr());
    }

    private void setCouponStatusText(int status) {
        switch (status) {
            case 0:
                mCouponStatusText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mCouponStatusText.setText("[停止发放]");
                mCouponStatusText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mCouponStatusText.setText("[已领完]");
                mCouponStatusText.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mCouponStatusText.setText("[已失效]");
                mCouponStatusText.setVisibility(View.INVISIBLE);
                break;
            default:
                mCouponStatusText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Sets both the name label's background and the coupon background image for the given type. A
     * value outside the four constants changes neither view.
     */
    private void setBackgoundByType(int type) {
        if (type == COUPON_TYPE_LIMIT_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_blue_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_limit_name);
        } else if (type == COUPON_TYPE_NO_LIMIT_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_red_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_nolimit_name);
        } else if (type == COUPON_TYPE_LIMIT_NO_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_orange_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_limit_noname);
        } else if (type == COUPON_TYPE_NO_LIMIT_NO_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_pink_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_nolimit_noname);
        }
    }

    /**
     * Only the delete action is offered; the stop button stays hidden. The click handler captures
     * the coupon at fill time.
     */
    private void sideslip(final int position, View convertView, SwipeLayout swipeLayout) {
        // Holding the Coupon object rather than the position matters because deleteCoupon removes
        // the coupon by object, not by index.
        final Coupon coupon = mData.get(position);
        mCouponItemDelete.setText("删除");
        mCouponItemDelete.setVisibility(View.VISIBLE);
        mCouponItemStop.setVisibility(View.GONE);
        mCouponItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showMemberNormalDialog(mContext, "", mContext.getResources().getString(R.string.coupon_delete_tips),
                        "确定", new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                                // Open swipe rows are closed before the request is sent. The list
                                // itself changes only when the server reports success.
                                closeAllItems();
                                deleteCoupon(coupon);
                            }
                        }, "取消", new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    private void deleteCoupon(final Coupon coupon) {
        // Deletes by coupon id. If the request fails, the local list is left untouched and the
        // failure message is shown as a toast.
        CouponManager.deletePlatformCoupon(coupon.getId(), new RequestListener<String>() {
            @Override
            public void onSuccess(String response) {
                // Status is read from the coupon captured when the request started.
                int status = coupon.getStatus();
                // Removes the first element equal to the coupon, so the removal still works if the
                // coupon's position changed while the request was pending.
                mData.remove(coupon);
                notifyDataSetChanged();
                // Only an emptied list posts the event. A status of 0 maps to the available tag
                // and any other status, for example 3, maps to the failure tag; the event also
                // asks for the empty state to be shown.
                if (mData.size() == 0) {
                    StoreCouponEvent event = new StoreCouponEvent(status == 0 ? StoreCouponManagerActivity.STORE_COUPON_TAG_AVAILABLE : StoreCouponManagerActivity.STORE_COUPON_TAG_FAILURE);
                    event.setNeedShowEmpty(true);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailed(int failureCode, String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows, so the adapter can be attached before any
        // data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift after a deletion.
        return position;
    }
}
