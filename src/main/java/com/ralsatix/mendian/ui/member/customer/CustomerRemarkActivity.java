/*
 * Shows a member's remark profile as an editable form and saves the changes. The form covers name,
 * phone, birthday, gender, bust/waist/hip, height, weight, character and occupation tags with a
 * free-text last tag, income, address and a note. onCreate binds the views and wires the
 * listeners, then fills the form either from a MemberMemoBean passed in the intent or, if there is
 * none, from ChatManager.getMemberInfo. showData copies the bean into the widgets and builds the
 * spinner ranges and the tag adapters. After that, the listeners keep the date, the measurements,
 * the address parts and the last-tag flags in fields. The title bar's right icon runs
 * getAllEditData, which writes everything back into the same bean, sends it with
 * ChatManager.updateMemberInfo, and on success returns the bean as the activity result.
 */
package com.ralsatix.mendian.ui.member.customer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.model.MemberMemoBean;
import com.ralsatix.mendian.model.MemberOptionSelect;
import com.ralsatix.mendian.model.OptionsBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.address.AddressPickerDialog;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ListUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.flowlayout.NewFlowLayout;
import com.ralsatix.mendian.widgets.flowlayout.TagAdapter;
import com.ralsatix.mendian.widgets.flowlayout.TagFlowLayout;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomerRemarkActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.customer_remark_bar)
    TitleBar mTitleBar;
    @Bind(R.id.customer_info_img)
    ImageView mImge;
    @Bind(R.id.customer_info_name)
    TextView mNickName;
    @Bind(R.id.customer_info_label)
    TextView mCustomerLabel;
    @Bind(R.id.customer_info_time)
    TextView mCustomerTime;
    @Bind(R.id.customer_remark_name)
    EditText mEditName;
    @Bind(R.id.customer_remark_phone)
    EditText mEditPhone;
    @Bind(R.id.customer_remark_year)
    TextView mYear;
    @Bind(R.id.customer_remark_month)
    TextView mMonth;
    @Bind(R.id.customer_remark_day)
    TextView mDay;
    @Bind(R.id.customer_remark_birthday)
    LinearLayout mBirthDayLayout;
    @Bind(R.id.customer_remark_sex_rb_1)
    RadioButton mSexRb1;
    @Bind(R.id.customer_remark_sex_rb_2)
    RadioButton mSexRb2;
    @Bind(R.id.customer_remark_sex_rg)
    RadioGroup mSexRg;
    @Bind(R.id.customer_remark_bust)
    NiceSpinner mSpinnerBust;
    @Bind(R.id.customer_remark_waist)
    NiceSpinner mSpinnerWaist;
    @Bind(R.id.customer_remark_hipline)
    NiceSpinner mSpinnerHipline;
    @Bind(R.id.customer_remark_heigh)
    EditText mEditHeigh;
    @Bind(R.id.customer_remark_weigh)
    EditText mEditWeigh;
    @Bind(R.id.customer_remark_character)
    TagFlowLayout mTagCharacter;
    @Bind(R.id.customer_remark_occupation)
    TagFlowLayout mTagOccupation;
    @Bind(R.id.customer_remark_income)
    TagFlowLayout mTagIncome;
    @Bind(R.id.customer_remark_address)
    TextView mAddress;
    @Bind(R.id.customer_remark_address_detail)
    EditText mEditAddressDetail;
    @Bind(R.id.customre_remark_content)
    EditText mEditContent;
    @Bind(R.id.customre_remark_content_count)
    TextView mContentCount;
    @Bind(R.id.customer_info_header_layout)
    View customerHeaderLayout;
    @Bind(R.id.customer_remark_birthday_empty)
    View mBirthdayEmpty;
    @Bind(R.id.customer_remark_sex_empty)
    TextView mSexEmpty;

    /**
     * The profile being shown and edited. showData reads from it, and getAllEditData writes into
     * the same object before sending it. Until it is set, saving does nothing and the birthday
     * picker cannot open.
     */
    private MemberMemoBean memberMemoBean;
    /**
     * Selected birthday. month is zero-based like Calendar and DatePicker, so initDate subtracts
     * one from the bean's month and getAllEditData adds one back.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Captured once in onCreate. It supplies today's date for missing birthday parts and for the
     * picker's upper bound.
     */
    private Calendar calendar;
    /**
     * Falls back to 0 when the intent has no member_id. The same id is used both to fetch and to
     * update.
     */
    private long memberId;
    private AddressPickerDialog mPickerDialog;
    /**
     * Address parts sent on save. showData overwrites them from the bean and the address picker
     * callback replaces them.
     */
    private String mProvinceName = "";
    private String mCityName = "";
    private String mAreaName = "";
    /**
     * Candidate values for each spinner, filled by showData from the bean's start/end range. A
     * spinner position indexes straight into its list.
     */
    List<Integer> mSpinnerBustList = new ArrayList<>();
    List<Integer> mSpinnerWaistList = new ArrayList<>();
    List<Integer> mSpinnerHiplineList = new ArrayList<>();
    /**
     * The selected measurement values themselves, not spinner positions. They start as the bean's
     * saved sizes and follow later spinner selections.
     */
    private int mSelectBust;
    private int mSelectWaist;
    private int mSelectHipline;
    /**
     * True while the last, free-text tag of the character or occupation layout is selected. It
     * decides that tag's icon and whether its edit text is saved.
     */
    private boolean isCharacterLastChecked;
    private boolean isOccupationLastChecked;
    private TagAdapter<OptionsBean> mCharacterAdapter;
    private LayoutInflater mInflater;
    private TagAdapter<OptionsBean> mOccupationAdapter;
    private TagAdapter<OptionsBean> mIncomeAdapter;
    List<OptionsBean> mCharacterList = new ArrayList<>();
    List<OptionsBean> mOccupationList = new ArrayList<>();
    List<OptionsBean> mIncomeList = new ArrayList<>();
    /**
     * The last tag's inflated views, replaced each time getView builds that position. The select
     * and click listeners and getTagMemo read them, so they stay null until the last tag has been
     * drawn.
     */
    private View characterLastView;
    private TextView characterTextView;
    private EditText characterEditText;
    private View occupationLastView;
    private TextView occupationTextView;
    private EditText occupationEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_remark);
        ButterKnife.bind(this);
        // customer_info carries a ready bean; member_id is the id used for fetching and saving.
        memberMemoBean = (MemberMemoBean) getIntent().getSerializableExtra("customer_info");
        memberId = getIntent().getLongExtra("member_id", 0);
        mInflater = LayoutInflater.from(this);
        calendar = Calendar.getInstance();
        // Views and listeners are set up before any data arrives. showData only fills widgets and
        // assumes these listeners already exist.
        initView();
        initClick();
        //备注回显数据
        if (memberMemoBean != null) {
            showData();
        } else {
            getData();
        }
    }

    /**
     * Sets year, month and day from the stored birthday, using today's value for each part that is
     * 0 or negative, then shows them. tempMouth is one-based and is decremented. For example,
     * (1990, 3, 0) gives year 1990, month 2 (March) and today's day of the month.
     */
    private void initDate(int tempYear, int tempMouth, int tempDay) {
        if (tempYear > 0) {
            year = tempYear;
        } else {
            year = calendar.get(Calendar.YEAR);
        }

        if (tempMouth > 0) {
            month = tempMouth - 1;
        } else {
            month = calendar.get(Calendar.MONTH);
        }
        if (tempDay > 0) {
            day = tempDay;
        } else {
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        setDateShow();
    }

    //从详情中获取会员信息
    private void getData() {
        ChatManager.getMemberInfo(memberId, new RequestListener<MemberMemoBean>() {
            @Override
            public void onSuccess(MemberMemoBean memberMemoBeaninFo) {
                if (memberMemoBeaninFo != null) {
                    memberMemoBean = memberMemoBeaninFo;
                    showData();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(CustomerRemarkActivity.this, msg);
            }
        });
    }

    private void showData() {
        String userIcon = memberMemoBean.getUserIcon();
        GlideUtils.setImage(this, userIcon, mImge, false, R.drawable.bad_img_bg);
        mNickName.setText(memberMemoBean.getUserNickname());
        // The label is visible only when getIs48HourBefore returns 0.
        mCustomerLabel.setVisibility(memberMemoBean.getIs48HourBefore() == 0 ? View.VISIBLE : View.GONE);
        mCustomerTime.setText(memberMemoBean.getRegTime());
        // The placeholder text for each input comes from the server with the profile.
        mEditName.setHint(memberMemoBean.getName_tip());
        mEditPhone.setHint(memberMemoBean.getPhone_tip());
        mEditHeigh.setHint(memberMemoBean.getHeight_tip());
        mEditWeigh.setHint(memberMemoBean.getWeight_tip());
        mEditAddressDetail.setHint(memberMemoBean.getAddress_tip());
        mEditContent.setHint(memberMemoBean.getOther_input_tip());

        mEditName.setText(memberMemoBean.getMemo_name());
        mEditPhone.setText(memberMemoBean.getMemo_phone());
        //生日回显
        initDate(memberMemoBean.getBirthday_year(), memberMemoBean.getBirthday_month(), memberMemoBean.getBirthday_day());
        //性别回显
        if (memberMemoBean.getMemo_gender() != null) {
            String sex = memberMemoBean.getMemo_gender();
            if ("男".equals(sex)) {
                mSexRg.check(R.id.customer_remark_sex_rb_1);
            } else if ("女".equals(sex)) {
                mSexRg.check(R.id.customer_remark_sex_rb_2);
            }
        }
        //身高体重回显
        mEditHeigh.setText(memberMemoBean.getHeight());
        mEditWeigh.setText(memberMemoBean.getWeight());

        //三围数据范围 回显
        for (int i = memberMemoBean.getStart_bust(); i <= memberMemoBean.getEnd_bust(); i++) {
            mSpinnerBustList.add(i);
        }
        for (int i = memberMemoBean.getStart_waist(); i <= memberMemoBean.getEnd_waist(); i++) {
            mSpinnerWaistList.add(i);
        }
        for (int i = memberMemoBean.getStart_hip(); i <= memberMemoBean.getEnd_hip(); i++) {
            mSpinnerHiplineList.add(i);
        }
        mSpinnerBust.attachDataSource(mSpinnerBustList);
        mSpinnerWaist.attachDataSource(mSpinnerWaistList);
        mSpinnerHipline.attachDataSource(mSpinnerHiplineList);
        //三围数据选择回显
        mSelectBust = memberMemoBean.getBust_size();
        int mSelectBustIndex = getSpinnerSelectedIndex(mSelectBust, mSpinnerBustList);
        if (mSelectBustIndex != -1) {
            mSpinnerBust.setSelectedIndex(mSelectBustIndex);
        }
        mSelectWaist = memberMemoBean.getWaist_size();
        int mSelectWaistIndex = getSpinnerSelectedIndex(mSelectWaist, mSpinnerWaistList);
        if (mSelectWaistIndex != -1) {
            mSpinnerWaist.setSelectedIndex(mSelectWaistIndex);
        }
        mSelectHipline = memberMemoBean.getHip_size();
        int mSelectHiplineIndex = getSpinnerSelectedIndex(mSelectHipline, mSpinnerHiplineList);
        if (mSelectHiplineIndex != -1) {
            mSpinnerHipline.setSelectedIndex(mSelectHiplineIndex);
        }

        // The three option lists come from the bean. For character and occupation, the adapters
        // treat the last entry as the free-text option.
        mCharacterList = memberMemoBean.getCharacterOption().getOptions();
        mOccupationList = memberMemoBean.getCareerOption().getOptions();
        mIncomeList = memberMemoBean.getEarningOption().getOptions();
        //性格 flowLayout初始化
        Map<String, Object> mCharaMap = getFlowLayoutSelectSet(mCharacterList, memberMemoBean.getMemoCharacter(), isCharacterLastChecked);
        isCharacterLastChecked = (boolean) mCharaMap.get("checked");
        initCharacterFlowLayout(mCharacterList);
        // The map value is cast back to the raw Set built by getFlowLayoutSelectSet, which holds
        // adapter positions.
        mCharacterAdapter.setSelectedList((Set) mCharaMap.get("set"));
        //职业 flowLayout初始化
        Map<String, Object> mOccupationMap = getFlowLayoutSelectSet(mOccupationList, memberMemoBean.getMemoCareer(), isOccupationLastChecked);
        isOccupationLastChecked = (boolean) mOccupationMap.get("checked");
        initOccupationFlowLayout(mOccupationList);
        mOccupationAdapter.setSelectedList((Set) mOccupationMap.get("set"));
        //收入 flowLayout初始化
        initIncomeFlowLayout(mIncomeList);
        // Income is a single choice stored as an option id, and 0 or less means nothing was saved.
        // If several options share the id, the last match is the one selected.
        if (memberMemoBean.getMemo_earning() > 0) {
            for (int i = 0; i < mIncomeList.size(); i++) {
                if (mIncomeList.get(i).getId() == memberMemoBean.getMemo_earning()) {
                    mIncomeAdapter.setSelectPosition(i);
                }
            }
        }
        //地址回显
        mProvinceName = memberMemoBean.getMemo_province_name();
        mCityName = memberMemoBean.getMemo_city_name();
        mAreaName = memberMemoBean.getDistrict_name();
        mAddress.setText(mProvinceName + mCityName + mAreaName);
        //地址详情
        mEditAddressDetail.setText(memberMemoBean.getMemo_address_detail());
        //其他说明
        String contentText = memberMemoBean.getMemo_content();
        mEditContent.setText(contentText);
        // mEditContent.setText has already fired the watcher from initClick, which counted the
        // trimmed text. This line runs after it and sets the count from the untrimmed length.
        int contentLength = 0;
        if (StringUtils.isNotBlank(contentText)) {
            contentLength = contentText.length();
        }
        mContentCount.setText("(" + contentLength + "/400)");
    }

    //性格、职业回显参数解析
    private Map<String, Object> getFlowLayoutSelectSet(List<OptionsBean> mOptionsList, MemberOptionSelect memberOptionSelect, boolean isLastChecked) {
        Map<String, Object> map = new HashMap<>();
        Set<Integer> set = new HashSet<>();
        if (memberOptionSelect != null) {
            String selected_ids = memberOptionSelect.getSelected_ids();
            if (StringUtils.isNotBlank(selected_ids)) {
                List<Integer> selectList = ListUtils.strFormatList(selected_ids);
                if (selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = 0; j < mOptionsList.size(); j++) {
                            if (mOptionsList.get(j).getId() == selectList.get(i)) {
                                if (selectList.get(i) == -1) {
                                    isLastChecked = true;
                                }
                                set.add(j);
                                break;
                            }
                        }
                    }
                } else {
                    // A non-blank string that parses to no ids shows a format-error toast and
                    // preselects nothing.
                    ToastUtils.show(CustomerRemarkActivity.this, "数据格式错误");
                }
            }
        }
        map.put("set", set);
        map.put("checked", isLastChecked);
        return map;
    }

    //获取对象数据中在list集合中的角标
    private int getSpinnerSelectedIndex(int size, List<Integer> mSpinnerBustList) {
        for (int i = 0; i < mSpinnerBustList.size(); i++) {
            if (mSpinnerBustList.get(i) == size) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Income tags all use one layout and icon. The chosen tag is read back later through
     * mTagIncome.getSelectedList in getAllEditData.
     */
    private void initIncomeFlowLayout(List<OptionsBean> mIncomeList) {
        mTagIncome.setAdapter(mIncomeAdapter = new TagAdapter<OptionsBean>(mIncomeList) {
            @Override
            public View getView(NewFlowLayout parent, int position, OptionsBean optionsBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_flow_view, mTagIncome, false);
                tv.setText(optionsBean.getText());
                setTagFlowDraw(tv, R.drawable.tag_view_oval_bg);
                return tv;
            }
        });
    }

    /**
     * Builds the occupation tags. Every position except the last is a plain tag, and the last is a
     * label with an edit text for a custom value.
     */
    private void initOccupationFlowLayout(final List<OptionsBean> mOccupationList) {
        mTagOccupation.setAdapter(mOccupationAdapter = new TagAdapter<OptionsBean>(mOccupationList) {
            @Override
            public View getView(NewFlowLayout parent, final int position, OptionsBean optionsBean) {
                View view;
                // With an empty list, size()-1 is -1, so no position takes the free-text branch.
                if (position == mOccupationList.size() - 1) {
                    occupationLastView = mInflater.inflate(R.layout.tag_flow_edit_view, mTagOccupation, false);
                    occupationTextView = (TextView) occupationLastView.findViewById(R.id.tag_flow_edit_text);
                    occupationEditText = (EditText) occupationLastView.findViewById(R.id.tag_flow_edit);
                    occupationTextView.setText(optionsBean.getText());
                    // When the flag is set, the saved custom career text is put into the edit box
                    // and the checked icon is shown.
                    if (isOccupationLastChecked) {
                        occupationEditText.setText(memberMemoBean.getMemoCareer().getOther());
                        setTagFlowDraw(occupationTextView, R.drawable.tag_view_oval_check);
                    } else {
                        setTagFlowDraw(occupationTextView, R.drawable.tag_view_oval_normal);
                    }
                    view = occupationLastView;
                } else {
                    view = mInflater.inflate(R.layout.tag_flow_view, mTagOccupation, false);
                    ((TextView) view).setText(optionsBean.getText());
                    setTagFlowDraw((TextView) view, R.drawable.tag_view_oval_bg);
                }
                return view;
            }
        });
        // When the selection changes, a set containing the last position marks that tag checked
        // and gives it the checked icon. Otherwise the flag is cleared without redrawing, and the
        // click listener resets the icon.
        mTagOccupation.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    for (Integer integer : selectPosSet) {
                        if (mOccupationList.size() - 1 == integer) {
                            isOccupationLastChecked = true;
                            setTagFlowDraw(occupationTextView, R.drawable.tag_view_oval_check);
                            return;
                        }
                    }
                }
                isOccupationLastChecked = false;
            }
        });
        mTagOccupation.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, NewFlowLayout parent) {
                // Resets the last tag's icon to normal whenever it is not selected after a tag
                // click.
                if (!isOccupationLastChecked) {
                    setTagFlowDraw(occupationTextView, R.drawable.tag_view_oval_normal);
                }
                return true;
            }
        });
    }

    /**
     * Same structure as the occupation layout, except that plain tags get the rectangle icon and
     * the last tag switches between tag_view_check and tag_view_normal.
     */
    private void initCharacterFlowLayout(final List<OptionsBean> mCharacterList) {
        //性格 TagFlowLayout 设置
        mTagCharacter.setAdapter(mCharacterAdapter = new TagAdapter<OptionsBean>(mCharacterList) {
            @Override
            public View getView(NewFlowLayout parent, final int position, OptionsBean optionsBean) {
                View view;
                if (position == mCharacterList.size() - 1) {
                    characterLastView = mInflater.inflate(R.layout.tag_flow_edit_view, mTagCharacter, false);
                    characterTextView = (TextView) characterLastView.findViewById(R.id.tag_flow_edit_text);
                    characterEditText = (EditText) characterLastView.findViewById(R.id.tag_flow_edit);
                    characterTextView.setText(optionsBean.getText());
                    if (isCharacterLastChecked) {
                        characterEditText.setText(memberMemoBean.getMemoCharacter().getOther());
                        setTagFlowDraw(characterTextView, R.drawable.tag_view_check);
                    } else {
                        setTagFlowDraw(characterTextView, R.drawable.tag_view_normal);
                    }
                    view = characterLastView;
                } else {
                    view = mInflater.inflate(R.layout.tag_flow_view, mTagCharacter, false);
                    ((TextView) view).setText(optionsBean.getText());
                    setTagFlowDraw((TextView) view, R.drawable.tag_view_rectangle_bg);
                }
                return view;
            }
        });
        mTagCharacter.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    for (Integer integer : selectPosSet) {
                        if (mCharacterList.size() - 1 == integer) {
                            isCharacterLastChecked = true;
                            setTagFlowDraw(characterTextView, R.drawable.tag_view_check);
                            return;
                        }
                    }
                }
                isCharacterLastChecked = false;
            }
        });
        mTagCharacter.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, NewFlowLayout parent) {
                if (!isCharacterLastChecked) {
                    setTagFlowDraw(characterTextView, R.drawable.tag_view_normal);
                }
                return true;
            }
        });
    }

    /**
     * Puts the drawable to the left of the text. setCompoundDrawables uses the drawable's bounds,
     * so they are set here to its minimum size or nothing would be drawn.
     */
    private void setTagFlowDraw(TextView textView, int drawableRID) {
        Drawable drawableNo = getResources().getDrawable(drawableRID);
        drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
        textView.setCompoundDrawables(drawableNo, null, null, null);
    }

    //收集所有数据并提交
    private void getAllEditData() {
        if (memberMemoBean == null) {
            return;
        }
        memberMemoBean.setMemo_name(getViewText(mEditName));
        memberMemoBean.setMemo_phone(getViewText(mEditPhone));
        memberMemoBean.setBirthday_year(year);
        // Converts the zero-based month back to one-based; a picked March (2) is saved as 3.
        memberMemoBean.setBirthday_month(month + 1);
        memberMemoBean.setBirthday_day(day);

        String sex = "";
        // With no gender chosen the checked id is -1, findViewById gives null and an empty string
        // is saved. Otherwise the button's label text becomes the saved value.
        RadioButton viewById = (RadioButton) findViewById(mSexRg.getCheckedRadioButtonId());
        if (viewById != null) {
            sex = viewById.getText().toString();
        }
        memberMemoBean.setMemo_gender(sex);
        memberMemoBean.setBust_size(mSelectBust);
        memberMemoBean.setWaist_size(mSelectWaist);
        memberMemoBean.setHip_size(mSelectHipline);
        memberMemoBean.setHeight(getViewText(mEditHeigh));
        memberMemoBean.setWeight(getViewText(mEditWeigh));
        memberMemoBean.setMemo_province_name(mProvinceName);
        memberMemoBean.setMemo_city_name(mCityName);
        memberMemoBean.setDistrict_name(mAreaName);
        memberMemoBean.setMemo_address_detail(getViewText(mEditAddressDetail));
        memberMemoBean.setMemo_content(getViewText(mEditContent));

        // getTagMemo changes the bean's option objects in place, and its return value is not used
        // here. Both option objects must be non-null.
        getTagMemo(mCharacterList, mTagCharacter, isCharacterLastChecked, characterEditText, memberMemoBean.getMemoCharacter());
        getTagMemo(mOccupationList, mTagOccupation, isOccupationLastChecked, occupationEditText, memberMemoBean.getMemoCareer());
        // If several positions are selected, the one iterated last wins. With nothing selected,
        // the previous memo_earning is kept.
        Set<Integer> selectedList = mTagIncome.getSelectedList();
        if (selectedList.size() > 0) {
            for (Integer integer : selectedList) {
                memberMemoBean.setMemo_earning(mIncomeList.get(integer).getId());
            }
        }
        // On success the edited bean goes back to the caller under customer_info with
        // CustomerInfoActivity.CUSTOMER_RESULT_CODE, and the activity finishes. On failure the
        // screen stays open and shows the server message.
        ChatManager.updateMemberInfo(memberId, memberMemoBean, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                Intent intent = new Intent();
                intent.putExtra("customer_info", memberMemoBean);
                setResult(CustomerInfoActivity.CUSTOMER_RESULT_CODE, intent);
                CustomerRemarkActivity.this.finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(CustomerRemarkActivity.this, msg);
            }
        });
    }

    /**
     * Turns a tag layout's selected positions into ids joined by commas, in the set's iteration
     * order. For example, positions {0, 2} over ids [3, 5, -1] give "3,-1". The trimmed edit text
     * is stored as other only when the last tag is checked, otherwise an empty string. Both values
     * go into memberOptionSelect, which is returned.
     */
    private MemberOptionSelect getTagMemo(List<OptionsBean> optionsBeenList, TagFlowLayout tagFlowLayout, boolean isChecked, EditText tagEditView, MemberOptionSelect memberOptionSelect) {
        String selectIds = "";
        Set<Integer> set = tagFlowLayout.getSelectedList();
        List<Integer> list = setToList(set);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                selectIds += optionsBeenList.get(list.get(i)).getId();
                if (i < list.size() - 1) {
                    selectIds += ",";
                }
            }
        }
        memberOptionSelect.setSelected_ids(selectIds);
        if (isChecked) {
            memberOptionSelect.setOther(tagEditView.getText().toString().trim());
        } else {
            memberOptionSelect.setOther("");
        }
        return memberOptionSelect;
    }

    /**
     * Copies the set into a list in iteration order so getTagMemo can index it. A null or empty
     * set gives an empty list.
     */
    private <T> List<T> setToList(Set<T> set) {
        List<T> list = new ArrayList<>();
        if (set != null && set.size() > 0) {
            for (T t : set) {
                list.add(t);
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the birthday row is registered with this listener.
        if (v.getId() == R.id.customer_remark_birthday) {
            DatePickerDialog picker = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int years, int monthOfYear,
                                              int dayOfMonth) {
                            // monthOfYear is zero-based, the same as the month field.
                            year = years;
                            month = monthOfYear;
                            day = dayOfMonth;
                            setDateShow();
                        }
                    }, year, month, day);
            picker.setCancelable(true);
            // The lower bound is 1 January of the bean's start_year, and the upper bound is today
            // plus one day through DateUtils.addDay. Reading start_year needs memberMemoBean to be
            // loaded.
            long startTime = DateUtils.YMDFormatDate(memberMemoBean.getStart_year() + "-1-1");
            long endTime = DateUtils.addDay(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH), 1);
            picker.getDatePicker().setMinDate(startTime);
            picker.getDatePicker().setMaxDate(endTime);
            picker.setCanceledOnTouchOutside(true);
            picker.show();
        }
    }

    /**
     * Touching the header, the empty birthday area or the empty gender area hides the keyboard
     * through closeKey.
     */
    private void initView() {
        mTitleBar.setTitle("客户备注");
        closeKey(customerHeaderLayout);
        closeKey(mBirthdayEmpty);
        closeKey(mSexEmpty);
    }

    private void initClick() {
        mTitleBar.setRightDrawable(getResources().getDrawable(R.drawable.customer_info_keep), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllEditData();
            }
        });
        mBirthDayLayout.setOnClickListener(this);
        // Each spinner listener stores the value at the chosen position, so its list must already
        // be filled when a selection fires.
        mSpinnerBust.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectBust = mSpinnerBustList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerWaist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectWaist = mSpinnerWaistList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerHipline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectHipline = mSpinnerHiplineList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each touch-down opens a new address picker. Returning true consumes every touch, so the
        // address field never takes focus or shows the keyboard.
        mAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPickerDialog = new AddressPickerDialog(CustomerRemarkActivity.this,
                            new AddressPickerDialog.OnSelectedListener() {
                                @Override
                                public void setAddress(String province, String provinceCode, String city,
                                                       String cityCode, String region, String regionCode) {
                                    mProvinceName = province;
                                    mCityName = city;
                                    mAreaName = region;
                                    mPickerDialog.dismiss();
                                    // When the picker returns no region, the city is reused as the
                                    // area, so province P, city C and an empty region show as "P C
                                    // C".
                                    if (StringUtils.isBlank(mAreaName)) {
                                        mAreaName = mCityName;
                                    }
                                    mAddress.setText(mProvinceName + " " + mCityName + " "
                                            + mAreaName);
                                }
                            });
                    mPickerDialog.show();
                }
                return true;
            }
        });

        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Counts the trimmed note. The /400 is only displayed; this watcher does not enforce
            // the limit.
            @Override
            public void afterTextChanged(Editable s) {
                String contentText = s.toString().trim();
                if (StringUtils.isNotBlank(contentText)) {
                    mContentCount.setText("(" + contentText.length() + "/400)");
                } else {
                    mContentCount.setText("(0/400)");
                }
            }
        });
    }

    /**
     * Shows the month one-based, taken from the zero-based field.
     */
    private void setDateShow() {
        mYear.setText(String.valueOf(year));
        mMonth.setText(String.valueOf(month + 1));
        mDay.setText(String.valueOf(day));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name for analytics
        // page timing.
        MobclickAgent.onPageStart("修改客户备注");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改客户备注");
        MobclickAgent.onPause(this);
    }

    /**
     * Attaches a touch listener that, when any of the five edit texts is active in the input
     * method, moves focus to the touched view and hides the keyboard. Returning false lets the
     * touch continue to its normal handling.
     */
    public void closeKey(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive(mEditName) || inputMethodManager.isActive(mEditPhone) || inputMethodManager.isActive(mEditContent)
                        || inputMethodManager.isActive(mEditHeigh) || inputMethodManager.isActive(mEditWeigh)) {
                    // The touched view becomes focusable so it can take focus away from the edit
                    // text.
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.hideSoftInputFromWindow(mEditName.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mEditPhone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mEditHeigh.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mEditWeigh.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Returns the view's text trimmed, so leading and trailing spaces are never saved.
     */
    private String getViewText(TextView tv) {
        return tv.getText().toString().trim();
    }
}
