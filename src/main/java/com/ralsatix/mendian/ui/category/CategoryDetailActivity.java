/*
 * Chooses which product list to show from the extras sent by one of several static starters, then
 * hosts one CategoryDetailFragment set up through a Bundle. Each startActivity overload writes a
 * different set of extras. onCreate reads them all back with defaults and picks exactly one
 * branch, in a fixed priority order, to decide which keys go into the fragment's arguments.
 * setParams swaps the fragment in, and onResume/onPause report the page to Umeng analytics.
 */
package com.ralsatix.mendian.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Category;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;

/**
 * 分类详情
 */
public class CategoryDetailActivity extends BaseActivity {
    //跳转参数
    private String mCategoryId = "";
    /**
     * These key strings match the literals that the starters and onCreate use; onCreate reads the
     * brand id only under the FROM_BRAND value.
     */
    public static final String FROM_SEARCH = "from_search";
    public static final String FROM_BRAND = "from_brand";
    public static final String FROM_BRAND_NAME = "from_brand_name";
    public static final String FROM_GUIDE = "from_guide";
    /**
     * onCreate compares extra_type against these values to pick the warehouse, brand or coupon
     * branch; any other value, including 0 when the extra is absent, falls through to the later
     * branches.
     */
    public static final int WAREHOUSE_TYPE = 1001;
    public static final int BRAND_TYPE = 1002;
    public static final int COUPON_TYPE = 1003;
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_NAME = "extra_name";
    private int mIsAllGoods;       //是否全部商品
    private String mExtraName;      //扩展Name
    private String mExtraId;        //扩展Id
    private int mType;              //1001专场商品,1002品牌,1003优惠券
    /**
     * This is -1 when no from_brand extra is present, and the brand-id branch runs only when it
     * differs from -1.
     */
    private long mBrandId;
    private String mBrandName;      //品牌名称
    private boolean mFromGuide;
    private String searchText;
    private int mVip;

