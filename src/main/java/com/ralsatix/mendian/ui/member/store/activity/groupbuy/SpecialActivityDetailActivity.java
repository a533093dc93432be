/*
 * Shows one store marketing activity, either a group buy (type 1) or a flash sale (any other
 * type), and lets the merchant act on it. onCreate reads the type and id from the launching
 * Intent, binds the views and fetches the detail from SpecialActivityManager. The matching
 * fillDetail overload then writes the activity's fields into the views and picks the bottom
 * buttons from the numeric status. The fetched bean is kept in mSpecialActivityBean for the edit
 * and end-activity handlers. Delete and end-activity both post SpecialActivityEvent(1001), while a
 * 1002 event received over EventBus closes this screen.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.SpecialActivityEvent;
import com.ralsatix.mendian.manager.SpecialActivityManager;
import com.ralsatix.mendian.model.SpecialActivityBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 团购/秒杀详情 */
public class SpecialActivityDetailActivity extends BaseActivity {


    /**
     * initView sets the title text from the activity type, so this view needs no data from the
     * server.
     */
    @Bind(R.id.group_buy_detail_titlebar)
    TitleBar mTitlebar;

    /* 商品布局 */
    @Bind(R.id.create_group_activity_product_image)
    ImageView mProductImage;
    @Bind(R.id.item_group_buy_product_name)
    TextView mProductName;
    @Bind(R.id.item_group_buy_product_price_tv)
    TextView mProductPriceTv;
    @Bind(R.id.item_group_buy_product_price_layout)
    LinearLayout mProductPriceLayout;
    @Bind(R.id.create_group_activity_product_layout)
    LinearLayout mProductLayout;

    /*活动信息*/
    @Bind(R.id.group_buy_detail_title_tv)
    TextView mGroupTitleTv;
    /**
     * This row shows either the required number of people or the required number of items.
     * contentTypeTextview gives its label, and fillDetail decides whether it is visible.
     */
    @Bind(R.id.group_buy_chengtuan_people_layout)
    View mGroupPeopleCountLayout;
    @Bind(R.id.group_buy_detail_people_count_tv)
    TextView mGroupPeopleCountTv;
    @Bind(R.id.group_buy_detail_start_date_tv)
    TextView mGroupStartDateTv;
    @Bind(R.id.group_buy_detail_end_date_tv)
    TextView mGroupEndDateTv;
    @Bind(R.id.group_buy_detail_activity_price_tv)
    TextView mGroupActivityPriceTv;
    @Bind(R.id.group_buy_detail_activity_product_count_tv)
    TextView mGroupProductCountTv;
    @Bind(R.id.group_buy_detail_partake_count_tv)
    TextView mGroupPartakeCountTv;
    @Bind(R.id.group_buy_detail_status_tv)
    TextView mGroupStatusTv;

    /**
     * Shown only when the status is 3 (ended), and hidden again for statuses 1 and 2.
     */
    @Bind(R.id.group_buy_detail_stop_time_layout)
    View mStopTimeLayout;
    @Bind(R.id.group_buy_detail_stoptime_tv)
    TextView mStopTimeTv;

