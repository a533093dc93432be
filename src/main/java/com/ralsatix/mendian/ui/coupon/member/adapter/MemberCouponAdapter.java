/*
 * Backs a swipeable list of member coupon templates, one card per coupon, each with an action
 * revealed by swiping. The list built with tag 1 reveals a stop-issuing button, and the list built
 * with tag 0 reveals a delete button. For each row, fillValues binds the row's views into the
 * adapter's own fields, styles the card, and fills money, threshold, name, counts, status and
 * validity from the MemberCoupon at that position before wiring the buttons. Each action asks for
 * confirmation and calls CouponManager. On success it removes the coupon from the list and posts
 * MemberCouponEvent messages on EventBus for listeners to react to.
 */
package com.ralsatix.mendian.ui.coupon.member.adapter;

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
import com.ralsatix.mendian.event.MemberCouponEvent;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.model.membercoupon.MemberCoupon;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.coupon.member.MemberCouponManagerActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberCouponAdapter extends BaseSwipeAdapter {
    /**
     * Type codes are chosen in initData from whether the coupon has a spending threshold and a
     * custom name, then compared in setBackgoundByType to pick drawables.
     */
    public static int COUPON_TYPE_NO_LIMIT_NO_NAME = 1;
    public static String NO_LIMIT_NO_NAME_COLOR = "#FF448E";
    public static int COUPON_TYPE_LIMIT_NO_NAME = 16;//0x10
    public static String LIMIT_NO_NAME_COLOR = "#FFAD43";
    public static int COUPON_TYPE_NO_LIMIT_NAME = 256;//0x100
    public static String NO_LIMIT_NAME_COLOR = "#FF4242";
    public static int COUPON_TYPE_LIMIT_NAME = 273;//0x111
    public static String LIMIT_NAME_COLOR = "#4EB9FF";

    /**
     * These view fields are shared by all rows. fillValues rebinds them to the row being filled,
     * so outside that call they point at whichever row was filled last.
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

    private Context mContext;

    private List<MemberCoupon> mData;

    /**
     * List mode, fixed at construction. Tag 1 gives full opacity and the stop button; tag 0 gives
     * half opacity and the delete button. Any other value gives half opacity and leaves both
     * buttons' visibility as inflated.
     */
    private int mTag;

    public MemberCouponAdapter(Context mContext, int tag) {
        this.mContext = mContext;
        mTag = tag;
    }

    /**
     * Keeps the caller's list object itself, so later removals by delete or stop also change the
     * caller's list. A null list shows as zero rows through getCount.
     */
    public void setData(List<MemberCoupon> mData) {
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating the list if there is none; a null argument only
     * triggers a redraw.
     */
    public void addAll(List<MemberCoupon> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (list != null) {
            this.mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.member_coupon_item_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflates without a parent, so the layout parameters on the row's root in the XML are not
        // applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.member_coupon_swipe_list_item, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
            }
        });
        return v;
    }

    private void initView() {
        // Card styling is reapplied on every fill. dpToPx turns 8 dp into pixels for the corner
        // radius, while the elevation and padding values are raw pixels.
        mCardview.setRadius(ScreenUtils.dpToPx(8));
        mCardview.setCardElevation(12);
        mCardview.setContentPadding(5, 5, 5, 5);
        if (mTag == 1) {
            mCouponViewLayout.setAlpha(1.0f);
        } else {
            mCouponViewLayout.setAlpha(0.5f);
        }
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // Order matters: the views must be bound to this row before initView, initData and
        // sideslip write to them.
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        ButterKnife.bind(this, convertView);
        initView();
        initData(position);
        sideslip(position, convertView, swipeLayout);
    }

    private void initData(int position) {
        MemberCoupon memberCoupon = mData.get(position);

        mCouponMoney.setText(StringUtils.doubleTransString(memberCoupon.getMoney()));
        int couponType;
        // The threshold and name flags select one of four types. For example, limit 0 with
        // fillinName 0 gives type 1 and the text 通用优惠券. A nonzero limit with a nonzero fillinName
        // gives type 273 and the coupon's own name.
        if (memberCoupon.getLimitMoney() == 0) {//无门槛
            mCouponLimitMoneyText.setText("无门槛");
            if (memberCoupon.getFillinName() == 0) {//无名称
                couponType = COUPON_TYPE_NO_LIMIT_NO_NAME;
                mCouponName.setText("通用优惠券");
            } else {
                couponType = COUPON_TYPE_NO_LIMIT_NAME;
                mCouponName.setText(memberCoupon.getName());
            }
        } else {
            mCouponLimitMoneyText.setText("满" + StringUtils.doubleTransString(memberCoupon.getLimitMoney()) + "可用");
            if (memberCoupon.getFillinName() == 0) {
                couponType = COUPON_TYPE_LIMIT_NO_NAME;
                mCouponName.setText("满减优惠券");
            } else {
                couponType = COUPON_TYPE_LIMIT_NAME;
                mCouponName.setText(memberCoupon.getName());
            }
        }
        setBackgoundByType(couponType);

        setCouponStatusText(memberCoupon.getStatus());

        // Counts are turned into text by concatenation, because setText with a bare int would be
        // read as a resource id.
        mAlreadyGantedCount.setText(memberCoupon.getGrantCount() + "");
        mAlreadyUsedCount.setText(memberCoupon.getUsedCount() + "");
        mAlreadyReceivedCount.setText(memberCoupon.getGetCount() + "");

        mCouponValidityDate.setText("有效期: " + memberCoupon.getValidityStartTimeStr() +
                " - " + memberCoupon.getValidityEndTimeStr());
    }

    /**
     * Codes 1 to 3 show a bracketed label. Code 0 and any unknown code hide the label with
     * INVISIBLE, so the row keeps its space.
     */
    private void setCouponStatusText(int status) {
        switch (status) {
            case 0:
                mCouponStatusText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mCouponStatusText.setText("[停止发放]");
                mCouponStatusText.setVisibility(View.VISIBLE);
                break;
            case 2:
                mCouponStatusText.setText("[已领完]");
                mCouponStatusText.setVisibility(View.VISIBLE);
                break;
            case 3:
                mCouponStatusText.setText("[已失效]");
                mCouponStatusText.setVisibility(View.VISIBLE);
                break;
            default:
                mCouponStatusText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Sets both the name background and the card image. A type matching none of the four constants
     * would leave what the recycled row showed before, but initData only passes these four.
     */
    private void setBackgoundByType(int couponType) {
        if (couponType == COUPON_TYPE_LIMIT_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_blue_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_limit_name);
        } else if (couponType == COUPON_TYPE_NO_LIMIT_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_red_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_nolimit_name);
        } else if (couponType == COUPON_TYPE_LIMIT_NO_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_orange_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_limit_noname);
        } else if (couponType == COUPON_TYPE_NO_LIMIT_NO_NAME) {
            mCouponName.setBackgroundResource(R.drawable.coupon_text_pink_round);
            mCouponBackground.setImageResource(R.drawable.icon_coupon_nolimit_noname);
        }

    }

    private void sideslip(final int position, View convertView, SwipeLayout swipeLayout) {
        // The coupon is captured now, so the dialogs act on this item even if positions shift
        // before the user confirms.
        final MemberCoupon coupon = mData.get(position);
        mCouponItemDelete.setText("删除");
        mCouponItemStop.setText("停止\n发放");

        if (mTag == 0) {//失效列表
            mCouponItemStop.setVisibility(View.GONE);
            mCouponItemDelete.setVisibility(View.VISIBLE);
        } else if (mTag == 1) {//生效列表
            mCouponItemStop.setVisibility(View.VISIBLE);
            mCouponItemDelete.setVisibility(View.GONE);
        }

        // Listeners are replaced on each fill, so a recycled row never acts on the coupon it
        // showed earlier.
        mCouponItemDelete.setOnClickListener(new View.OnClickListener() {//删除优惠券
            @Override
            public void onClick(View v) {
                DialogUtil.showMemberNormalDialog(mContext, "",
                        mContext.getResources().getString(R.string.coupon_delete_tips),
                        "确定",
                        new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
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
        mCouponItemStop.setOnClickListener(new View.OnClickListener() {//停止发放优惠券
            @Override
            public void onClick(View v) {
                DialogUtil.showMemberNormalDialog(mContext, "",
                        mContext.getResources().getString(R.string.coupon_stop_tips),
                        "确定",
                        new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                                closeAllItems();
                                stopCoupon(coupon);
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

    /**
     * Deletes the template by id on the server and removes it locally only on success. When that
     * leaves the list empty, an event for MEMBER_COUPON_TAG_FAILURE with needShowEmpty set is
     * posted. On failure the server message is toasted and the list is unchanged.
     */
    private void deleteCoupon(final MemberCoupon coupon) {
        CouponManager.deleteMemberCouponTemplate(coupon.getId(), new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                mData.remove(coupon);
                notifyDataSetChanged();
                if (mData.size() == 0) {//数据为空则发送需要显示空view的事件
                    MemberCouponEvent memberCouponEvent = new MemberCouponEvent(MemberCouponManagerActivity.MEMBER_COUPON_TAG_FAILURE);
                    memberCouponEvent.setNeedShowEmpty(true);
                    EventBus.getDefault().post(memberCouponEvent);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * On success, the stopped coupon leaves this list and an event for MEMBER_COUPON_TAG_FAILURE
     * is posted every time. For example, stopping the only remaining coupon empties the list, so a
     * second event, for MEMBER_COUPON_TAG_AVAILABLE with needShowEmpty set, follows the first.
     */
    private void stopCoupon(final MemberCoupon coupon) {
        CouponManager.stopMemberCouponTemplate(coupon.getId(), new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                mData.remove(coupon);
                notifyDataSetChanged();
                EventBus.getDefault().post(new MemberCouponEvent(MemberCouponManagerActivity.MEMBER_COUPON_TAG_FAILURE));
                if (mData.size() == 0) {//数据为空则发送需要显示空view的事件
                    MemberCouponEvent memberCouponEvent = new MemberCouponEvent(MemberCouponManagerActivity.MEMBER_COUPON_TAG_AVAILABLE);
                    memberCouponEvent.setNeedShowEmpty(true);
                    EventBus.getDefault().post(memberCouponEvent);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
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
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when an earlier item is deleted or stopped.
        return i;
    }
}