    /**
     * 分类入口
     * @param context
     * @param category
     * @param categoryId
     */
    public static void startActivity(Context context, Category category, String categoryId) {
        // onCreate checks e_category first, so a non-null category wins over every other extra
        // sent alongside it.
        Intent intent  = new  Intent(context, CategoryDetailActivity.class);
        intent.putExtra("e_category", category);
        intent.putExtra("e_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * 扩展Id入口
     * @param context
     * @param extraId
     * @param extraName
     * @param type
     */
    public static void startActivity(Context context, String extraId, String extraName  , int type) {
        Intent intent  = new  Intent(context, CategoryDetailActivity.class);
        intent.putExtra("e_id", extraId);       //扩展Id
        intent.putExtra("extra_name", extraName);       //扩展Name
        intent.putExtra("extra_type", type);    //类型
        context.startActivity(intent);
    }

    /**
     * This starter sends no id, so only COUPON_TYPE gets its own branch. WAREHOUSE_TYPE or
     * BRAND_TYPE need a non-blank e_id and fall through to the all-goods fallback.
     */
    public static void startActivity(Context context, String exturaName, int type) {
        Intent intent  = new  Intent(context, CategoryDetailActivity.class);
        intent.putExtra("extra_name", exturaName);       //扩展Name
        intent.putExtra("extra_type", type);    //类型
        context.startActivity(intent);
    }

    /**
     * This starter puts no e_id, so onCreate reaches the search branch; a blank searchString falls
     * through to all goods.
     */
    public static void startActivity(Context context, String searchString, boolean fromGuide, int vip) {
        Intent intent  = new  Intent(context, CategoryDetailActivity.class);
        intent.putExtra("from_search", searchString);// 搜索跳转传入
        intent.putExtra("from_guide", fromGuide);    //是否导购跳过来的
        intent.putExtra("is_vip", vip);
        context.startActivity(intent);
    }

    /**
     * 品牌跳转入口，品牌id以from_brand为键传入
     * @param mContext
     * @param mBrandId
     * @param mBrandName
     * @param from_brand
     */
    public static void startActivity(Context mContext, long mBrandId, String mBrandName, String from_brand, boolean mFromGuide) {
        // The id is stored under whatever key from_brand holds, but onCreate reads it only from
        // "from_brand". The brand branch therefore runs only when FROM_BRAND is passed.
        Intent intent = new Intent(mContext, CategoryDetailActivity.class);
        intent.putExtra(from_brand, mBrandId);    //品牌id
        intent.putExtra("from_brand_name", mBrandName);    //品牌名称
        intent.putExtra("from_guide", mFromGuide);   //是否导购跳过来的
        mContext.startActivity(intent);
    }

    /**
     * The key here is always the literal from_brand. No brand name is sent, so from_brand_name
     * reaches the fragment as null.
     */
    public static void startActivity(Context mContext, long mBrandId, String from_brand) {
        Intent intent = new Intent(mContext, CategoryDetailActivity.class);
        intent.putExtra("from_brand", mBrandId);    //品牌id
        mContext.startActivity(intent);
    }

    /**
     * 扩展Id入口，最后一个参数未使用
     * @param context
     * @param extraId
     * @param fromGuide
     * @param brandName
     */
    public static void startActivity(Context context, String extraId, boolean fromGuide, String brandName) {
        // No extra_type is set, so mType stays 0 and onCreate handles this through the plain
        // non-blank-id branch, together with from_guide.
        Intent intent  = new  Intent(context, CategoryDetailActivity.class);
        intent.putExtra("e_id", extraId);       //扩展Id
        intent.putExtra("from_guide", fromGuide);    //是否导购跳过来的
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        Category category = null;
        Intent intent = getIntent();
        if(intent!= null){
            category =  intent.getParcelableExtra("e_category");// 分类跳转过来传的
            mCategoryId = intent.getStringExtra("e_id");
            mIsAllGoods = intent.getIntExtra("all_goods", 0);// 所有产品跳转
            mExtraName = getIntent().getStringExtra("extra_name");
            mType = getIntent().getIntExtra("extra_type",0);
            searchText = intent.getStringExtra("from_search");
            mBrandId = intent.getLongExtra("from_brand", -1l); //品牌详情跳过来的
            mBrandName = intent.getStringExtra("from_brand_name");
            mFromGuide = intent.getBooleanExtra("from_guide", false); //是否导购跳过来
            mVip = intent.getIntExtra("is_vip",0);
        }
        // from_guide goes in before any branch is chosen, so every fragment receives it; it is
        // false unless a starter set it.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("from_guide", mFromGuide);
        // Branches are tried in order and the first match wins. Example: startActivity(ctx, "12",
        // "Shoes", BRAND_TYPE) gives no category, e_id "12" and mType 1002, so the brand branch
        // sends e_id, extra_name and extra_type 1002.
        if(category != null){
            mBundle.putParcelable("e_category", category);
            mBundle.putBoolean("show_share",false);
            mBundle.putString("e_id", mCategoryId);
            setParams(mBundle);
        }else if(category == null && StringUtils.isNotBlank(mCategoryId) && mType == WAREHOUSE_TYPE){
            mBundle.putString("e_id",mCategoryId);          //warehouseId
            mBundle.putString("extra_name",mExtraName);
            mBundle.putInt("extra_type", WAREHOUSE_TYPE);     //warehouse
            setParams(mBundle);
        }else if(category == null && StringUtils.isNotBlank(mCategoryId) && mType == BRAND_TYPE){
            mBundle.putString("e_id",mCategoryId);          //brandId
            mBundle.putString("extra_name",mExtraName);
            mBundle.putInt("extra_type", BRAND_TYPE);     //brandId
            setParams(mBundle);
        }else if(category == null && mType == COUPON_TYPE ){
            mBundle.putString("extra_name",mExtraName);
            mBundle.putInt("extra_type", COUPON_TYPE);     //coupon
            setParams(mBundle);
        }else if(StringUtils.isNotBlank(mCategoryId)){
            mBundle.putString("e_id",mCategoryId);
            setParams(mBundle);
        }else if (category == null && StringUtils.isNotBlank(searchText)) {
            mBundle.putString("from_search_text", searchText);
            mBundle.putInt("is_vip",mVip);
            setParams(mBundle);
        }else if(mBrandId != -1 ){
            mBundle.putLong("from_brand_id", mBrandId);
            mBundle.putString("from_brand_name", mBrandName);
            setParams(mBundle);
        }else{
            mBundle.putInt("all_goods", mIsAllGoods);
            setParams(mBundle);
        }
    }

    /**
     * Builds a fresh fragment with the given arguments and replaces whatever sits in
     * subcategory_fragment, so a second call swaps the list rather than stacking fragments.
     */
    public void setParams( Bundle mBundle ) {
        CategoryDetailFragment categoryDetailFragment = new CategoryDetailFragment();
        categoryDetailFragment.setArguments(mBundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.subcategory_fragment,categoryDetailFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so Umeng analytics can tell when this page is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