    /**
     * The grey and red buttons get their text and click listener from the status branch in
     * fillDetail, so their roles change with the activity's state.
     */
    @Bind(R.id.group_buy_detail_bottom_grey_btn)
    TextView mBottomGreyBtn;
    @Bind(R.id.group_buy_detail_bottom_red_btn)
    TextView mBottomRedBtn;
    @Bind(R.id.group_buy_detail_bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * Only the 15-argument fillDetail sets this label. The flash-sale path keeps whatever text the
     * layout gives it.
     */
    @Bind(R.id.content_type_textview)
    TextView contentTypeTextview;


    /**
     * 1 selects the group-buy endpoint and title. The end-activity dialog checks for 1 and 2
     * separately.
     */
    private int mActivityType;
    private String mActivityId;

    public static final String PARAMS_ID = "params_id";


    /**
     * Stays null until a fetch succeeds. The end-activity button is wired only inside fillDetail,
     * which runs only after this field is set, so that handler can read it without a null check.
     */
    private SpecialActivityBean mSpecialActivityBean;

    /**
     * @param type 营销活动的类型，团购or秒杀
     */
    public static void startActivity(Context context, int type, String id) {
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        Intent intent = new Intent(context, SpecialActivityDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This key must match the one read in onCreate. A mismatch would make every launch fall
        // back to the default type 1.
        intent.putExtra("params_special_activity_type", type);
        intent.putExtra(PARAMS_ID, id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_detail);
        // Must follow setContentView, because binding searches the views that setContentView
        // inflated.
        ButterKnife.bind(this);
        // Registering here lets onEventMainThread receive 1002 events for as long as the screen
        // exists. onDestroy unregisters the screen so the bus drops its reference to it.
        EventBusUtils.register(this);
        // A missing extra defaults to 1, so the screen then loads as a group buy.
        mActivityType = getIntent().getIntExtra("params_special_activity_type", 1);
        mActivityId = getIntent().getStringExtra(PARAMS_ID);
        initView();
        fetchData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initView() {
        mTitlebar.setTitle(mActivityType == 1 ? "团购活动详情" : "秒杀活动详情");
    }


    /**
     * Also called again after the activity is ended, which redraws the screen in its ended state.
     */
    private void fetchData() {
        if (mActivityType == 1) {
            fetchGroupBuyDetail();
        } else {
            fetchSeckillDetail();
        }
    }

    /**
     * A null body is ignored, which leaves the views as the layout defines them. The group-buy
     * path passes conditionType and meetProductCount, so the 15-argument overload handles the
     * people/items row.
     */
    private void fetchGroupBuyDetail() {
        SpecialActivityManager.getGroupBuyActivityDetail(mActivityId, new RequestListener<SpecialActivityBean>() {
            @Override
            public void onSuccess(SpecialActivityBean groupBuy) {
                if (groupBuy != null) {
                    mSpecialActivityBean = groupBuy;
                    fillDetail(
                            groupBuy.getActivityTitle()
                            , groupBuy.getUserCount()
                            , groupBuy.getActivityStartTime()
                            , groupBuy.getActivityEndTime()
                            , groupBuy.getActivityPrice()
                            , groupBuy.getActivityProductCount()
                            , groupBuy.getActivityMemberCount()
                            , groupBuy.getActivityStatusInt()
                            , groupBuy.getActivityStatus()
                            , groupBuy.getShopProductMainimg()
                            , groupBuy.getShopProductName()
                            , groupBuy.getActivityProductPrice()
                            , groupBuy.getActivityHandEndTime()
                            ,groupBuy.getConditionType(),groupBuy.getMeetProductCount()

                    );
                }
            }

            // Failures only show the server message; the screen stays open with unfilled views.
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Flash sales have no group size, so 0 is passed as the people count, and the 13-argument
     * overload then hides that row.
     */
    private void fetchSeckillDetail() {
        SpecialActivityManager.getSeckillActivityDetail(mActivityId, new RequestListener<SpecialActivityBean>() {
            @Override
            public void onSuccess(SpecialActivityBean seckillItem) {
                if (seckillItem != null) {
                    mSpecialActivityBean = seckillItem;
                    fillDetail(
                            seckillItem.getActivityTitle()
                            , 0
                            , seckillItem.getActivityStartTime()
                            , seckillItem.getActivityEndTime()
                            , seckillItem.getActivityPrice()
                            , seckillItem.getActivityProductCount()
                            , seckillItem.getActivityMemberCount()
                            , seckillItem.getActivityStatusInt()
                            , seckillItem.getActivityStatus()
                            , seckillItem.getShopProductMainimg()
                            , seckillItem.getShopProductName()
                            , seckillItem.getActivityProductPrice()
                            , seckillItem.getActivityHandEndTime()

                    );
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * contentType 1 shows the people count labelled "成团人数", but only when it is non-zero.
     * contentType 2 always shows meetProductCount labelled "成团件数", even when it is 0. Any other
     * value leaves the row as it was.
     */
    private void fillDetail(String title, int peopleCount, String startTime, String endTime, double activityPrice
            , int activityProductCount, int partakeCount, int activityStatusInt, String activityStatusStr, String productImg
            , String productName, double productPrice, String activityHandEndTime,int contentType,int meetProductCount) {
        mGroupTitleTv.setText(title);
        if (contentType==1) {
            if (peopleCount == 0) {
                mGroupPeopleCountLayout.setVisibility(View.GONE);
            } else {
                mGroupPeopleCountTv.setText("" + peopleCount);
                contentTypeTextview.setText("成团人数");
                mGroupPeopleCountLayout.setVisibility(View.VISIBLE);
            }
        }else if (contentType==2){
            mGroupPeopleCountTv.setText("" + meetProductCount);
            contentTypeTextview.setText("成团件数");
            mGroupPeopleCountLayout.setVisibility(View.VISIBLE);
        }
        mGroupStartDateTv.setText(startTime);
        mGroupEndDateTv.setText(endTime);
        // Formats the price through the two_decimal_places_rmb string resource, with activityPrice
        // filling its format argument.
        mGroupActivityPriceTv.setText(getResources().getString(R.string.two_decimal_places_rmb, activityPrice));
        mGroupProductCountTv.setText("" + activityProductCount);
        mGroupPartakeCountTv.setText("" + partakeCount);
        mGroupStatusTv.setText(activityStatusStr);

        GlideUtils.setImage(this, productImg, mProductImage, false);
        mProductName.setText(productName);
        // The double is first turned into text, so 12.5 becomes "12.5", before both checks run.
        // The layout is set to INVISIBLE rather than GONE, so it keeps its space when hidden.
        if (StringUtils.isNotBlank(String.valueOf(productPrice)) && ArithUtil.isNumber(String.valueOf(productPrice))) {
            StringUtils.keepTwo(productPrice, 10, mProductPriceTv);
            mProductPriceLayout.setVisibility(View.VISIBLE);
        } else {
            mProductPriceLayout.setVisibility(View.INVISIBLE);
        }

        // Status 1 (pending review) offers edit and delete, and status 2 (in progress) offers only
        // end-activity. Status 3 (ended) hides the buttons and shows the stop time. Any other
        // status leaves the stop-time row and the buttons as they were.
        if (activityStatusInt == 1) {// 待审核
            mStopTimeLayout.setVisibility(View.GONE);
            mBottomRedBtn.setText("编辑");
            mBottomRedBtn.setOnClickListener(mEditClickListener);
            mBottomRedBtn.setVisibility(View.VISIBLE);
            mBottomGreyBtn.setText("删除");
            mBottomGreyBtn.setOnClickListener(mDeleteClickListener);
            mBottomGreyBtn.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else if (activityStatusInt == 2) {//进行中
            mStopTimeLayout.setVisibility(View.GONE);
            mBottomGreyBtn.setVisibility(View.GONE);
            mBottomRedBtn.setText("结束活动");
            mBottomRedBtn.setOnClickListener(mStopActivityLisener);
            mBottomRedBtn.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else if (activityStatusInt == 3) {//已结束
            // A manual end time takes priority; the scheduled end time is shown only when the
            // manual one is blank.
            if (StringUtils.isNotBlank(activityHandEndTime)) {
                mStopTimeTv.setText(activityHandEndTime);
            } else {
                mStopTimeTv.setText(endTime);
            }
            mStopTimeLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the flash-sale path. This overload is like the 15-argument one but has no content
     * type: the row depends only on peopleCount and its label is never set.
     */
    private void fillDetail(String title, int peopleCount, String startTime, String endTime, double activityPrice
            , int activityProductCount, int partakeCount, int activityStatusInt, String activityStatusStr, String productImg
            , String productName, double productPrice, String activityHandEndTime) {
        mGroupTitleTv.setText(title);

        if (peopleCount == 0) {
            mGroupPeopleCountLayout.setVisibility(View.GONE);
        } else {
            mGroupPeopleCountTv.setText("" + peopleCount);
            mGroupPeopleCountLayout.setVisibility(View.VISIBLE);
        }
        mGroupStartDateTv.setText(startTime);
        mGroupEndDateTv.setText(endTime);
        mGroupActivityPriceTv.setText(getResources().getString(R.string.two_decimal_places_rmb, activityPrice));
        mGroupProductCountTv.setText("" + activityProductCount);
        mGroupPartakeCountTv.setText("" + partakeCount);
        mGroupStatusTv.setText(activityStatusStr);

        GlideUtils.setImage(this, productImg, mProductImage, false);
        mProductName.setText(productName);
        if (StringUtils.isNotBlank(String.valueOf(productPrice)) && ArithUtil.isNumber(String.valueOf(productPrice))) {
            StringUtils.keepTwo(productPrice, 10, mProductPriceTv);
            mProductPriceLayout.setVisibility(View.VISIBLE);
        } else {
            mProductPriceLayout.setVisibility(View.INVISIBLE);
        }

        if (activityStatusInt == 1) {// 待审核
            mStopTimeLayout.setVisibility(View.GONE);
            mBottomRedBtn.setText("编辑");
            mBottomRedBtn.setOnClickListener(mEditClickListener);
            mBottomRedBtn.setVisibility(View.VISIBLE);
            mBottomGreyBtn.setText("删除");
            mBottomGreyBtn.setOnClickListener(mDeleteClickListener);
            mBottomGreyBtn.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else if (activityStatusInt == 2) {//进行中
            mStopTimeLayout.setVisibility(View.GONE);
            mBottomGreyBtn.setVisibility(View.GONE);
            mBottomRedBtn.setText("结束活动");
            mBottomRedBtn.setOnClickListener(mStopActivityLisener);
            mBottomRedBtn.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else if (activityStatusInt == 3) {//已结束
            if (StringUtils.isNotBlank(activityHandEndTime)) {
                mStopTimeTv.setText(activityHandEndTime);
            } else {
                mStopTimeTv.setText(endTime);
            }
            mStopTimeLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the edit screen with the full fetched bean and the current type. Taps made before the
     * first fetch succeeds do nothing.
     */
    private View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSpecialActivityBean != null) {
                CreateSpecialActivityActivity.startActivity(SpecialActivityDetailActivity.this, mActivityType, mSpecialActivityBean);
            }
        }
    };

    /**
     * Asks for confirmation, then sends the delete request. On success it shows a toast, posts
     * event 1001 and closes the screen. On failure it shows the server message and stays open.
     */
    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtil.showMemberNormalDialog(SpecialActivityDetailActivity.this, "温馨提醒",
                    "活动删除后不可恢复，确定要删除吗？"
                    , "确定", new DialogUtil.PositiveListener() {
                        @Override
                        public void OnPositiveClick(Dialog dialog) {
                            // The dialog is dismissed before the request is sent, so it does not
                            // wait for the result.
                            dialog.dismiss();
                            SpecialActivityManager.deleteSpecialActivity(mActivityId, mActivityType, new RequestListener<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    ToastUtils.show("删除成功");
                                    EventBus.getDefault().post(new SpecialActivityEvent(1001));
                                    SpecialActivityDetailActivity.this.finish();
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    }, "取消", new DialogUtil.NegativeListener() {
                        @Override
                        public void OnNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    };

    /**
     * The prompt depends on type and participants. For a group buy with 3 participants it reads
     * "当前有 3 人参加团购，确定要结束活动吗？", and with 0 participants it warns that ending cannot be undone.
     */
    private View.OnClickListener mStopActivityLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String dialogMsg = "";
            if (mActivityType == 1) {
                if (mSpecialActivityBean.getActivityMemberCount() == 0) {
                    dialogMsg = "活动结束后，不可再重新开启，确定要结束活动吗？";
                } else {
                    dialogMsg = "当前有 " + mSpecialActivityBean.getActivityMemberCount() + " 人参加团购，确定要结束活动吗？";
                }
            } else if (mActivityType == 2) {
                dialogMsg = "活动结束后不可再重新开启，确定要结束活动吗？";
            }

            DialogUtil.showMemberNormalDialog(SpecialActivityDetailActivity.this, "温馨提醒", dialogMsg
                    , "确定结束", new DialogUtil.PositiveListener() {
                        @Override
                        public void OnPositiveClick(Dialog dialog) {
                            // On success it calls fetchData again, so the screen reloads in the
                            // ended state (status 3), and posts 1001. On failure only the message
                            // is shown.
                            SpecialActivityManager.handCloseSpecialActivity(mActivityId, mActivityType, new RequestListener<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    fetchData();
                                    EventBus.getDefault().post(new SpecialActivityEvent(1001));
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                            // The dialog closes right after the request is sent, without waiting
                            // for its result.
                            dialog.dismiss();
                        }
                    }, "不结束了", new DialogUtil.NegativeListener() {
                        @Override
                        public void OnNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    };

    /**
     * Only 1002 closes this screen. The 1001 events this screen posts are not matched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpecialActivityEvent event) {
        if (event.getWhat() == 1002) {
            finish();
        }
    }
}
