/*
 * Lets a user fill in a member coupon and submit it through CouponManager: a name, a face value
 * picked from a fixed list, an optional spending threshold, an issue count, and a start and end
 * date. onCreate binds the views and sets the title bar and default dates. It then builds the two
 * date pickers, and only after that attaches the face-value list to the spinner. save checks the
 * fields and turns the dates into millisecond timestamps with transYMDtoTimestamp. It shows a
 * progress dialog until the request answers; on success it posts a MemberCouponEvent, may open
 * MemberCouponManagerActivity, and closes.
 */
package com.ralsatix.mendian.ui.coupon.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MemberCouponEvent;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TastyToastUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the click listener for all six date TextViews. The save button and the spinner
 * use their own anonymous listeners.
 */
public class CreateCouponActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The generated binder fills these during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @Bind(R.id.create_coupon_titlerbar)TitleBar          mTitlerbar;
    @Bind(R.id.et_coupon_name)          EditText         mCouponNameEt;
    @Bind(R.id.coupon_money_spinner)    NiceSpinner      mCouponMoneySpinner;
    @Bind(R.id.et_coupon_limit_money)   EditText         mCouponLimitMoneyEt;
    @Bind(R.id.et_grant_count)          EditText         mGrantCountEt;
    @Bind(R.id.tv_validity_date_start_year)TextView      mDateStartYearTv;
    @Bind(R.id.tv_validity_date_start_month)TextView     mDateStartMonthTv;
    @Bind(R.id.tv_validity_date_start_day)  TextView     mDateStartDayTv;
    @Bind(R.id.tv_validity_date_end_year)TextView        mDateEndYearTv;
    @Bind(R.id.tv_validity_date_end_month)  TextView     mDateEndMonthTv;
    @Bind(R.id.tv_validity_date_end_day)TextView         mDateEndDayTv;

    /**
     * Intent extra key for the boolean read in onCreate. When it is true, a successful save also
     * opens the coupon manager screen.
     */
    public static String  EXTRA_OPEN_COUPON_ACTIVITY      = "extra_open_coupon_activity";
    /**
     * The 180L makes this long arithmetic: 180 × 86,400,000 = 15,552,000,000 ms, which would
     * overflow an int. It caps the end picker at startup (now + 180 days) and again after each
     * start-date choice (start midnight + 180 days).
     */
    private static long    MAX_TIME_INTERVAL              = 180L * 24 * 60 * 60 * 1000; // 允许设定的最大时间 180天

    private boolean         isFinishOpenActivity; // 保存后是否打开优惠管理页面

    /**
     * A new dialog is made on each save call, and either request callback dismisses it.
     */
    private ProgressDialog mProgressDialog;
    private DatePickerDialog mStartDatePicker;
    private DatePickerDialog mEndDatePicker;

    /**
     * This stays 0 until the spinner reports a selection. Every listed value is positive, so save
     * treats 0 as no face value chosen.
     */
    private double mCouponMoney; // 优惠券面值
    /**
     * Starts empty and is replaced in initData. The spinner listener indexes into it by position,
     * so its order must match what the spinner shows.
     */
    private List<String> moneySpinnerList = new ArrayList<>();
    private String [] mianzhiArray = new String[]{"5", "10", "20", "30", "50", "60", "80", "100", "200", "300",
                                         "500"};

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
     * Activity, such as the application context.
     */
    public static void startActivity(Context context, boolean finishToCouponActivity) {
        Intent intent = new Intent(context, CreateCouponActivity.class);
        intent.putExtra(EXTRA_OPEN_COUPON_ACTIVITY, finishToCouponActivity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_coupon);
        ButterKnife.bind(this);

        // Defaults to false when the extra is absent.
        isFinishOpenActivity = getIntent().getBooleanExtra(EXTRA_OPEN_COUPON_ACTIVITY, false);

        // initView registers the spinner listener before initData attaches the list. Both pickers
        // are built here so that onClick can show them.
        initView();
        initStartDatePicker();
        initEndDatePicker();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is ended in onPause, which pairs the start and end of this page visit
        // for the analytics library.
        MobclickAgent.onPageStart("创建优惠券");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("创建优惠券");
        MobclickAgent.onPause(this);
    }

    private void initData() {
        // Arrays.asList wraps mianzhiArray without copying, so the list has a fixed size and
        // mirrors that array.
        moneySpinnerList = Arrays.asList(mianzhiArray);
        mCouponMoneySpinner.attachDataSource(moneySpinnerList);
    }

    private void initView() {
        mTitlerbar.setTitle("新建优惠券");
        mTitlerbar.setFunctionButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        mDateEndDayTv.setOnClickListener(this);
        mDateEndMonthTv.setOnClickListener(this);
        mDateEndYearTv.setOnClickListener(this);
        mDateStartDayTv.setOnClickListener(this);
        mDateStartMonthTv.setOnClickListener(this);
        mDateStartYearTv.setOnClickListener(this);
        mCouponMoneySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Parses the shown string, so position 2 gives 20.0. This is the only place
                // mCouponMoney is set.
                mCouponMoney = Double.parseDouble(moneySpinnerList.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        initDate();
    }

    /*
     * 初始化时间
     */
    private void initDate() {
        // All six date fields start at today's date.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mDateStartYearTv.setText("" + year);
        mDateEndYearTv.setText("" + year);
        // Calendar.MONTH counts from zero, so January is shown as 1.
        mDateStartMonthTv.setText("" + (month + 1));
        mDateEndMonthTv.setText("" + (month + 1));
        mDateStartDayTv.setText("" + day);
        mDateEndDayTv.setText("" + day);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: issue count present and
     * an integer; threshold parseable if given; a face value chosen; issue count from 1 to 10000
     * inclusive; end not before start. The request is sent only after all of them pass.
     */
    private void save() {
        String couponName    = mCouponNameEt.getText().toString().trim();
        // This value is not trimmed, but Double.parseDouble ignores surrounding whitespace. A
        // blank threshold stays 0.
        String limitMoneyStr = mCouponLimitMoneyEt.getText().toString();
        String grantCountStr = mGrantCountEt.getText().toString().trim();
        int grantCount;
        if (StringUtils.isBlank(grantCountStr)) {
            ToastUtils.show("必须输入发放量");
            return;
        }
        try {
            // Non-numeric text, or a value outside the int range, goes to the catch below.
            grantCount = Integer.parseInt(grantCountStr);
        } catch (NumberFormatException e) {
            ToastUtils.show("发放量必须小于10000张");
            return;
        }
        double limitMoney = 0;
        if (StringUtils.isNotBlank(limitMoneyStr)) {
            try {
                limitMoney = Double.parseDouble(limitMoneyStr);
            } catch (NumberFormatException e) {
                ToastUtils.show("门槛金额格式不正确");
                return;
            }
        }
        if (mCouponMoney == 0) { // 没选择面值
            ToastUtils.show("必须选择面值");
            return;
        }
        // For example, "0" and "-3" stop here, "10000" passes, and "10001" is stopped by the next
        // check.
        if (grantCount <= 0) {
            ToastUtils.show("发放量必须大于0张");
            return;
        }
        if(grantCount > 10000) {
            ToastUtils.show("发放量必须小于10000张");
            return;
        }
        // Midnight at the start of the chosen start day, in the device's default time zone.
        long beginTime = transYMDtoTimestamp(getText(mDateStartYearTv), getText(mDateStartMonthTv),
                getText(mDateStartDayTv));
        // 为了确保结束日期也能保存到当天,所以设定的时间为结束日期的23:59:59, 即可实现该效果
        long endTime =  transYMDtoTimestamp(getText(mDateEndYearTv),getText(mDateEndMonthTv),
                (Integer.parseInt(getText(mDateEndDayTv)) + 1) + "") - 1000;
        // endTime parses day + 1 and subtracts 1000 ms. Lenient SimpleDateFormat rolls an
        // overflowing day into the next month, so month 1 day 31 becomes the 1st of month 2 at
        // 00:00:00, minus one second. A start and end on the same day therefore pass this check.
        if (beginTime > endTime) {
            ToastUtils.show("结束时间不能小于开始时间");
            return;
        }
        // The dialog is shown before the request, so it stays up until one of the callbacks
        // dismisses it.
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "保存中...", false);
        mProgressDialog.show();
        CouponManager.setMemberCouponTemplate(couponName, mCouponMoney, limitMoney, grantCount, beginTime,
                endTime, new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // Posts a MemberCouponEvent with the available tag (1) on the default
                        // EventBus, for any registered subscriber.
                        EventBus.getDefault().post(new MemberCouponEvent(MemberCouponManagerActivity
                                .MEMBER_COUPON_TAG_AVAILABLE));
                        TastyToastUtils.show("优惠券创建成功", 1);
                        // This is true only when the screen was launched with the extra set.
                        // createCoupon in the manager screen passes false.
                        if (isFinishOpenActivity) {
                            MemberCouponManagerActivity.startActivity(CreateCouponActivity.this);
                        }
                        mProgressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the screen stays open with the entered values, so the user
                        // can save again.
                        mProgressDialog.dismiss();
                        TastyToastUtils.show(msg, 3);
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Tapping any of the three parts of a date opens the picker for that whole date.
        switch (view.getId()) {
            case R.id.tv_validity_date_end_year:
            case R.id.tv_validity_date_end_month:
            case R.id.tv_validity_date_end_day:
                mEndDatePicker.show();
                break;
            case R.id.tv_validity_date_start_year:
            case R.id.tv_validity_date_start_month:
            case R.id.tv_validity_date_start_day:
                mStartDatePicker.show();
                break;
            default: break;
        }
    }

    /*
     * 初始化开始时间弹出框
     */
    private void initStartDatePicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        mStartDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                mDateStartYearTv.setText(""+year);
                mDateStartMonthTv.setText(""+(monthOfYear+1));
                mDateStartDayTv.setText(""+dayOfMonth);
                // Checks that the end picker exists before using it. onCreate builds the end
                // picker right after this one.
                if (mEndDatePicker != null) {
                    // Moves the end picker's upper limit to 180 days after midnight of the chosen
                    // start day.
                    mEndDatePicker.getDatePicker().setMaxDate(MAX_TIME_INTERVAL +
                            transYMDtoTimestamp(String.valueOf(year),
                            String.valueOf(monthOfYear + 1), String.valueOf(dayOfMonth)));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Subtracting one second keeps today selectable, while earlier days cannot be picked.
        mStartDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        // 7,776,000,000 ms is 90 × 86,400,000 ms.
        mStartDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() + 7776000000L); // 最多设定到90天后
    }

    /*
     * 初始化结束时间弹出层
     */
    private void initEndDatePicker() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        mEndDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                mDateEndYearTv.setText(""+year);
                mDateEndMonthTv.setText(""+(monthOfYear+1));
                mDateEndDayTv.setText(""+dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // This has the same lower limit as the start picker. The upper limit is now + 180 days
        // until a start date is picked.
        mEndDatePicker.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
        mEndDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis()+MAX_TIME_INTERVAL);
    }

    /**
     * Returns the trimmed text of a date field, which is then passed to transYMDtoTimestamp.
     */
    private String getText(TextView textView) {
        return textView.getText().toString().trim();
    }


    /**
     * Joins the parts as year/month/day 00:00:00 and parses that in the default time zone;
     * single-digit values such as 7 still match MM and dd. A new formatter is made on each call,
     * and input that cannot be parsed prints the stack trace and returns 0.
     */
    private long transYMDtoTimestamp(String year, String month, String day) {
        String dateStr = year + "/" + month + "/" + day + " 00:00:00";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
