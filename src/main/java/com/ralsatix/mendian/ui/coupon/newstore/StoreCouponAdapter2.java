/*
 * Backs a swipeable list of store coupons for one tab, chosen by the tag passed at construction
 * and compared with StoreCouponManagerActivity's tab constants. setData replaces the list and
 * addAll appends to it; the swipe library calls generateView to inflate a row and fillValues to
 * populate it. fillValues binds the row's views into this adapter's own fields, styles the card
 * for the tab, writes the coupon's amount, name, conditions, status and validity, and wires the
 * swipe-revealed delete button. Deleting asks for confirmation, calls the server and removes the
 * coupon on success, and when the list becomes empty it posts a StoreCouponEvent so the fragment
 * shows its empty page.
 */
package com.ralsatix.mendian.ui.coupon.newstore;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ralsatix.mendian.ui.coupon.CouponAvibleGoodActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreCouponAdapter2 extends BaseSwipeAdapter {

    /**
     * These bound fields point at the views of the row currently being filled; every fillValues
     * call overwrites them, so they are meaningful only inside that call.
     */
    @Bind(R.id.coupon_item_stop)
    TextView couponItemStop;
    @Bind(R.id.coupon_item_delete)
    TextView couponItemDelete;
    @Bind(R.id.coupon_name)
    TextView couponName;
    @Bind(R.id.coupon_status)
    TextView couponStatus;
    @Bind(R.id.meme_couponTitlRe)
    RelativeLayout memeCouponTitlRe;
    @Bind(R.id.coupon_monney)
    TextView couponMonney;
    @Bind(R.id.coupon_conditions)
    TextView couponConditions;
    @Bind(R.id.coupon_to_list)
    ImageView couponToList;
    @Bind(R.id.coupon_validity_date)
    TextView couponValidityDate;
    @Bind(R.id.member_coupon_linear)
    RelativeLayout memberCouponLinear;
    @Bind(R.id.coupon_failed_image)
    ImageView couponFailedImage;
    @Bind(R.id.coupon_cardview2)
    RelativeLayout couponCardview2;
    @Bind(R.id.member_coupon_item_swipe2)
    SwipeLayout memberCouponItemSwipe2;
    /**
     * The backing list stays null until setData or addAll runs; getCount and getItem treat null as
     * an empty list.
     */
    private List<Coupon> mData;
    private Context mContext;
    /**
     * This tab constant decides the row styling, whether the goods-list arrow appears and whether
     * the status text is shown.
     */
    private int mTag;

    public StoreCouponAdapter2(Context context, int tag) {
        mContext = context;
        mTag = tag;
    }

    /**
     * Takes the caller's list object itself as the backing list; passing null leaves getCount at
     * zero.
     */
    public void setData(List<Coupon> contents) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData = contents;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of coupons; a null page adds nothing but still refreshes the list.
     */
    public void addAll(List<Coupon> contents) {
        if (mData == null) {
            mData = new ArrayList<>();
        }

        if (contents != null) {
            mData.addAll(contents);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same id, and the swipe library uses it to find each row's
        // SwipeLayout.
        return R.id.member_coupon_item_swipe2;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.member_coupon_swipe_list_item2, null);
        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        // This listener only forwards onOpen to the default implementation and adds no behaviour
        // of its own.
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
            }
        });
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // The bind has to come first, because initView, initData and sideslip all write through
        // the fields it assigns from convertView.
        ButterKnife.bind(this, convertView);
        initView();
        initData(position);
        sideslip(position, convertView, swipeLayout);
    }

    private void initView() {
        // On the available tab the card is fully opaque. On the failure tab the expired-coupon
        // background and the failed image are shown. Any other tab, such as the used one, gets a
        // half-transparent card.
        if (mTag == StoreCouponManagerActivity.STORE_COUPON_TAG_AVAILABLE) {
            couponCardview2.setAlpha(1.0f);
        } else if (mTag == StoreCouponManagerActivity.STORE_COUPON_TAG_FAILURE) {
            memberCouponLinear.setBackgroundResource(R.drawable.couponbg03);
            couponFailedImage.setVisibility(View.VISIBLE);
        } else {
            couponCardview2.setAlpha(0.5f);
        }
    }

    private void sideslip(final int position, View convertView, final SwipeLayout swipeLayout) {
        // The coupon is captured now, so the delete dialog acts on this row's coupon even when the
        // click comes later.
        final Coupon memberCoupon = mData.get(position);
        couponItemDelete.setText("删除");
        couponItemDelete.setVisibility(View.VISIBLE);

        // Only delete is offered; the stop action is hidden on every tab.
        couponItemStop.setVisibility(View.GONE);

        couponItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirmation dialog with an empty title. The positive button dismisses
                // it, closes any open swipe rows and then sends the delete request; the negative
                // button only dismisses it.
                DialogUtil.showMemberNormalDialog(mContext, "", mContext.getResources().getString(R.string.coupon_delete_tips), "确定", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        closeAllItems();
                        deleteCoupon(memberCoupon);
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
        // The request is asynchronous and keyed by coupon id, so nothing changes locally until the
        // server answers.
        CouponManager.deletePlatformCoupon(coupon.getId(), new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // The coupon captured at request time is removed, since positions may have shifted.
                int couponStatus = coupon.getStatus();
                mData.remove(coupon);
                notifyDataSetChanged();

                //如果删除后无更多数据，则更新空页面
                if (mData.size() == 0) {
                    // Status 0 maps to the available tab and any other status maps to the failure
                    // tab, so the fragment with that tag shows its empty layout instead of
                    // reloading. For example, deleting the last coupon with status 3 posts a
                    // failure-tab event.
                    StoreCouponEvent event = new StoreCouponEvent(couponStatus == 0 ?  StoreCouponManagerActivity.STORE_COUPON_TAG_AVAILABLE
                            : StoreCouponManagerActivity.STORE_COUPON_TAG_FAILURE);
                    event.setNeedShowEmpty(true);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the row stays in the list and the server's message is shown.
                ToastUtils.show(msg);
            }
        });
    }

    private void initData(final int position) {
        final Coupon memberCoupon = mData.get(position);
        LogUtils.d("memberCoupon.getCouponType()", "" + memberCoupon.getCouponType()+memberCoupon.getMoney());
        // Type 2 is shown with the 折 suffix and every other type with 元; both branches pass 10 to
        // keepTwo3 along with the amount and the target view.
        if (memberCoupon.getCouponType() != 2) {
            StringUtils.keepTwo3(memberCoupon.getMoney(), 10, couponMonney,"元");
        }else {
            StringUtils.keepTwo3(memberCoupon.getMoney(), 10, couponMonney,"折");
        }
        couponName.setText(memberCoupon.getTemplateName());
        couponConditions.setText(memberCoupon.getUserRangeStr());

        // The goods-list arrow appears only on the available tab and only when the user range is
        // not 1, and tapping it opens CouponAvibleGoodActivity for this coupon's id. Both other
        // branches hide it explicitly, because fillValues may write into a row that showed it
        // before.
        if (mTag == StoreCouponManagerActivity.STORE_COUPON_TAG_AVAILABLE) {
            if (memberCoupon.getUserRange() != 1) {
                couponToList.setVisibility(View.VISIBLE);
                couponToList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponAvibleGoodActivity.startActivity(mContext, memberCoupon.getId());
                    }
                });
            } else {
                couponToList.setVisibility(View.GONE);
            }

        } else {
            couponToList.setVisibility(View.GONE);
        }

        // The status text is set on every tab except the failure tab, where the view is hidden.
        if (mTag != StoreCouponManagerActivity.STORE_COUPON_TAG_FAILURE) {
            couponStatus.setText(memberCoupon.getUseStatus());
        } else {
            couponStatus.setVisibility(View.GONE);
        }
        // The validity line joins the start and end strings with ~ after the 有效期 label.
        couponValidityDate.setText("有效期: " + memberCoupon.getValidityStartTimeStr() + " ~ " + memberCoupon.getValidityEndTimeStr());

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can be attached before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever coupons are inserted or deleted.
        return i;
    }

}
