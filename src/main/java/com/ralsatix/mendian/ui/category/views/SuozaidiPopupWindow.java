/*
 * A filter drop-down built on PopupWindow. Its constructor inflates one of four layouts chosen by
 * a type code and wires it to report choices through OnPopItemClickListener. Types 1 and 3 are
 * radio lists that move a check-mark drawable to the picked button, report a code and dismiss.
 * Type 2 is a category grid with two mutually exclusive state checkboxes, and it needs setData
 * before it is usable. Type 4 picks a start and an end date through DatePickerDialog and reports
 * them on confirm. setTypeSelect, setRadioSelect and setTime push a saved selection back into the
 * views of types 1, 3 and 4, and each works only on the popup built for its own type, since other
 * types leave those views null.
 */
package com.ralsatix.mendian.ui.category.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SimplePopItem;
import com.ralsatix.mendian.ui.category.brand.GridViewAdapter;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SuozaidiPopupWindow extends PopupWindow {
    /**
     * Check-mark icon for the radio lists. Types 1 and 3 reload it and set its bounds, because
     * setCompoundDrawables draws a drawable at its own bounds and the first load at the start of
     * the constructor has none.
     */
    Drawable drawable;
    /**
     * Root view inflated by the constructor for the chosen type and installed as content by
     * show(). The other view fields are looked up inside it and stay null for types that do not
     * inflate them.
     */
    private View mMenuView;
    private OnPopItemClickListener mListener;

    private Context mContext;
    // 类型 单选按钮
    private RadioGroup mType;
    // 类型
    private GridView mGridView;
    private RadioGroup mRg;

    /**
     * Built anew on each setData call around the category list. Its changeState and
     * getSelectorPosition carry the grid selection.
     */
    private GridViewAdapter mGridAdapter;
    private List<SimplePopItem> mProduTypeList = new ArrayList<>();//商品类别
    private List<SimplePopItem> mProduStateList = new ArrayList<>();//商品状态

    private TextView textview_sele;
    // 类型的选中
    private int isSelect;
    private CheckBox tab_health, tab_personal;
    /**
     * Saved checkbox choice from setData: 1 checks tab_health, 2 checks tab_personal, and any
     * other value leaves both unchecked. Reset sets it to -1.
     */
    private int checkBox;
    private LinearLayout tab_bar;
    private ImageView noselect;
    // 重置
    private TextView reset;
    // 确定
    private TextView sure;


    /**
     * Last value given to setTypeSelect: -1, 0 or 1, the same codes the type-1 listener reports.
     */
    private int typeSelect;
    // 开始时间
    private String startTime;
    // 截止时间
    private String endTime;

    /**
     * Last value given to setRadioSelect: 0, 1 or 2, the same codes the type-3 listener reports.
     */
    private int groupSelect;


    // Date
    private TextView dateSelectStart;
    private TextView dateSelectEnd;
    private TextView dateRevise;
    private TextView dateSure;
    /**
     * Date the picker dialog opens on. Each click on a date field resets these to today, and
     * onDateSet then overwrites them with the picked date.
     */
    int mYear;
    int mMonth;
    int mDay;
    private long mStartTimeL = 0;
    private long mEndTimeL = 0;

    /**
     * @param type    1 类型选择, 2 类目, 3 信息终端, 4 时间选取
     */
    public SuozaidiPopupWindow(int type, Context context,
                               OnPopItemClickListener onPopItemClickListener) {
        mContext = context;
        mListener = onPopItemClickListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        drawable = context.getResources().getDrawable(R.mipmap.duigou_hui);

        // Only the views of the chosen type are inflated and wired. An unknown type returns at
        // once, so it skips both the second listener assignment and show(). Type 5 reaches show()
        // without inflating any layout.
        switch (type) {
            case 1:
                // type选择
                mMenuView = inflater.inflate(R.layout.member_pro_type, null);
                mType = (RadioGroup) mMenuView.findViewById(R.id.rg_pro_type);
                drawable = mContext.getResources().getDrawable(
                        R.mipmap.duigou_hui);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Each checked id moves the check mark to one child by index, clears the other
                // two, then reports a code and dismisses. rb_pro_all marks child 0 and reports -1,
                // rb_pro_own marks child 1 and reports 1, and rb_pro_noown marks child 2 and
                // reports 0. setTypeSelect relies on the same child-to-code pairing.
                mType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (group.getId() == R.id.rg_pro_type) {
                            switch (checkedId) {
                                case R.id.rb_pro_all:
                                    ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, drawable, null);
                                    if (mListener != null) {
                                        mListener.onTypeGroup(-1);
                                    }
                                    dismiss();
                                    break;
                                case R.id.rb_pro_noown:
                                    ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, drawable, null);
                                    ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                                    if (mListener != null) {
                                        mListener.onTypeGroup(0);
                                    }
                                    dismiss();
                                    break;
                                case R.id.rb_pro_own:
                                    ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, drawable, null);
                                    ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                                    if (mListener != null) {
                                        mListener.onTypeGroup(1);
                                    }
                                    dismiss();
                                    break;
                            }
                        }
                    }
                });
                //勾选默认哪个选项
                RadioButton selectedType = (RadioButton) mMenuView.findViewById(mType.getCheckedRadioButtonId());
                // Marks whichever button the layout leaves checked at inflation, since the
                // listener above only runs on a later change.
                selectedType.setCompoundDrawables(null, null, drawable, null);
                break;
            case 2:
                // 类目
                mMenuView = inflater.inflate(R.layout.product_mfilterlayout,
                        null);
                // Type 2 only looks up its views here. The grid adapter, the checkbox texts and
                // every click listener are set in setData, so setData must be called before the
                // popup is used.
                mGridView = (GridView) mMenuView
                        .findViewById(R.id.product_view_gridview);
                textview_sele = (TextView) mMenuView.findViewById(R.id.textview_type_sele);

                tab_bar = (LinearLayout) mMenuView.findViewById(R.id.tab_bar);
                noselect = (ImageView) mMenuView.findViewById(R.id.noselect);

                tab_health = (CheckBox) mMenuView
                        .findViewById(R.id.tab_health);
                tab_personal = (CheckBox) mMenuView
                        .findViewById(R.id.tab_personal);
                reset = (TextView) mMenuView.findViewById(R.id.product_view_reset);
                sure = (TextView) mMenuView.findViewById(R.id.product_view_sure);

                break;
            case 3:
                // 信息终端
                mMenuView = inflater.inflate(R.layout.pop_xinxizhongduan,
                        null);
                mRg = (RadioGroup) mMenuView.findViewById(R.id.rg_suozaidi);
                drawable = mContext.getResources().getDrawable(
                        R.mipmap.duigou_hui);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Same scheme as type 1, but each code equals the child index. rb_zonghe marks
                // child 0 and reports 0, rb_zuijin marks child 1 and reports 1, and rb_xingji
                // marks child 2 and reports 2.
                mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (group.getId()==R.id.rg_suozaidi){
                            switch (checkedId){
                                case R.id.rb_zonghe:
                                    ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, drawable, null);
                                    if (mListener != null) {
                                        mListener.onRadioGroup(0);
                                    }
                                    dismiss();
                                    break;
                                case R.id.rb_zuijin:
                                    ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, drawable, null);
                                    ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                                    if (mListener != null) {
                                        mListener.onRadioGroup(1);
                                    }
                                    dismiss();
                                    break;
                                case R.id.rb_xingji:
                                    ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, drawable, null);
                                    ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                                    ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                                    if (mListener != null) {
                                        mListener.onRadioGroup(2);
                                    }
                                    dismiss();
                                    break;
                            }

                        }
                    }
                });
                // As in type 1, the button the layout starts checked gets the mark here.
                RadioButton selectedRg = (RadioButton) mMenuView.findViewById(mRg.getCheckedRadioButtonId());
                selectedRg.setCompoundDrawables(null, null, drawable, null);
                break;
            case 4:
                //时间选取
                mMenuView = inflater.inflate(R.layout.date_select_layout, null);
                dateSelectStart = (TextView) mMenuView.findViewById(R.id.date_select_start);
                dateSelectEnd = (TextView) mMenuView.findViewById(R.id.date_select_end);
                dateRevise = (TextView) mMenuView.findViewById(R.id.date_select_revise);
                dateSure = (TextView) mMenuView.findViewById(R.id.date_select_sure);
                dateSelectStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog always opens on today's date, because these three fields are
                        // refreshed from Calendar before each dialog, whatever was picked last
                        // time.
                        Calendar ca = Calendar.getInstance();
                        mYear = ca.get(Calendar.YEAR);
                        mMonth = ca.get(Calendar.MONTH);
                        mDay = ca.get(Calendar.DAY_OF_MONTH);
                        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;
                                // monthOfYear from the picker is zero-based, so 1 is added. No
                                // zero padding is applied, so a pick of month index 0 and day 5
                                // gives a string ending in -1-5; the comparison below and the
                                // listener receive that same form.
                                String start = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).toString();
                                // With no end date shown, any start is accepted. Otherwise the
                                // pick is compared with the shown end text, and when
                                // DateUtils.isDateOneBigger(start, end) returns true a toast is
                                // shown and neither the text nor startTime changes.
                                if (StringUtils.isBlank(dateSelectEnd.getText().toString())) {
                                    dateSelectStart.setText(start);
                                    startTime = start;
                                    LogUtils.d("startTime",startTime);
                                } else {
                                    if (DateUtils.isDateOneBigger(start, dateSelectEnd.getText().toString())) {
                                        ToastUtils.show("请选择正确的时间");
                                        return;
                                    }
                                    dateSelectStart.setText(start);
                                    startTime = start;
                                    LogUtils.d("startTime",startTime);
                                }
                            }
                        }, mYear, mMonth, mDay).show();

                    }
                });
                dateSelectEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar ca = Calendar.getInstance();
                        mYear = ca.get(Calendar.YEAR);
                        mMonth = ca.get(Calendar.MONTH);
                        mDay = ca.get(Calendar.DAY_OF_MONTH);
                        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;
                                String end = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).toString();
                                // Mirror of the start check. Here the shown start text goes first
                                // in isDateOneBigger, so an end that the call ranks before the
                                // start is rejected with the same toast and nothing is stored.
                                if (StringUtils.isBlank(dateSelectStart.getText().toString())) {
                                    dateSelectEnd.setText(end);
                                    endTime = end;
                                    LogUtils.d("endTime",endTime);
                                } else {
                                    if (DateUtils.isDateOneBigger(dateSelectStart.getText().toString(), end)) {
                                        ToastUtils.show("请选择正确的时间");
                                        return;
                                    }
                                    dateSelectEnd.setText(end);
                                    endTime = end;
                                    LogUtils.d("endTime",endTime);
                                }
                            }
                        }, mYear, mMonth, mDay).show();


                    }
                });
                dateRevise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears both text views as well as the fields, so the blank checks in the
                        // date listeners accept any next pick again.
                        dateSelectEnd.setText("");
                        dateSelectStart.setText("");
                        startTime = null;
                        endTime = null;
                    }
                });
                dateSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the stored strings as they are. Either one may be null when that
                        // side was never picked or was cleared.
                        mListener.onSelctTime(startTime, endTime);
                        dismiss();
                    }
                });
                break;
            case 5:
                break;
            default:
                return;

        }

        mListener = onPopItemClickListener;
        // show() only sets content, size and touch handling. It does not place the window on
        // screen.
        show();
    }

    /**
     * Callbacks shared by all popup types, each type using its own subset: onTypeGroup for type 1,
     * onPopItemClick and onCheckBox for type 2, onRadioGroup for type 3 and onSelctTime for type
     * 4.
     */
    public interface OnPopItemClickListener {
        /**
         * Receives the adapter's selector position after a grid tap, or -1 from reset.
         */
        void onPopItemClick(int position);

        void onTypeGroup(int groupid);


        void onRadioGroup(int group);

        void onSelctTime(String start, String end);

        /**
         * Receives the value of the checked state item, or -1 when a box is unchecked or reset.
         */
        void onCheckBox(int value);
    }

    /**
     * Width matches the parent and height wraps the content. Being focusable lets the window take
     * key events such as back.
     */
    public void show() {
        this.setContentView(mMenuView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a background without drawing anything visible.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_OUTSIDE consumes touches outside the window before
                // PopupWindow's own handling, so those touches do not close it. Every other event
                // returns false and proceeds normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    // 设置类目数据及选中状态
    public void setData(List<SimplePopItem> data, int selected, final List<SimplePopItem> stateList, int checkboxed) {
        // selected is the 1-based grid value passed to changeState; a value of 2 matches grid
        // position 1 and hides the state tabs. checkboxed uses the same 1 and 2 codes as the
        // checkBox field.
        LogUtils.d("selected", selected + "之前选中了checkboxed" + checkboxed);
        isSelect = selected;
        checkBox = checkboxed;
        for (SimplePopItem item : data) {
            LogUtils.d("SimplePopItem", item.getKey());
        }
        mProduTypeList = data;

        mProduStateList = stateList;

        // A non-empty stateList must hold at least two items, because index 1 is read here and in
        // the tab_personal listener. The check listeners also read stateList with no null check.
        if (stateList != null && stateList.size() > 0) {
            tab_health.setText(stateList.get(0).getKey());
            tab_personal.setText(stateList.get(1).getKey());
        }
        // Initial check states are applied before the listeners below are attached, so restoring a
        // saved choice fires no onCheckBox callback on the first setData call.
        switch (checkBox) {
            case 1:
                tab_health.setChecked(true);
                break;
            case 2:
                tab_personal.setChecked(true);
                break;
            default:
                tab_health.setChecked(false);
                tab_personal.setChecked(false);
                break;
        }

        mGridAdapter = new GridViewAdapter(mContext, mProduTypeList);
        mGridView.setAdapter(mGridAdapter);
        // Sizes the grid to one fifth of the screen width per category, in a single row. For a
        // screen width of 1080, itemWidth is 216, and four categories give a grid 864 wide with
        // four columns.
        int itemWidth = ScreenUtils.getScreenWidth() / 5;
        int gridviewWidth = mProduTypeList.size() * itemWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        mGridView.setLayoutParams(params);

        mGridView.setNumColumns(mProduTypeList.size());

        mGridView.setColumnWidth(itemWidth);

        // changeState takes the 1-based value. A value of 2, the same value produced by tapping
        // grid position 1, hides the state tabs and shows noselect.
        mGridAdapter.changeState(isSelect);
        if (isSelect == 2) {
            tab_bar.setVisibility(View.GONE);
            noselect.setVisibility(View.VISIBLE);
        }


        // The two boxes act as an exclusive pair. Checking one first unchecks the other, whose
        // listener reports -1, and only then is the checked item's value reported, so the last
        // call carries the new choice.
        tab_health.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tab_personal.setChecked(false);
                    mListener.onCheckBox(stateList.get(0).getValue());

                } else {
                    mListener.onCheckBox(-1);
                }
            }
        });
        tab_personal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tab_health.setChecked(false);
                    mListener.onCheckBox(stateList.get(1).getValue());

                } else {
                    mListener.onCheckBox(-1);
                }
            }
        });

        // Grid position 1 hides the state tabs and unchecks both boxes, which reports -1 if one
        // was checked; every other position shows the tabs again. The adapter gets position + 1,
        // so position 0 stores 1 and position 1 stores 2. The callback then receives whatever
        // getSelectorPosition returns.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    tab_bar.setVisibility(View.GONE);
                    noselect.setVisibility(View.VISIBLE);
                    tab_health.setChecked(false);
                    tab_personal.setChecked(false);
                } else {
                    tab_bar.setVisibility(View.VISIBLE);
                    noselect.setVisibility(View.GONE);

                }
                mGridAdapter.changeState(position + 1);
                mListener.onPopItemClick(mGridAdapter.getSelectorPosition());
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset reports -1 for both category and state before clearing the adapter and the
                // boxes. Unchecking a box that was checked fires its listener, so onCheckBox(-1)
                // can arrive more than once.
                isSelect = -1;
                checkBox = -1;
                mListener.onPopItemClick(isSelect);
                mListener.onCheckBox(checkBox);
                mGridAdapter.changeState(isSelect);
                tab_health.setChecked(false);
                tab_personal.setChecked(false);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the popup, since every choice was already reported as it was
                // made.
                dismiss();
            }
        });


    }

    // 设置类型选中项
    public void setTypeSelect(int stype) {
        // Codes map to children as in the type-1 listener: -1 checks child 0, 0 checks child 2, 1
        // checks child 1, and other values change nothing. When the checked button changes, the
        // group listener runs, reports the code back and dismisses. The method then dismisses in
        // every case.
        typeSelect = stype;
        switch (typeSelect) {
            case -1:
                ((RadioButton) mType.getChildAt(2)).setChecked(false);
                ((RadioButton) mType.getChildAt(1)).setChecked(false);
                ((RadioButton) mType.getChildAt(0)).setChecked(true);
                break;
            case 0:
                ((RadioButton) mType.getChildAt(2)).setChecked(true);
                ((RadioButton) mType.getChildAt(1)).setChecked(false);
                ((RadioButton) mType.getChildAt(0)).setChecked(false);
                break;
            case 1:
                ((RadioButton) mType.getChildAt(2)).setChecked(false);
                ((RadioButton) mType.getChildAt(1)).setChecked(true);
                ((RadioButton) mType.getChildAt(0)).setChecked(false);
                break;
            default:
                break;
        }
        dismiss();
    }


    // 设置信息终端选中项
    public void setRadioSelect(int groupSelected) {
        // Codes 0, 1 and 2 check the child at that index, matching the type-3 listener. A change
        // of checked button also fires that listener, which reports the code and dismisses before
        // the dismiss here.
        groupSelect = groupSelected;
        switch (groupSelect) {
            case 0:
                ((RadioButton) mRg.getChildAt(2)).setChecked(false);
                ((RadioButton) mRg.getChildAt(1)).setChecked(false);
                ((RadioButton) mRg.getChildAt(0)).setChecked(true);
                break;
            case 1:
                ((RadioButton) mRg.getChildAt(2)).setChecked(false);
                ((RadioButton) mRg.getChildAt(1)).setChecked(true);
                ((RadioButton) mRg.getChildAt(0)).setChecked(false);
                break;
            case 2:
                ((RadioButton) mRg.getChildAt(2)).setChecked(true);
                ((RadioButton) mRg.getChildAt(1)).setChecked(false);
                ((RadioButton) mRg.getChildAt(0)).setChecked(false);
                break;
            default:
                break;
        }
        dismiss();
    }


    // 设置日期
    public void setTime(String start, String end) {
        // Restores a saved range without the order check the date dialogs apply. Later picks are
        // compared against this text, and the method only works on a type-4 popup, where the date
        // text views exist.
        dateSelectStart.setText(start);
        startTime = start;
        dateSelectEnd.setText(end);
        endTime = end;
    }

    /**
     * These getters return the fields as last set by a pick, by setTime or by the clear button;
     * they are null before any of these and after clearing.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Formats a Date through its epoch milliseconds with DateUtils.DateFormatYMDHMS.
     */
    private String getTime(Date date) {
        return DateUtils.DateFormatYMDHMS(date.getTime());
    }
}
