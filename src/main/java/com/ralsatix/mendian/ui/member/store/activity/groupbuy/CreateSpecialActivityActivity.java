/*
 * Screen for creating or editing a group-buy (type 1) or flash-sale (type 2) special activity. The
 * type and an optional existing bean arrive in the launch intent; onCreate binds the views,
 * initView adapts hints and listeners to the type, and initData fills the form when a bean was
 * passed. Two text watchers post delayed handler messages so that, once typing pauses, the product
 * count is raised to at least the people count. The product comes back from a chooser screen and
 * the times from pickers. create validates everything and calls one of four SpecialActivityManager
 * requests, whose success posts a SpecialActivityEvent and finishes the screen.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.SpecialActivityEvent;
import com.ralsatix.mendian.manager.SpecialActivityManager;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.SpecialActivityBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.store.activity.ChooseProductActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建或编辑团购、秒杀活动Activity
 */
public class CreateSpecialActivityActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key for the bean being edited; when the extra is absent the screen works in
     * create mode.
     */
    public static final String PARAMS_ACTIVITY_SPECIAL_BEAN = "params_activity_special_bean";
    @Bind(R.id.create_group_titlebar)
    TitleBar mTitlebar;

    @Bind(R.id.create_group_title_edittext)
    EditText mTitleEdittext;

    @Bind(R.id.create_group_people_count_layout)
    View mPeopleCountLayout;

    @Bind(R.id.create_group_people_count_edittext)
    EditText mPeopleCountEdittext;

    @Bind(R.id.create_group_start_date_edittext)
    TextView mStartDateTv;

    @Bind(R.id.create_group_end_date_edittext)
    TextView mEndDateTv;

    @Bind(R.id.create_group_activity_price_edittext)
    EditText mGroupActivityPriceEdittext;

    @Bind(R.id.create_group_activity_product_count_edittext)
    EditText mGroupActivityProductCountEdittext;

    @Bind(R.id.create_group_activity_choose_product_btn)
    TextView mChooseProductBtn;

    @Bind(R.id.create_group_activity_product_layout)
    View mGroupActivityProductLayout;

    @Bind(R.id.create_group_activity_product_image)
    ImageView mProductImage;

    @Bind(R.id.item_group_buy_product_name)
    TextView mProductName;

    @Bind(R.id.item_group_buy_product_price_tv)
    TextView mProductPriceTv;

    @Bind(R.id.item_group_buy_product_price_layout)
    LinearLayout mProductPriceLayout;

    @Bind(R.id.create_group_activity_save_btn)
    TextView mSaveBtn;

    @Bind(R.id.create_group_people_count_textview)
    TextView createGroupPeopleCountTextview;

    /**
     * Request code that onActivityResult matches to recognise the product chooser's result.
     */
    public static final int REQUEST_CODE_CHOOSE_PRODUCT = 0x111;

    /**
     * 1 selects group-buy behaviour and 2 flash-sale behaviour in every branch below; it defaults
     * to 1 when the extra is missing.
     */
    private int mActivityType;
    /**
     * Empty until a product is chosen or loaded from the bean; create refuses to submit while it
     * is blank.
     */
    private String mChoosedProductId = "";
    /**
     * Start and end times in epoch milliseconds, where 0 means not yet chosen; create and both
     * pickers test for that 0.
     */
    private long mStartTimeL = 0;
    private long mEndTimeL = 0;

    // 输入停止1秒后再校验商品数量与成团人数
    private long currentTime;
    /**
     * Shared by both count watchers and set on each change to either field, so the handler's
     * one-second check covers typing in both fields.
     */
    private long lastTime;
    /**
     * Built on the thread that creates the activity, so handleMessage runs on the main thread and
     * may touch the views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the new people-count text in obj, and what 2 carries the new
            // product-count text.
            switch (msg.what){
                case 1:
                    currentTime = System.currentTimeMillis();
                    if (StringUtils.isBlank((String) msg.obj)) {
                        break;
                    }
                    int groupCount = Integer.parseInt((String) msg.obj);
                    // Because any edit in either field resets lastTime, this passes only when
                    // neither field changed for a second. For example, a people edit at t=0 fires
                    // at t=1000 and passes, but a product edit at t=500 makes the gap 500 and the
                    // check is skipped.
                    if(currentTime-lastTime>=1000) {
                        if (StringUtils.isNotBlank(mGroupActivityProductCountEdittext.getText().toString())) {
                            int productCount = Integer.parseInt(mGroupActivityProductCountEdittext.getText().toString());
                            // Example: people 5 and product 3 sets the product field to "5". That
                            // setText fires the product watcher again, and the follow-up message
                            // finds 5 not below 5, so it stops.
                            if (productCount < groupCount) {
                                mGroupActivityProductCountEdittext.setText(groupCount + "");
                            }
                        }
                    }
                    break;
                case 2:
                    currentTime = System.currentTimeMillis();
                    if (StringUtils.isBlank((String) msg.obj)) {
                        break;
                    }
                    int productCount = Integer.parseInt((String) msg.obj);
                    if(currentTime-lastTime>=1000) {
                        if (StringUtils.isNotBlank(mPeopleCountEdittext.getText().toString())) {
                            int groupCount2 = Integer.parseInt(mPeopleCountEdittext.getText().toString());
                            if (productCount < groupCount2) {
                                // Both cases correct the product-count field, never the people
                                // count, so the product count is the one that gets lifted to
                                // match.
                                mGroupActivityProductCountEdittext.setText(groupCount2 + "");
                            }
                        }
                    }
                    break;
            }
        }
    };

    // 修改活动
    private SpecialActivityBean specialActivityBean;

    /**
     * Opens the screen in create mode. FLAG_ACTIVITY_NEW_TASK is added because starting an
     * activity from a non-Activity context requires it.
     */
    public static void startActivity(Context context, int activityType) {
        Intent intent = new Intent(context, CreateSpecialActivityActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("params_special_activity_type", activityType);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode; the bean travels as a Serializable extra, matching
     * getSerializableExtra in onCreate.
     */
    public static void startActivity(Context context, int activityType, SpecialActivityBean specialActivityBean) {
        Intent intent = new Intent(context, CreateSpecialActivityActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("params_special_activity_type", activityType);
        intent.putExtra(PARAMS_ACTIVITY_SPECIAL_BEAN,specialActivityBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_buy);
        ButterKnife.bind(this);
        // 获取活动类型
        mActivityType = getIntent().getIntExtra("params_special_activity_type",1);
        specialActivityBean = (SpecialActivityBean)getIntent().getSerializableExtra(PARAMS_ACTIVITY_SPECIAL_BEAN);
        // initView runs first so its type-based hints and title are in place, and initData's edit
        // title then overrides them. The watchers are also attached by then, so initData's setText
        // calls trigger them too.
        initView();
        initData();

    }

    /**
     * Runs only in edit mode. For type 1, a conditionType of 1 labels the field as people and 2 as
     * pieces; any other value keeps the layout's label. meetProductCount then fills the count
     * field.
     */
    private void initData() {
        if(specialActivityBean!=null){
            mTitleEdittext.setText(specialActivityBean.getActivityTitle());
            mTitlebar.setTitle("编辑活动");
            LogUtils.d("mActivityType",""+mActivityType);
            if(mActivityType==1) {
                if(specialActivityBean.getConditionType()==1){
                    createGroupPeopleCountTextview.setText("成团人数");
                }else{
                    if(specialActivityBean.getConditionType()==2){
                        createGroupPeopleCountTextview.setText("成团件数");
                    }
                }
                mPeopleCountEdittext.setText(specialActivityBean.getMeetProductCount()+"");
            }
            if(specialActivityBean==null){
                createGroupPeopleCountTextview.setText("成团件数");
            }
            mStartDateTv.setText(specialActivityBean.getActivityStartTime());
            // The stored times are parsed back to milliseconds so the pickers and create treat
            // them as already chosen.
            mStartTimeL = DateUtils.YMDHMSformatDate(specialActivityBean.getActivityStartTime());
            mEndDateTv.setText(specialActivityBean.getActivityEndTime());
            mEndTimeL = DateUtils.YMDHMSformatDate(specialActivityBean.getActivityEndTime());
            // The price is formatted through a string resource that takes a double, and the result
            // then passes through the price watcher's two-decimal rules.
            mGroupActivityPriceEdittext.setText(getResources().getString(R.string.two_decimal_places_postage_rmb, Double.valueOf(specialActivityBean.getActivityPrice())));
            mGroupActivityProductCountEdittext.setText(specialActivityBean.getActivityProductCount()+"");
            mChoosedProductId = specialActivityBean.getShopProductId();
            GlideUtils.setImage(this, specialActivityBean.getShopProductMainimg(), mProductImage, false);
            mProductName.setText(specialActivityBean.getShopProductName());
            // 设置商品或者商品规格的价格
            if(StringUtils.isNotBlank(String.valueOf(specialActivityBean.getActivityProductPrice())) && ArithUtil.isNumber(String.valueOf(specialActivityBean.getActivityProductPrice()))){
                StringUtils.keepTwo(specialActivityBean.getActivityProductPrice(), 10, mProductPriceTv);
                mProductPriceLayout.setVisibility(View.VISIBLE);
            }else{
                mProductPriceLayout.setVisibility(View.INVISIBLE);
            }
            mGroupActivityProductLayout.setVisibility(View.VISIBLE);
            mSaveBtn.setText("保存");
        }
    }

    private void initView() {
        // Type 1 gets the group-buy title, and any other type gets the generic new-activity title.
        mTitlebar.setTitle(mActivityType== 1 ?"新建团购":"新建活动");
        mChooseProductBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mStartDateTv.setOnClickListener(this);
        mEndDateTv.setOnClickListener(this);
        // Flash sales hide the people-count row, so create leaves userCount at 0 for type 2.
        if(mActivityType==2){
            mPeopleCountLayout.setVisibility(View.GONE);
            mTitleEdittext.setHint("请输入秒杀活动商品标题");
            mStartDateTv.setHint("请输入秒杀活动开始时间");
            mEndDateTv.setHint("请输入秒杀活动截止时间");
            mGroupActivityPriceEdittext.setHint("请输入商品活动价格");
            mGroupActivityProductCountEdittext.setHint("请输入秒杀活动商品库存量");
        }
        // Debounces the product count: any pending what=2 message is dropped, so only the last
        // edit within a second is checked. The message carries a snapshot of the text.
        mGroupActivityProductCountEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mHandler.hasMessages(2)){
                    mHandler.removeMessages(2);
                }
                lastTime = System.currentTimeMillis();
                Message message = new Message();
                message.obj = s.toString();
                message.what = 2;
                mHandler.sendMessageDelayed(message,1000);
            }
        });
        // Same debounce for the people count, using what=1 and sharing lastTime with the product
        // watcher.
        mPeopleCountEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mHandler.hasMessages(1)){
                    mHandler.removeMessages(1);
                }
                lastTime = System.currentTimeMillis();
                Message message = new Message();
                message.obj = s.toString();
                message.what= 1;
                mHandler.sendMessageDelayed(message,1000);
            }
        });
        // Cleans the price as it is typed. Each setText below re-enters this watcher with the
        // corrected text, which then passes these checks unchanged.
        mGroupActivityPriceEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制两位小数
                if(s.toString().contains(".")) {
                    // Example: "12.345" has length 6 and the dot at index 2, so 6-1-2=3 exceeds 2
                    // and the text is cut to "12.34", with the cursor moved to the end.
                    if(s.length()- 1 - s.toString().indexOf(".") >2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                        mGroupActivityPriceEdittext.setText(s);
                        mGroupActivityPriceEdittext.setSelection(s.length());
                    }
                }
                // 只输入小数点时前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0"+s;
                    mGroupActivityPriceEdittext.setText(s);
                    mGroupActivityPriceEdittext.setSelection(2);
                }
                // A leading zero not followed by a dot is collapsed, so "05" becomes "0" while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length()>1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mGroupActivityPriceEdittext.setText(s.subSequence(0, 1));
                        mGroupActivityPriceEdittext.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; these four ids are the ones initView registered.
        switch (v.getId()){
            case R.id.create_group_activity_choose_product_btn:
                // The chooser receives the activity type, and in edit mode also the activity id.
                Intent intent = new Intent(this, ChooseProductActivity.class);
                intent.putExtra("params_special_activity_type", mActivityType);
                if (specialActivityBean != null) {
                    intent.putExtra("params_activity_id", specialActivityBean.getId());
                }
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_PRODUCT);
                break;
            case R.id.create_group_activity_save_btn:
                create();
                break;
            case R.id.create_group_start_date_edittext:
                // A start after an already chosen end is rejected with a toast, while an equal
                // time is accepted. While no end is set, any start is taken.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (mEndTimeL != 0 && date.getTime() >mEndTimeL) {
                            ToastUtils.show("开始时间必须小于结束时间");
                        } else {
                            mStartDateTv.setText(getTime(date));
                            mStartTimeL = date.getTime();
                        }
                    }
                }).build();
                // The picker opens at the stored start, or at the current time while none is set.
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTimeInMillis(mStartTimeL);
                pvTime.setDate(mStartTimeL == 0 ? Calendar.getInstance() : mCalendar);
                pvTime.show();
                break;
            case R.id.create_group_end_date_edittext:
                TimePickerView pvEndTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // An end before the start is rejected. While the start is still 0, every
                        // date after the epoch passes.
                        if(date.getTime() < mStartTimeL){
                            ToastUtils.show("结束时间必须大于开始时间");
                        }else{
                            mEndDateTv.setText(getTime(date));
                            mEndTimeL = date.getTime();
                        }
                    }
                }).build();
                Calendar mEndCalendar = Calendar.getInstance();
                mEndCalendar.setTimeInMillis(mEndTimeL);
                pvEndTime.setDate(mEndTimeL == 0 ? Calendar.getInstance() : mEndCalendar);
                pvEndTime.show();
                break;
        }
    }

    /**
     * Formats a picked date the same way the text fields display times, via DateUtils.
     */
    private String getTime(Date date) {
        return DateUtils.DateFormatYMDHMS(date.getTime());
    }

    // 参数校验
    private void create() {

        // The title is trimmed but not validated here.
        String activityTitle = mTitleEdittext.getText().toString().trim();

        String userCountStr = mPeopleCountEdittext.getText().toString().trim();
        int userCount = 0;
        // The people count is required only for group buys; blank, non-numeric or zero input stops
        // the save with a toast.
        if (mActivityType == 1) {
            if (StringUtils.isBlank(userCountStr)
                    || !ArithUtil.isNumber(userCountStr)
                    || Integer.parseInt(userCountStr) == 0) {
                ToastUtils.show("成团人数无效");
                return;
            }
            userCount = Integer.parseInt(userCountStr);
        }

        // Both times must have been picked or loaded from the bean.
        if (this.mStartTimeL == 0 || this.mEndTimeL == 0) {
            ToastUtils.show("请正确选择活动时间");
            return;
        }

        String priceStr = mGroupActivityPriceEdittext.getText().toString().trim();
        // The price must be numeric, nonzero and below 1e8. For example, "0" is rejected,
        // "99999999.99" passes and "100000000" is refused as too high.
        if (StringUtils.isBlank(priceStr)
                || !ArithUtil.isNumber(priceStr)
                || Double.parseDouble(priceStr) == 0) {
            ToastUtils.show("活动价格无效");
            return;
        }
        double activityPrice = Double.parseDouble(priceStr);
        if(activityPrice>=1e08){
            ToastUtils.show("活动价格过高");
            return;
        }

        // The product count must be numeric and nonzero, and a product must have been chosen.
        String countStr = mGroupActivityProductCountEdittext.getText().toString().trim();
        if (StringUtils.isBlank(countStr)
                || !ArithUtil.isNumber(countStr)
                || Integer.parseInt(countStr) == 0) {
            ToastUtils.show("活动商品数量无效");
            return;
        }
        int activityProductCount = Integer.parseInt(countStr);
        if (StringUtils.isBlank(mChoosedProductId)) {
            ToastUtils.show("请完整填写信息");
            return;
        }
        // Example: product count 3 with people count 5 is refused. For type 2, userCount stays 0,
        // so this check never blocks a flash sale.
        if (mActivityType==1 && activityProductCount < userCount) {

            ToastUtils.show("活动商品数量不能小于成团人数");
            return;
        }

        // The bean decides edit versus create; a type other than 1 or 2 sends no request at all.
        if(specialActivityBean!=null){
            if(mActivityType==1){
                // Editing a group buy resends the bean's own conditionType, because the form has
                // no control for changing it.
                editGroupBuyActivity(String.valueOf(specialActivityBean.getId()),activityTitle,userCount,mStartTimeL,mEndTimeL,activityPrice,activityProductCount,specialActivityBean.getConditionType());
            }else if(mActivityType==2){
                editSeckillActivity(String.valueOf(specialActivityBean.getId()),activityTitle,mStartTimeL,mEndTimeL,activityPrice,activityProductCount);
            }
        }else{
            if (mActivityType == 1) {
                createGroupBuyActivity(activityTitle, userCount, mStartTimeL, mEndTimeL, activityPrice, activityProductCount);
            } else if (mActivityType == 2) {
                createSeckillActivity(activityTitle,mStartTimeL,mEndTimeL,activityPrice, activityProductCount);
            }
        }


    }

    // 修改编辑团购活动
    private void editGroupBuyActivity(final String teamActivityId, String activityTitle, int userCount, long mStartTimeL, long mEndTimeL, double activityPrice, int activityProductCount, int conditionTYpe) {
        // On success this posts event 1002, opens the detail screen for the same id and finishes.
        // On failure the server message is shown and the form stays open for another try.
        SpecialActivityManager.editGroupBuyActivity(teamActivityId, activityTitle, userCount, mStartTimeL, mEndTimeL, activityPrice, activityProductCount, mChoosedProductId, conditionTYpe,new RequestListener<String>() {
            @Override
            public void onSuccess(String message) {
                EventBus.getDefault().post(new SpecialActivityEvent(1002));
                SpecialActivityDetailActivity.startActivity(CreateSpecialActivityActivity.this, mActivityType, teamActivityId);
                CreateSpecialActivityActivity.this.finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }

    // 修改编辑秒杀活动
    private void editSeckillActivity(final String secondActivityId, String activityTitle, long mStartTimeL, long mEndTimeL, double activityPrice, int activityProductCount) {
        // Flash-sale edit, with the same success and failure handling as the group-buy edit but
        // without a people count or condition type.
        SpecialActivityManager.editSeckillActivity(secondActivityId, activityTitle, mStartTimeL, mEndTimeL, activityPrice, activityProductCount, mChoosedProductId, new RequestListener<String>() {
            @Override
            public void onSuccess(String message) {
                EventBus.getDefault().post(new SpecialActivityEvent(1002));
                SpecialActivityDetailActivity.startActivity(CreateSpecialActivityActivity.this, mActivityType, secondActivityId);
                CreateSpecialActivityActivity.this.finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }

    // 创建团购活动
    private void createGroupBuyActivity(String activityTitle, int userCount, long mStartTimeL, long mEndTimeL, double activityPrice, int activityProductCount) {
        // On success this shows a toast, posts event 1001 and finishes without opening a detail
        // screen.
        SpecialActivityManager.createGroupBuyActivity(activityTitle, userCount, mStartTimeL, mEndTimeL, activityPrice, activityProductCount, mChoosedProductId, new RequestListener<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show("保存成功");
                EventBus.getDefault().post(new SpecialActivityEvent(1001));
                CreateSpecialActivityActivity.this.finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }

    // 创建秒杀活动
    private void createSeckillActivity(String activityTitle, long mStartTimeL, long mEndTimeL, double activityPrice, int activityProductCount) {
        // Flash-sale create, behaving like the group-buy create apart from its toast text and the
        // missing people count.
        SpecialActivityManager.createSeckillActivity(activityTitle, mStartTimeL, mEndTimeL, activityPrice, activityProductCount, mChoosedProductId, new RequestListener<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show("已保存");
                EventBus.getDefault().post(new SpecialActivityEvent(1001));
                CreateSpecialActivityActivity.this.finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the product chooser that carries data is used; any other
        // result leaves the current product in place.
        if (requestCode == REQUEST_CODE_CHOOSE_PRODUCT && resultCode == RESULT_OK && data != null) {
            Product product = (Product) data.getSerializableExtra("params_choosed_product");
            fillProductInfo(product);
        }
    }

    /**
     * Replaces the chosen id and the product card. The price here arrives as a String and is
     * parsed before display, using the same show-or-hide rule as initData.
     */
    private void fillProductInfo(Product product) {
        mChoosedProductId = product.getId();
        GlideUtils.setImage(this, product.getMainImg(), mProductImage, false);
        mProductName.setText(product.getProductName());
        // 设置商品或者商品规格的价格
        if(StringUtils.isNotBlank(product.getProductPrice()) && ArithUtil.isNumber(product.getProductPrice())){
            StringUtils.keepTwo(Double.parseDouble(product.getProductPrice()), 10, mProductPriceTv);
            mProductPriceLayout.setVisibility(View.VISIBLE);
        }else{
            mProductPriceLayout.setVisibility(View.INVISIBLE);
        }
        mGroupActivityProductLayout.setVisibility(View.VISIBLE);
    }
}
