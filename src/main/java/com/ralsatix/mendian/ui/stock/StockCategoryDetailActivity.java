/*
 * Opens a stock list detail screen that hosts a StockCategoryFragment chosen by intent extras. The
 * static starters put a source type and one link id in the intent, under a key picked by that
 * type. onCreate reads these back into fields. initView then picks a fragment factory from which
 * fields are set.
 */
package com.ralsatix.mendian.ui.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;

/**
 * 库存 -- 商品列表 -- 详情
 */
public class StockCategoryDetailActivity extends BaseActivity {
    /**
     * Source type codes for the starters; a fromType matching none of them stores no id at all.
     */
    public static final int CATEGORY_TYPE = 0x110;
    public static final int TAG_TYPE = 0x100;
    public static final int BRAND_TYPE = 0x111;
    public static String PARAMS_FROM_TYPE = "params_from_type";
    public static String PARAMS_EXTRA = "params_extra";
    /**
     * Passed as the type argument to both newInstance calls in initView, whatever mFromType holds.
     */
    public static int TYPE_FROM_SEARCH = 1;

    private int mFromType;
    private int mBrandId;
    private int mCategoryId;
    private int mTagId;
    private String mExtraParams;
    private String mExtraName;

    /**
     * Start Activity
     * @param context 上下文对象
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StockCategoryDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Start Activity
     * @param context 上下文对象
     */
    public static void startActivity(Context context, int fromType, int linkId) {
        Intent intent = new Intent(context, StockCategoryDetailActivity.class);
        // A non-Activity context such as an application context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_FROM_TYPE, fromType);
        if (fromType == BRAND_TYPE) {
            intent.putExtra("brand_id", linkId);
        } else if (fromType == CATEGORY_TYPE){
            // This key must match the one read in onCreate character for character, or the
            // category id reads back as 0.
            intent.putExtra("cateogry_id", linkId);
        } else if (fromType == TAG_TYPE){
            intent.putExtra("tag_id", linkId);
        }
        context.startActivity(intent);
    }

    /**
     * Start Activity
     * @param context 上下文对象
     */
    public static void startActivity(Context context, int fromType, int linkId, String name) {
        Intent intent = new Intent(context, StockCategoryDetailActivity.class);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_FROM_TYPE, fromType);
        if (fromType == BRAND_TYPE) {
            intent.putExtra("brand_id", linkId);
        } else if (fromType == CATEGORY_TYPE){
            intent.putExtra("cateogry_id", linkId);
        } else if (fromType == TAG_TYPE){
            intent.putExtra("tag_id", linkId);
        }
        intent.putExtra("extra_name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_category_detail);

        if (getIntent() != null) {
            // Absent extras fall back to CATEGORY_TYPE and ids of 0, and initView treats 0 as an
            // unset id.
            mFromType = getIntent().getIntExtra(PARAMS_FROM_TYPE, CATEGORY_TYPE);
            mExtraParams = getIntent().getStringExtra(PARAMS_EXTRA);
            mBrandId = getIntent().getIntExtra("brand_id", 0);
            mCategoryId = getIntent().getIntExtra("cateogry_id", 0);
            mTagId = getIntent().getIntExtra("tag_id", 0);
            mExtraName = getIntent().getStringExtra("extra_name");
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        StockCategoryFragment stockCategoryFragment = null;
        // A tag id wins over everything else: tag_id 5 gives newTagInstance(5), and the brand,
        // category and name are ignored. Otherwise a blank name picks the four-argument factory
        // and a non-blank name the five-argument one.
        if (mTagId != 0) {
            stockCategoryFragment = StockCategoryFragment.newTagInstance(mTagId);
        } else if (StringUtils.isBlank(mExtraName)){
            stockCategoryFragment = StockCategoryFragment.newInstance(TYPE_FROM_SEARCH, mExtraParams, mBrandId, mCategoryId);
        } else {
            stockCategoryFragment = StockCategoryFragment.newInstance(TYPE_FROM_SEARCH, mExtraParams, mBrandId, mCategoryId, mExtraName);
        }
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that this replace may be lost on restore.
        fragmentTransaction.replace(R.id.activity_stock_root_layout, stockCategoryFragment).commitAllowingStateLoss();
    }
}
