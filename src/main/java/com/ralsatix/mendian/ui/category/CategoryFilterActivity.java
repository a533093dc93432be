/*
 * Edits a product filter handed in as a serialized FilterChoose and sends the edited filter back.
 * onCreate binds the views, then unpacks the FilterChoose to fill two toggle images, a min/max
 * price range, an optional brand list in a right-hand drawer, and one CategoryFilterChoose group
 * view per entry of categoryFilterList. Confirm parses the prices, rebuilds listMap from the group
 * views, posts a CategoryFilterEvent on EventBus and finishes. Back instead returns the last held
 * state through setResult with code 111. listMap, categoryFilterList and the children of
 * addChooseView are kept in the same index order.
 */
package com.ralsatix.mendian.ui.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.CategoryFilterEvent;
import com.ralsatix.mendian.model.FilterChoose;
import com.ralsatix.mendian.model.FilterList;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.CategoryFilterChoose;
import com.ralsatix.mendian.widgets.CategoryShowImg;
import com.ralsatix.mendian.widgets.FilterItemView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选界面
 */
public class CategoryFilterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView mListView;
    private DrawerLayout mDrawer;
    private TextView mRestart, mConfirm, filterText;
    private TitleBar titleBar1,titleBar2;
    private FilterChooseAdapter adapter;
    private CategoryShowImg showImg1,showImg2;
    private List<String> stringList;
    /**
     * Intent extra key for the FilterChoose, used both to read the incoming filter and to return
     * it from goBack.
     */
    public static String FILTERCHOOSE = "filterChoose";
    /**
     * firstChoose is true while the brand preselected in allMap has not yet been turned into
     * lastPosition by a tap.
     */
    private boolean checkState1,checkState2,firstChoose;
    private EditText editMin, editMax;
    /**
     * The range is unbounded when min is 0 and max is 999999999; only values other than these are
     * shown in the edit boxes.
     */
    private Integer min, max;
    private String title;
    private Map<Integer, String> allMap;
    private List<String> allList;
    private List<Map<Integer, String>> listMap;
    private ArrayList<FilterList> categoryFilterList;
    private FilterChoose serializableExtra;
    private FilterItemView filterItemView;
    private LinearLayout filterLl;
    private boolean isAllMap;
    /**
     * Holds the last tapped brand position, or -1 when none, so onItemClick can pass the previous
     * choice to the adapter before the new one.
     */
    private int lastPosition=-1;
    private LinearLayout addChooseView;
    /**
     * Result code that goBack returns with the unchanged filter.
     */
    private final int BACK_RESULT=111;
    /**
     * Created on the UI thread with the activity, so the delayed drawer close runs on the main
     * looper.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_filter);
        // The views must be bound before getChooseData, because getChooseData fills them right
        // away.
        initView();
        getChooseData();
        titleBar1.setTitle("筛选");



        titleBar2.setTitle(title);
        // Precondition: the FilterChoose extra is present, since min and max are unboxed here.
        if(min!=0){
            editMin.setText(min + "");
        }
        if(max!=999999999){
            editMax.setText(max+"");
        }
        mRestart.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        filterItemView.setOnClickListener(this);
    }


    private void showTitle(){
        // stringList is read by position and needs at least six entries: 0 and 1 label the toggle
        // images, 2 is the section text, 3 and 4 are the price hints, and 5 is the brand row
        // label. A blank entry leaves that view's layout default in place.
        if(StringUtils.isNotBlank(stringList.get(0))){
            showImg1.fill(stringList.get(0),checkState1);
        }
        if (StringUtils.isNotBlank(stringList.get(1))){
            showImg2.fill(stringList.get(1),checkState2);
        }
        if (StringUtils.isNotBlank(stringList.get(2))){
            filterText.setText(stringList.get(2));
        }
        if (StringUtils.isNotBlank(stringList.get(3))){
            editMin.setHint(stringList.get(3));
        }
        if (StringUtils.isNotBlank(stringList.get(4))){
            editMax.setHint(stringList.get(4));
        }
        if (StringUtils.isNotBlank(stringList.get(5))){
            filterItemView.fill(stringList.get(5),title);
        }
    }
    /**
     * 获取数据
     */
    private void getChooseData() {
        Intent intent=getIntent();
        serializableExtra = (FilterChoose) intent.getSerializableExtra(FILTERCHOOSE);
        if(serializableExtra!=null){
            // The state is copied into fields first, then drawn by showTitle and showOrHidBrand.
            // Group views are inflated afterwards, one per categoryFilterList entry.
            stringList = serializableExtra.getStringList();
            checkState1 = serializableExtra.isCheckState1();
            checkState2 = serializableExtra.isCheckState2();
            title = serializableExtra.getTitle();
            min = serializableExtra.getMin();
            max = serializableExtra.getMax();
            listMap = serializableExtra.getListMap();
            categoryFilterList =serializableExtra.getCategoryFilterList();
            isAllMap = serializableExtra.isAllMap();
            showTitle();
            showOrHidBrand(serializableExtra);
            if(categoryFilterList!=null&&categoryFilterList.size()>0){
                LayoutInflater inflater=LayoutInflater.from(this);
                for (int i = 0; i <categoryFilterList.size() ; i++) {
                    CategoryFilterChoose chooseView=(CategoryFilterChoose) inflater.inflate(R.layout.category_filter_choose, null);
                    // Group i gets the saved selection listMap.get(i), so listMap must hold at
                    // least as many entries as categoryFilterList.
                    chooseView.fill(categoryFilterList.get(i).getRelatedName(),categoryFilterList.get(i).getProductFilterVOList(),listMap.get(i),categoryFilterList.get(i).getSelectNum(), this);
                    addChooseView.addView(chooseView);
                }
            }
        }
    }

    /**
     * 控制品牌显示隐藏
     * @param serializableExtra
     */
    private void showOrHidBrand(FilterChoose serializableExtra) {
        // When a brand list exists, the adapter is loaded and the brand row shows the value of the
        // last allMap entry iterated, which is the preselected brand if there is exactly one.
        if(isAllMap){
            allMap = serializableExtra.getAllMap();
            allList = serializableExtra.getAllList();
            title=serializableExtra.getTitle();
            filterItemView.setVisibility(View.VISIBLE);
            setListViewData();
            for (Map.Entry<Integer,String> entry:allMap.entrySet()) {
                filterItemView.setText(entry.getValue());
            }
            firstChoose=true;
        }else{
            filterItemView.setVisibility(View.GONE);
        }

    }


    private void setListViewData() {
        // The adapter is created once and reused, so later calls only reload its data and
        // selection.
        if (adapter == null) {
            adapter = new FilterChooseAdapter(this);
        }
        adapter.setData(allList);
        adapter.setChoose(allMap);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_finish:
                goBack();
                break;
            case R.id.filter_choose_restart:
                // Reset clears the toggles, the prices, every group's map, the brand choice and
                // lastPosition, then falls into the confirm case below. Example: empty price boxes
                // parse to min 0 and max 999999999, so a reset posts an unfiltered choice at once.
                if (firstChoose){
                    firstChoose=false;
                }
                showImg1.setChekState(false);
                showImg2.setChekState(false);
                editMin.setText("");
                editMax.setText("");
                if(categoryFilterList!=null&&categoryFilterList.size()>0){
                    for (int i = 0; i <categoryFilterList.size() ; i++) {
                        ((CategoryFilterChoose)addChooseView.getChildAt(i)).setCheckMap(null);
                    }
                }
                if(isAllMap){
                    adapter.setChoose(null);
                }
                lastPosition=-1;
                filterItemView.fill(stringList.get(5),title);
                // 重置后继续按确认提交
            case R.id.filter_choose_confrim:
                // Non-numeric text, or a value outside int range such as "9999999999", throws
                // NumberFormatException. That shows a toast and leaves the screen open without
                // posting.
                try {
                if(!TextUtils.isEmpty(editMin.getText())){
                    min=Integer.parseInt(editMin.getText().toString().trim());
                }else{
                    min=0;
                }
                if(!TextUtils.isEmpty(editMax.getText())){
                    max=Integer.parseInt(editMax.getText().toString().trim());
                }else{
                    max=999999999;
                }
                } catch (NumberFormatException e) {
                    ToastUtils.showSingleCenter("请输入正确的价格选择");
                    break;
                }
                // A reversed range, for example min 50 and max 10, is also rejected with the same
                // toast.
                if (min > max) {
                    ToastUtils.showSingleCenter("请输入正确的价格选择");
                } else {
                    checkState1=showImg1.getCheckState();
                    checkState2=showImg2.getCheckState();
                    if(isAllMap) {
                        allMap = adapter.getMap();
                    }
                    // listMap is rebuilt in child order, which relies on addChooseView holding
                    // exactly the inflated group views in categoryFilterList order.
                    listMap.clear();
                    if(categoryFilterList!=null&&categoryFilterList.size()>0){
                        for (int i = 0; i <categoryFilterList.size() ; i++) {
                            listMap.add(((CategoryFilterChoose)addChooseView.getChildAt(i)).getCheckMap());
                        }
                    }
                    Log.e("123", "onClick: +listmap2:"+listMap.toString());
                    FilterChoose filterChoose=new FilterChoose(stringList,isAllMap,allList,title,allMap,checkState1,checkState2,min,max,listMap,categoryFilterList);
                    // Confirmed filters travel by EventBus with code 101, unlike goBack, which
                    // uses the activity result.
                    EventBus.getDefault().post(new CategoryFilterEvent(101,filterChoose));
                    finish();
                }

                break;
            case R.id.filter_item_view:
                // The drawer is locked closed in initView, so this call is the only way it opens.
                mDrawer.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }


    /**
     * 品牌选择数据
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the first tap after a preselection, the key of the last allMap entry becomes
        // lastPosition, so the preselected brand is passed to chiceState like any earlier choice.
        if (firstChoose&&allMap!=null&&allMap.size()>0){
            for (Map.Entry<Integer,String> entry:allMap.entrySet()) {
                lastPosition=entry.getKey();
            }
            firstChoose=false;
        }
        if(lastPosition!=-1){
            adapter.chiceState(lastPosition);
        }
        lastPosition=position;
        // The drawer closes after 300 ms rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        }, 300);
        adapter.chiceState(position);
        // The brand row shows the value of the last entry in the adapter's map; an empty or null
        // map leaves the label unchanged.
        Map<Integer, String> childMap = adapter.getMap();
        String  childString="";
        if (childMap != null && childMap.size() > 0) {
            for (Map.Entry<Integer, String> entry : childMap.entrySet()) {
                childString = entry.getValue();
            }
            filterItemView.setText(childString);
        }

    }

    private void initView() {
        filterText = (TextView) findViewById(R.id.activity_filter_text);
        titleBar1=(TitleBar) findViewById(R.id.home_title_bar);
        titleBar2=(TitleBar) findViewById(R.id.home_title_bar2);
        mDrawer = (DrawerLayout) findViewById(R.id.filter_drawer);
        mListView = (ListView) findViewById(R.id.category_filter_listview);
        showImg1 = (CategoryShowImg) findViewById(R.id.category_showImg1);
        showImg2 = (CategoryShowImg) findViewById(R.id.category_showImg2);
        filterItemView = (FilterItemView) findViewById(R.id.filter_item_view);
        filterLl = (LinearLayout) findViewById(R.id.category_filter_ll);
        editMin = (EditText) findViewById(R.id.edit_min);
        editMax = (EditText) findViewById(R.id.edit_max);
        addChooseView = (LinearLayout) findViewById(R.id.filter_ll_view);
        mRestart = (TextView) findViewById(R.id.filter_choose_restart);
        mConfirm = (TextView) findViewById(R.id.filter_choose_confrim);
        // LOCK_MODE_LOCKED_CLOSED stops the drawer from opening by swipe while still allowing
        // openDrawer from code.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        titleBar1.getLeftView().setOnClickListener(this);
        mDrawer.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The second title bar's back view is wired on each open so it closes the drawer.
                titleBar2.getLeftView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDrawer.closeDrawer(Gravity.RIGHT);
                    }
                });
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });
        // Taps on the layout take focus away from the price boxes and hide the keyboard when
        // either box is active. Returning false lets the touch continue to the children.
        filterLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager inputMethodManager = (InputMethodManager) CategoryFilterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive(editMin) || inputMethodManager.isActive(editMax)) {

                    //虚拟键盘开启，隐藏键盘
                    //通过让布局获取焦点，使输入框失去焦点
                    filterLl.setFocusable(true);
                    filterLl.setFocusableInTouchMode(true);
                    filterLl.requestFocus();
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm2.hideSoftInputFromWindow(editMin.getWindowToken(), 0); //强制隐藏键盘
                    imm2.hideSoftInputFromWindow(editMax.getWindowToken(), 0); //强制隐藏键盘
                }
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if(mDrawer.isDrawerOpen(Gravity.RIGHT)){
            mDrawer.closeDrawer(Gravity.RIGHT);
        }else {
            goBack();
        }
    }

    private void goBack(){
        Intent intent=getIntent();
        // This rebuilds the FilterChoose from fields that change only on confirm, so unconfirmed
        // edits to prices, toggles and groups are not returned. The incoming intent is reused as
        // the result data.
        FilterChoose filterChoose=new FilterChoose(stringList,isAllMap,
                allList,title,allMap,
                checkState1,checkState2,min,max,listMap,categoryFilterList);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(FILTERCHOOSE, filterChoose);
        intent.putExtras(mBundle);
        setResult(BACK_RESULT,intent);
        finish();
    }
}
