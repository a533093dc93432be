/*
 * Runs a filter screen for stock products: it restores an earlier FilterChoose from the launching
 * Intent, then lets the user edit price bounds, search text, two toggle images, per-attribute
 * filter rows and a three-level category picked in a right-side drawer. Every category pick goes
 * through chooseCategoryFinish, which updates the label and calls addCategoryFilterList to fetch
 * and rebuild the filter rows. A pick can come from the drawer, a back press, or a CATEGORY_ID
 * preselection once the category tree loads. Row selections live in the CategoryFilterChoose
 * children of addChooseView and are copied into listMap only on confirm. Confirm and back
 * navigation each return a fresh FilterChoose under different result codes.
 */
package com.ralsatix.mendian.ui.stock;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.model.CategoryProducts;
import com.ralsatix.mendian.model.FilterChoose;
import com.ralsatix.mendian.model.FilterList;
import com.ralsatix.mendian.model.HotTagItem;
import com.ralsatix.mendian.model.StockCategory;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.category.CategoryFilterActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.CategoryFilterChoose;
import com.ralsatix.mendian.widgets.CategoryShowImg;
import com.ralsatix.mendian.widgets.FilterItemView;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.flowlayout.TagAdapter;
import com.ralsatix.mendian.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StockCategoryFilterActivity extends Activity implements View.OnClickListener {

    /**
     * Extra key for the serialized FilterChoose, read in getChooseData and written back on
     * confirm.
     */
    public static String FILTERCHOOSE = "filterChoose";
    /**
     * Extra key for a category id. Read on start to preselect a category, and written on confirm,
     * where restart leaves it at 0.
     */
    public static final String CATEGORY_ID = "category_id";
    /**
     * Extra key for a hot tag id, read on start and written on confirm only when a tag is
     * selected.
     */
    public static final String TAG_ID = "tag_id";
    private DrawerLayout mDrawer;
    private String title;
    private EditText editMin;
    private EditText editMax;
    /**
     * Price bounds restored from FilterChoose. They stay null when no FilterChoose arrives, and 0
     * means no bound once confirm has parsed the fields.
     */
    private Integer min;
    private Integer max;
    private LinearLayout addChooseView;

    /**
     * One check-state map per filter row, index-aligned with mCategoryFilterList and the children
     * of addChooseView.
     */
    private List<Map<Integer, String>> listMap;
    private CategoryShowImg showImg1;
    private CategoryShowImg showImg2;
    private boolean checkState1;
    private boolean checkState2;
    private FilterItemView filterItemView;
    private boolean firstChoose;
    private TextView filterText;
    private LinearLayout filterLl;
    private EditText mSearchEdit;
    private TextView mRestart;
    private TextView mConfirm;
    private ArrayList<FilterList> mCategoryFilterList;
    private ArrayList<FilterList> mShortcutList;
    private List<StockCategory> mParentCategoryList;
    private StockCategory mParentCategory;
    private StockCategory mChildCategory;
    private StockCategory mThirdCategory;
    private StockFilterView mJiucoinDeductFilterView;

    /**
     * Category id to preselect after the category tree loads. It is 0 when absent, and restart
     * resets it to 0.
     */
    private int mCId;

    private ProgressDialog mProgressDialog;
    private LinearLayout mHotTagLayout;
    private TagFlowLayout mHotTagTFL;
    /**
     * Hot tag id from the Intent. Values of 0 or less select no tag.
     */
    private int mTagId;

    private int vip;

    private int lastPosition = -1;

    private TitleBar titleBar;
    private String mSearchEditText;
    private TagAdapter<HotTagItem> hotTagItemTagAdapter;
    /**
     * Labels carried in FilterChoose. Only a list of six or more entries is applied, indexes 0 to
     * 5 mapping to the two toggles, the filter caption, the two price hints and the category row.
     */
    private List<String> stringList;

    /**
     * Result code used when leaving by back navigation. Confirm uses
     * StockCategoryFragment.BACK_TO_STOCK_CATEOGRY instead.
     */
    private final int BACK_RESULT = 111;//返回码
    private FilterChoose serializableExtra;
    private Handler mHandler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deduct_category_filter);
        // Views must be bound before getChooseData, which writes into mSearchEdit and the filter
        // views.
        initView();

        StatusBarUtil.setTranslucentForDrawerLayout(this, mDrawer, 0);

        getChooseData();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        titleBar.setTitle("筛选");
        // Only non-zero bounds are shown, so a stored 0 leaves the field empty and its hint
        // visible.
        if (min != null && min != 0) {
            editMin.setText(min + "");
        }
        if (max != null && max != 0) {
            editMax.setText(max + "");
        }
        mRestart.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        filterItemView.setOnClickListener(this);
    }

    /**
     * 选中与 mTagId 对应的标签
     */
    private void initHotTagChoose(TagAdapter<HotTagItem> adapter, List<HotTagItem> hotTagItems) {
        // Does a linear scan and selects only the first item whose tag id matches. If no item
        // matches, or mTagId is not positive, the adapter is left unchanged.
        if (mTagId > 0) {
            for (int i = 0; i < hotTagItems.size(); i++) {
                if (hotTagItems.get(i).getTagId() == mTagId) {
                    adapter.setSelectPosition(i);
                    return;
                }
            }
        }
    }

    private void showTitle() {
        // Size must exceed 5 because index 5 is read. Blank entries leave that view's own layout
        // text in place.
        if (stringList != null && stringList.size() > 5) {
            if (StringUtils.isNotBlank(stringList.get(0))) {
                showImg1.fill(stringList.get(0), checkState1);
            }
            if (StringUtils.isNotBlank(stringList.get(1))) {
                showImg2.fill(stringList.get(1), checkState2);
            }
            if (StringUtils.isNotBlank(stringList.get(2))) {
                filterText.setText(stringList.get(2));
            }
            if (StringUtils.isNotBlank(stringList.get(3))) {
                editMin.setHint(stringList.get(3));
            }
            if (StringUtils.isNotBlank(stringList.get(4))) {
                editMax.setHint(stringList.get(4));
            }
            if (StringUtils.isNotBlank(stringList.get(5))) {
                filterItemView.fill(stringList.get(5), title);

            }
        }
    }

    /**
     * Without a FilterChoose extra, only the two ids are read. No state is restored, the category
     * tree is not fetched and showTitle is skipped.
     */
    private void getChooseData() {
        mCId = getIntent().getIntExtra(CATEGORY_ID, 0);
        mTagId = getIntent().getIntExtra(TAG_ID, 0);
        serializableExtra=(FilterChoose) getIntent().getSerializableExtra(FILTERCHOOSE);
        if (serializableExtra != null) {
            stringList = serializableExtra.getStringList();
            mParentCategory = serializableExtra.getParentCategory();
            mChildCategory = serializableExtra.getChildCategory();
            mThirdCategory = serializableExtra.getThirdChildCategory();
            checkState1 = serializableExtra.isCheckState1();
            checkState2 = serializableExtra.isCheckState2();
            title =serializableExtra.getTitle();
            min = serializableExtra.getMin();
            max = serializableExtra.getMax();
            listMap = serializableExtra.getListMap();
            mSearchEdit.setText(serializableExtra.getSearchEditText());
            // Both lists are replaced with empty ones when missing, because later code clears and
            // indexes them.
            if (listMap == null) {
                listMap = new ArrayList<>();
            }
            mCategoryFilterList =serializableExtra.getCategoryFilterList();

            if (mCategoryFilterList == null) {
                mCategoryFilterList = new ArrayList<>();
            }
            mParentCategoryList = serializableExtra.getParentCategoryList();
            mShortcutList = serializableExtra.getShortcutList();
            vip =serializableExtra.getVip();
            // An empty or missing category tree triggers a fetch, which is where a CATEGORY_ID
            // preselection gets applied. A non-empty tree is fed straight to the drawer, and the
            // saved rows are rebuilt without a request.
            if (mParentCategoryList == null || mParentCategoryList.size() == 0) {
                getParentCategoryList();
            } else {
                mJiucoinDeductFilterView.setData(mParentCategoryList, mParentCategory, mChildCategory, mThirdCategory);
                if (mCategoryFilterList != null && mCategoryFilterList.size() > 0) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    LogUtils.e("mCategoryFilterList", "size=" + mCategoryFilterList.size());
                    for (int i = 0; i < mCategoryFilterList.size(); i++) {
                        View view = inflater.inflate(R.layout.category_filter_choose, null);
                        Map<Integer, String> listMapItem = null;
                        // Row i reuses saved selection i. Rows beyond the saved maps start with a
                        // null selection.
                        if (i < listMap.size()) {
                            listMapItem = listMap.get(i);
                        }
                        ((CategoryFilterChoose) view)
                                .fill(mCategoryFilterList.get(i).getRelatedName(),
                                        mCategoryFilterList.get(i).getProductFilterVOList(),
                                        listMapItem,
                                        mCategoryFilterList.get(i).getSelectNum(),
                                        this);
                        addChooseView.addView(view);
                    }
                }
            }

            showTitle();
            showCategoryItem(serializableExtra);
        }
    }

    /**
     * Replaces every filter row with rows built from the server list. A null or empty list leaves
     * no rows and an empty mCategoryFilterList.
     */
    private void addFilterView(ArrayList<FilterList> categoryFilterList) {
        addChooseView.removeAllViews();
        mCategoryFilterList.clear();
        // listMap is emptied before the loop, so the size check below never passes and each new
        // row starts unselected.
        listMap.clear();
        if (categoryFilterList != null && categoryFilterList.size() > 0) {
            mCategoryFilterList = categoryFilterList;
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < categoryFilterList.size(); i++) {
                View view = inflater.inflate(R.layout.category_filter_choose, null);
                Map<Integer, String> listMapItem = null;
                if (i < listMap.size()) {
                    listMapItem = listMap.get(i);
                }
                ((CategoryFilterChoose) view)
                        .fill(categoryFilterList.get(i).getRelatedName(),                // 标签名
                                categoryFilterList.get(i).getProductFilterVOList(),     // 标签列表
                                listMapItem,                                    // 选中状态
                                categoryFilterList.get(i).getSelectNum(),
                                this);
                addChooseView.addView(view);
            }
        }
    }

    /**
     * 显示选择的种类
     */
    private void showCategoryItem(FilterChoose serializableExtra) {
        filterItemView.setVisibility(View.VISIBLE);
        String chooseCategoryStr = "";
        if (mParentCategory != null) {
            chooseCategoryStr += mParentCategory.getCategoryName();
        }
        if (mChildCategory != null) {
            chooseCategoryStr += " " + mChildCategory.getCategoryName();
        }
        if (mThirdCategory != null) {
            chooseCategoryStr += " " + mThirdCategory.getCategoryName();
        }
        filterItemView.setStockCategoryText(chooseCategoryStr);
        firstChoose = true;
    }

    /**
     * 商品分类
     */
    private void getParentCategoryList() {
        // The dialog is shown first because the callback dismisses it on either outcome.
        mProgressDialog.show();
        CategoryManager.getParentCategoryList(new RequestListener<List<StockCategory>>() {
            @Override
            public void onSuccess(List<StockCategory> result) {
                mParentCategoryList = result;
                // The preselection from CATEGORY_ID is resolved only after the category tree
                // arrives. With mCId of 0 the tree is just stored.
                // The dialog is dismissed on both success and failure. On failure
                // mParentCategoryList keeps its previous value.
                mProgressDialog.dismiss();
                if (mCId > 0) {
                    initChoose();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("获取全部品类", "msg=" + msg);
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Walks the tree three levels deep looking for mCId. A top-level hit stops the walk. A hit at
     * a lower level breaks only its own loop, so scanning continues and a later node with the same
     * id would overwrite the result. Example: if mCId equals the id of child B under parent A, the
     * result is parent A, child B and a null third level. With no match all three stay null, and
     * chooseCategoryFinish then clears any existing selection.
     */
    private void initChoose() {
        StockCategory parentCategory = null;
        StockCategory childCategory = null;
        StockCategory thirdChildCategory = null;
        for (int i = 0; i < mParentCategoryList.size(); i++) {
            StockCategory stockCategory = mParentCategoryList.get(i);
            if (stockCategory.getId() == mCId) {
                parentCategory = stockCategory;
                break;
            }
            ArrayList<StockCategory> parentCategores = stockCategory.getChildCategories();
            if (parentCategores == null) {
                continue;
            }
            for (int j = 0; j < parentCategores.size(); j++) {
                StockCategory stockCategory1 = parentCategores.get(j);
                if (stockCategory1.getId() == mCId) {
                    parentCategory = stockCategory;
                    childCategory = stockCategory1;
                    break;
                }
                ArrayList<StockCategory> childCategories = stockCategory1.getChildCategories();
                if (childCategories == null) {
                    continue;
                }
                for (int k = 0; k < childCategories.size(); k++) {
                    StockCategory stockCategory2 = childCategories.get(k);
                    if (stockCategory2.getId() == mCId) {
                        parentCategory = stockCategory;
                        childCategory = stockCategory1;
                        thirdChildCategory = stockCategory2;
                        break;
                    }
                }
            }
        }

        chooseCategoryFinish(parentCategory, childCategory, thirdChildCategory);
    }

    private void addCategoryFilterList() {
        // Uses the deepest selected level. Example: with no third level and child id 34, the
        // request uses 34.
        long categoryId = 0;
        if (mThirdCategory != null) {
            categoryId = mThirdCategory.getId();
        } else if (mChildCategory != null) {
            categoryId = mChildCategory.getId();
        } else if (mParentCategory != null) {
            categoryId = mParentCategory.getId();
        }
        LogUtils.e("选择完品类后", "categoryId=" + categoryId);
        // An id of 0 means nothing is selected, so the rows and stored lists are cleared locally
        // without a request.
        if (categoryId != 0) {
            mProgressDialog.show();
            CategoryManager.getCategoryFilterList(categoryId, vip, new RequestListener<CategoryProducts>() {
                @Override
                public void onSuccess(CategoryProducts result) {
                    mShortcutList = result.getShortcutList();
                    //有快捷品类时去掉第一项
                    if (result.getShortcutCategory().equals("YES") && mShortcutList != null && mShortcutList.size() > 0) {
                        mShortcutList.remove(0);
                    }
                    addFilterView(result.getCategoryFilterList());
                    mProgressDialog.dismiss();
                }

                @Override
                public void onFailed(int code, String msg) {
                    // On failure the existing filter rows and shortcut list are kept.
                    mProgressDialog.dismiss();
                }
            });
        } else {
            addChooseView.removeAllViews();
            listMap.clear();
            if (mShortcutList != null) {
                mShortcutList.clear();
            }
            if (mCategoryFilterList != null) {
                mCategoryFilterList.clear();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_finish: {
                goBack();
            }
            break;
            case R.id.filter_choose_restart: {
                // Restart clears the visible inputs and selections but keeps the current filter
                // rows. Its case has no break, so it falls into confirm and returns the cleared
                // state at once.
                if (firstChoose) {
                    firstChoose = false;
                }
                showImg1.setChekState(false);
                showImg2.setChekState(false);
                mSearchEdit.setText("");
                editMin.setText("");
                editMax.setText("");
                if (mCategoryFilterList != null && mCategoryFilterList.size() > 0) {
                    for (int i = 0; i < mCategoryFilterList.size(); i++) {
                        // Rows are located by child index, so this relies on addChooseView holding
                        // one CategoryFilterChoose per list entry in the same order.
                        CategoryFilterChoose itemChooseView = (CategoryFilterChoose) addChooseView.getChildAt(i);
                        if (itemChooseView != null) {
                            itemChooseView.setCheckMap(null);
                        }
                    }
                }
                mParentCategory = null;
                mChildCategory = null;
                mThirdCategory = null;
                mShortcutList = null;
                lastPosition = -1;
                // Only an incoming FilterChoose sets stringList. When it holds at least six
                // entries, index 5 restores the category row's default label after the
                // selection is cleared.
                if (stringList != null && stringList.size() > 5) {
                    filterItemView.fill(stringList.get(5), title);
                }
                mCId = 0;
                if (hotTagItemTagAdapter != null) {
                    hotTagItemTagAdapter.setSelectedList(new HashSet<Integer>());
                }
            }
            // 重置后继续执行确认
            case R.id.filter_choose_confrim: {
                // Empty fields become 0. A parse failure shows a toast and stays on the screen,
                // but a min parsed before a failing max has already been stored. Example: "50" and
                // "abc" leaves min at 50.
                try {
                if (!TextUtils.isEmpty(editMin.getText())) {
                    min = Integer.parseInt(editMin.getText().toString().trim());
                } else {
                    min = 0;
                }
                if (!TextUtils.isEmpty(editMax.getText())) {
                    max = Integer.parseInt(editMax.getText().toString().trim());
                } else {
                    max = 0;
                }
                } catch (NumberFormatException e) {
                    ToastUtils.showSingleCenter("请输入正确的价格选择");
                    break;
                }
                if (StringUtils.isNotBlank(mSearchEdit.getText().toString().trim())) {
                    mSearchEditText = mSearchEdit.getText().toString().trim();
                } else {
                    mSearchEditText = null;
                }
                // A max of 0 means no upper bound, so only a non-zero max is compared. Min 100
                // with max 0 passes, while min 100 with max 50 is rejected.
                if (max != 0 && min > max) {
                    ToastUtils.showSingleCenter("请输入正确的价格选择");
                } else {
                    checkState1 = showImg1.getCheckState();
                    checkState2 = showImg2.getCheckState();
                    if (listMap == null) {
                        listMap = new ArrayList<>();
                    }
                    listMap.clear();
                    if (mCategoryFilterList != null && mCategoryFilterList.size() > 0) {
                        for (int i = 0; i < mCategoryFilterList.size(); i++) {
                            // Maps are gathered in child order. A missing child is skipped, which
                            // shifts later maps down one index.
                            CategoryFilterChoose itemChooseView = (CategoryFilterChoose) addChooseView.getChildAt(i);
                            if (itemChooseView != null) {
                                listMap.add(itemChooseView.getCheckMap());
                            }
                        }
                    }
                    Log.e("123", "onClick: +listmap2:" + listMap.toString());
                    FilterChoose filterChoose = new FilterChoose(stringList,
                            mShortcutList, mParentCategory, mChildCategory, mThirdCategory,
                            checkState1,
                            checkState2, min, max, listMap,
                            mCategoryFilterList, mParentCategoryList, mSearchEditText, vip);
                    Intent intent = new Intent();
                    intent.putExtra(CATEGORY_ID, mCId);
                    if (hotTagItemTagAdapter != null) {
                        // Each selected tag overwrites the same extra, so only the last one
                        // iterated is returned. With no selection, TAG_ID is not written.
                        Set<Integer> selectedList = mHotTagTFL.getSelectedList();
                        for (Integer integer : selectedList) {
                            intent.putExtra(TAG_ID, integer);
                        }
                    }
                    intent.putExtra(FILTERCHOOSE, filterChoose);
                    setResult(StockCategoryFragment.BACK_TO_STOCK_CATEOGRY, intent);
                    finish();
                }
            }
            break;
            case R.id.filter_item_view: {
                // The drawer is refreshed with the current selection before opening. It is locked
                // closed in initView, so it opens only through this call.
                mJiucoinDeductFilterView.setData(mParentCategoryList, mParentCategory, mChildCategory, mThirdCategory);
                mDrawer.openDrawer(Gravity.RIGHT);
            }
            break;
            default:
        }
    }

    private void initView() {
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "获取筛选项中...", true);
        filterText = (TextView) findViewById(R.id.activity_filter_text);
        titleBar = (TitleBar) findViewById(R.id.home_title_bar);
        mDrawer = (DrawerLayout) findViewById(R.id.filter_drawer);
        mSearchEdit = (EditText) findViewById(R.id.category_filter_search_edit);
        showImg1 = (CategoryShowImg) findViewById(R.id.category_showImg1);
        showImg2 = (CategoryShowImg) findViewById(R.id.category_showImg2);
        filterItemView = (FilterItemView) findViewById(R.id.filter_item_view);
        filterLl = (LinearLayout) findViewById(R.id.category_filter_ll);
        editMin = (EditText) findViewById(R.id.edit_min);
        editMax = (EditText) findViewById(R.id.edit_max);
        addChooseView = (LinearLayout) findViewById(R.id.filter_ll_view);
        mRestart = (TextView) findViewById(R.id.filter_choose_restart);
        mConfirm = (TextView) findViewById(R.id.filter_choose_confrim);
        // Locking closed disables swipe gestures, leaving the drawer under code control.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mJiucoinDeductFilterView = (StockFilterView) findViewById(R.id.filter_right_content_view);
        mHotTagLayout = (LinearLayout) findViewById(R.id.filter_hot_tag_layout);
        mHotTagTFL = (TagFlowLayout) findViewById(R.id.filter_hot_tag_tfl);
        titleBar.getLeftView().setOnClickListener(this);
        // Hides the keyboard when either price field holds input focus. Moving focus to the layout
        // first pulls it out of the edit text, and returning false lets the touch continue to its
        // normal handling.
        filterLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (localInputMethodManager.isActive(editMin) || localInputMethodManager.isActive(editMax)) {
                    filterLl.setFocusable(true);
                    filterLl.setFocusableInTouchMode(true);
                    filterLl.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.hideSoftInputFromWindow(editMin.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(editMax.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
                }
                return false;
            }
        });
        // Both drawer buttons apply the drawer's current three levels and close it, which may
        // reload the filter rows.
        mJiucoinDeductFilterView.setOnRightButtonClickListener(new StockFilterView.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(StockCategory parentCategory, StockCategory childCategory, StockCategory thirdChildCategory) {
                chooseCategoryFinish(parentCategory, childCategory, thirdChildCategory);
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });
        mJiucoinDeductFilterView.setOnBackButtonClickListener(new StockFilterView.OnBackButtonClickListener() {
            @Override
            public void onBackButtonClick(StockCategory parentCategory, StockCategory childCategory, StockCategory thirdChildCategory) {
                chooseCategoryFinish(parentCategory, childCategory, thirdChildCategory);
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    private void chooseCategoryFinish(StockCategory parentCategory, StockCategory childCategory,
                                      StockCategory thirdChildCategory) {
        // Uses identity comparison, so passing the same three objects returns early and skips the
        // label update and the filter-row request. Any change reloads the rows and drops their
        // selections.
        if (mParentCategory == parentCategory && mChildCategory == childCategory
                && mThirdCategory == thirdChildCategory) {
            return;
        }
        mParentCategory = parentCategory;
        mChildCategory = childCategory;
        mThirdCategory = thirdChildCategory;
        String chooseCategoryStr = "";
        if (mParentCategory != null) {
            chooseCategoryStr += mParentCategory.getCategoryName();
        }
        if (mChildCategory != null) {
            chooseCategoryStr += " " + mChildCategory.getCategoryName();
        }
        if (mThirdCategory != null) {
            chooseCategoryStr += " " + mThirdCategory.getCategoryName();
        }
        filterItemView.setStockCategoryText(chooseCategoryStr);
        addCategoryFilterList();
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
            // confirmChoose is called before reading the drawer's getters, so the back press
            // applies the drawer's pending choice the same way the buttons do.
            mJiucoinDeductFilterView.confirmChoose();
            chooseCategoryFinish(mJiucoinDeductFilterView.getParentCategory(),
                    mJiucoinDeductFilterView.getChildCategory(), mJiucoinDeductFilterView.getThirdCategory());
            mDrawer.closeDrawer(Gravity.RIGHT);
            return;
        }
        goBack();
    }

    /**
     * Returns the state held in fields, not the current text in the inputs. mSearchEditText is
     * assigned only on the confirm path, so before any confirm it is still null. The result reuses
     * the launching Intent with the snapshot stored under CategoryFilterActivity's key.
     */
    private void goBack() {
        Intent intent = getIntent();
        FilterChoose filterChoose = new FilterChoose(stringList,
                mShortcutList, mParentCategory, mChildCategory, mThirdCategory,
                checkState1,
                checkState2, min, max, listMap,
                mCategoryFilterList, mParentCategoryList, mSearchEditText, vip);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(CategoryFilterActivity.FILTERCHOOSE, filterChoose);
        intent.putExtras(mBundle);
        setResult(BACK_RESULT, intent);
        finish();
    }
}
