/*
 * Shows a full-screen filter for withdrawal records and returns the chosen filter to the calling
 * screen. The filter holds a status, a minimum and maximum price, and a start and end date.
 * onCreate binds the views, wires the dismiss area, the two date pickers and the click handlers,
 * and builds the status spinner. It then pre-fills the form from the launching Intent's extras,
 * using the same FILTER_* keys it writes back later. Picking a start date limits the earliest end
 * date, and picking an end date limits the latest start date. Commit packs the current values into
 * an Intent, sets FILTER_RESULT_CODE as the result and finishes the activity.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 提现记录筛选对话框
 */
public class WithdrawRecordFilterDialogActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Result code passed to setResult on commit. Closing by tapping the top area finishes without
     * setting a result.
     */
    public static final int FILTER_RESULT_CODE = 222;

    @Bind(R.id.withdraw_filter_top_view)
    View mTopView;

    @Bind(R.id.product_status_spinner)
    NiceSpinner mProductStatusSpinner;

    @Bind(R.id.et_min_price)
    EditText mEtMinPrice;

    @Bind(R.id.et_max_price)
    EditText mEtMaxPrice;

    // 开始时间：年
    @Bind(R.id.tv_validity_date_start_year)
    TextView tvValidityDateStartYear;
    // 开始时间：月
    @Bind(R.id.tv_validity_date_start_month)
    TextView tvValidityDateStartMonth;
    // 开始时间：日
    @Bind(R.id.tv_validity_date_start_day)
    TextView tvValidityDateStartDay;

    // 结束时间：年
    @Bind(R.id.tv_validity_date_end_year)
    TextView tvValidityDateEndYear;
    // 结束时间：月
    @Bind(R.id.tv_validity_date_end_month)
    TextView tvValidityDateEndMonth;
    // 结束时间：日
    @Bind(R.id.tv_validity_date_end_day)
    TextView tvValidityDateEndDay;

    @Bind(R.id.withdraw_filter_commit_btn)
    TextView mCommitBtn;

    private DatePickerDialog mStartDatePicker;
    private DatePickerDialog mEndDatePicker;

    /**
     * These extra keys are read in fillFilterData and written in onClick, so the caller must use
     * the same names both to send and to receive.
     */
    public static final String FILTER_TYPE = "filter_type";
    public static final String FILTER_MIN_PRICE = "filter_min_price";
    public static final String FILTER_MAX_PRICE = "filter_max_price";
    public static final String FILTER_START_TIME = "filter_start_time";
    public static final String FILTER_END_TIME = "filter_end_time";


    /**
     * Status codes in the same order as the spinner's labels: position i in the spinner maps to
     * mStatusIntList.get(i).
     */
    private List<Integer> mStatusIntList;

    /**
     * -1 is the "全部" (all) code at position 0 of the status list, so an untouched spinner sends
     * -1.
     */
    private int mFilterType = -1;
    private String mFilterStartTime;
    private String mFilterEndTime;
    private double mFilterMinPrice = 0;
    private double mFilterMaxPrice = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because the lookups search the layout
        // that setContentView installs.
        setContentView(R.layout.activity_withdraw_record_filter_dialog);
        ButterKnife.bind(this);
        // Forces the window to fill the screen, so the top view covers the area the user taps to
        // dismiss the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // initStatusSpinner must run before fillFilterData, because the pre-fill loop reads
        // mStatusIntList.
        initStatusSpinner();
        Intent intent = getIntent();
        if(intent != null){
            fillFilterData(intent);
        }
    }

    /**
     * Copies the incoming extras into the views. A missing FILTER_TYPE defaults to -1, which
     * selects position 0.
     */
    private void fillFilterData(Intent intent){
        mFilterType = intent.getIntExtra(FILTER_TYPE,-1);
        // Finds the first spinner position whose code equals the incoming type. For example, type
        // 2 matches position 3, "已拒绝". A code that is not in the list leaves the spinner's current
        // selection unchanged.
        for(int i=0;i<mStatusIntList.size();i++){
            if(mFilterType == mStatusIntList.get(i)){
                mProductStatusSpinner.setSelectedIndex(i);
                break;
            }
        }
        // The minimum is always written. With no extra, the field shows String.valueOf(0.0), which
        // is "0.0".
        mEtMinPrice.setText(String.valueOf(intent.getDoubleExtra(FILTER_MIN_PRICE,0)));
        // A maximum of 0 leaves the field empty. That matches commit, which turns an empty field
        // into 0.
        if(intent.getDoubleExtra(FILTER_MAX_PRICE,0) != 0){
            mEtMaxPrice.setText(String.valueOf(intent.getDoubleExtra(FILTER_MAX_PRICE,0)));
        }
        if(StringUtils.isNotBlank(intent.getStringExtra(FILTER_START_TIME))){
            fillDate(intent.getStringExtra(FILTER_START_TIME),tvValidityDateStartYear,tvValidityDateStartMonth,tvValidityDateStartDay);
        }

        if(StringUtils.isNotBlank(intent.getStringExtra(FILTER_END_TIME))){
            fillDate(intent.getStringExtra(FILTER_END_TIME),tvValidityDateEndYear,tvValidityDateEndMonth,tvValidityDateEndDay);
        }
    }


    /**
     * 填充年月日
     *
     * @param date
     * @param tvYear
     * @param tvMonth
     * @param tvDay
     */
    private void fillDate(String date, TextView tvYear, TextView tvMonth, TextView tvDay) {
        // Expects the "year-month-day" form that onClick builds on commit.
        LogUtils.e("日期","s = " + date);
        String regex = "-";
        String[]  s = date.split(regex);
        // Fewer than three dash-separated parts leaves all three views untouched. Parts after the
        // third are ignored.
        if(s != null && s.length >= 3){
            tvYear.setText(s[0]);
            tvMonth.setText(s[1]);
            tvDay.setText(s[2]);
        }
    }

    private void initView() {

        // Tapping the top view closes the screen without calling setResult, so the caller receives
        // no filter Intent from this path.
        mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawRecordFilterDialogActivity.this.finish();
            }
        });

        // Both pickers are created before initClick wires the date views. Each picker's callback
        // also checks the other picker for null before changing its limits.
        initStartDatePicker();
        initEndDatePicker();
        initClick();
    }

    /**
     * Builds the two parallel lists of codes and labels. Both lists must keep the same length and
     * order, because selection is mapped by index.
     */
    private void initStatusSpinner(){
        mStatusIntList = new ArrayList<>();
        mStatusIntList.add(-1);
        mStatusIntList.add(0);
        mStatusIntList.add(1);
        mStatusIntList.add(2);
        mStatusIntList.add(3);
        List<String> statusStrlist = new ArrayList<>();
        statusStrlist.add("全部");
        statusStrlist.add("处理中");
        statusStrlist.add("已完成");
        statusStrlist.add("已拒绝");
        statusStrlist.add("已冻结");
        mProductStatusSpinner.attachDataSource(statusStrlist);
        mProductStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the code for the chosen position. For example, position 1, "处理中", stores
                // 0.
                mFilterType = mStatusIntList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * All seven views use this activity's onClick, which routes by view id.
     */
    private void initClick() {
        tvValidityDateStartYear.setOnClickListener(this);
        tvValidityDateStartMonth.setOnClickListener(this);
        tvValidityDateStartDay.setOnClickListener(this);
        tvValidityDateEndYear.setOnClickListener(this);
        tvValidityDateEndMonth.setOnClickListener(this);
        tvValidityDateEndDay.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    private void initStartDatePicker() {
        // The picker opens on today's date, read from a Calendar instance.
        Calendar c = Calendar.getInstance(Locale.CHINA);

        mStartDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 选择之后，转化为时间戳
                tvValidityDateStartYear.setText("" + year);
                // DatePicker months start at 0, so 1 is added before display. For example,
                // monthOfYear 0 is shown as "1".
                tvValidityDateStartMonth.setText("" + (monthOfYear + 1));
                tvValidityDateStartDay.setText("" + dayOfMonth);
                if (mEndDatePicker != null) {
                    // The end picker's earliest date becomes midnight of the chosen start day plus
                    // one second. If the timestamp parse fails, the limit falls back to 0 + 1000
                    // ms.
                    mEndDatePicker.getDatePicker().setMinDate(transYMDtoTimestamp(String.valueOf(year),
                            String.valueOf(monthOfYear + 1), String.valueOf(dayOfMonth)) + 1000);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // Before any end date is picked, the start picker's latest date is one second before the
        // moment the picker was created.
        mStartDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
    }

    private void initEndDatePicker() {
        Calendar c = Calendar.getInstance(Locale.CHINA);

        mEndDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 选择之后，转化为时间戳
                tvValidityDateEndYear.setText("" + year);
                tvValidityDateEndMonth.setText("" + (monthOfYear + 1));
                tvValidityDateEndDay.setText("" + dayOfMonth);
                if (mStartDatePicker != null) {
                    // The start picker's latest date becomes midnight of the chosen end day.
                    mStartDatePicker.getDatePicker().setMaxDate(transYMDtoTimestamp(String.valueOf(year),
                            String.valueOf(monthOfYear + 1), String.valueOf(dayOfMonth)));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));

    }

    @Override
    public void onClick(View v) {
        // Tapping any part of a date opens that date's single picker.
        switch (v.getId()) {
            case R.id.tv_validity_date_start_year:
            case R.id.tv_validity_date_start_month:
            case R.id.tv_validity_date_start_day:
                mStartDatePicker.show();
                break;
            case R.id.tv_validity_date_end_year:
            case R.id.tv_validity_date_end_month:
            case R.id.tv_validity_date_end_day:
                mEndDatePicker.show();
                break;
            case R.id.withdraw_filter_commit_btn:
                Intent filterIntent = new Intent();
                filterIntent.putExtra(FILTER_TYPE,mFilterType);
                String itemMinStock = mEtMinPrice.getText().toString().trim();
                String itemMaxStock = mEtMaxPrice.getText().toString().trim();
                // An empty price field becomes "0", so parsePrice returns 0.0 and never has to
                // parse an empty string.
                if ("".equals(itemMinStock)) {
                    itemMinStock = "0";
                }
                if ("".equals(itemMaxStock)) {
                    itemMaxStock = "0";
                }
                filterIntent.putExtra(FILTER_MIN_PRICE,parsePrice(itemMinStock));
                filterIntent.putExtra(FILTER_MAX_PRICE,parsePrice(itemMaxStock));

                // A date is sent only if its year text is non-blank. Otherwise an empty string is
                // sent, which fillFilterData skips the next time the screen opens. Months and days
                // are not zero-padded, so they round-trip through fillDate's split on "-".
                if(StringUtils.isNotBlank(getText(tvValidityDateStartYear))){
                    filterIntent.putExtra(FILTER_START_TIME,getText(tvValidityDateStartYear) + "-" + getText(tvValidityDateStartMonth) + "-" + getText(tvValidityDateStartDay));
                }else {
                    filterIntent.putExtra(FILTER_START_TIME,"");
                }

                if(StringUtils.isNotBlank(getText(tvValidityDateEndYear))){
                    filterIntent.putExtra(FILTER_END_TIME,getText(tvValidityDateEndYear) + "-" + getText(tvValidityDateEndMonth) + "-" + getText(tvValidityDateEndDay));
                }else {
                    filterIntent.putExtra(FILTER_END_TIME,"");
                }
                // The caller must check for FILTER_RESULT_CODE rather than RESULT_OK to read this
                // Intent.
                setResult(FILTER_RESULT_CODE,filterIntent);
                finish();
                break;
        }
    }

    private String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Text that is not a number, such as "1.2.3", returns 0 instead of throwing, so commit always
     * produces a double.
     */
    private double parsePrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * 把年月日转换成时间戳
     *
     * @param year    年
     * @param month   月
     * @param day     日
     * @return 时间戳，解析失败返回0
     */
    private long transYMDtoTimestamp(String year, String month, String day) {
        // Builds a string such as "Y/3/5 00:00:00". Single-digit month and day values still parse
        // against the MM and dd patterns. The result is midnight in the device's default time
        // zone.
        String time = year + "/" + month + "/" + day + " 00:00:00";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date;
        try {
            date = formatter.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
