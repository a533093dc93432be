/*
 * Hosts a single CategoryFragment that shows brand or category choices. Callers launch it through
 * either static starter, which packs boolean flags into the Intent. onCreate reads those flags
 * back, each defaulting to false when absent, and hands them to the fragment before committing it
 * into the subcategory_fragment container. Neither starter sets FROM_GUIDE, so fromGuide is true
 * only when another caller puts that extra into the Intent.
 */
package com.ralsatix.mendian.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;

/**
 * 品牌分类/主页的分类
 */
public class CategoryV1810Activity extends BaseActivity{

    /**
     * Set from the FROM_BRAND extra in onCreate and passed on to the fragment through
     * setBrandChoose.
     */
    public boolean toBrand;
    private boolean fromGuide;



    /**
     * Intent extra keys that onCreate reads, each with a default of false.
     */
    public static final String FROM_GUIDE = "from_guide";
    public static final String FROM_BRAND = "from_brand";
    public static final String FROM_HOME_BRAND = "from_home_brand";

    // 是否是从品牌/分类入口（首页） 过来的
    public boolean fromHome;

    /**
     * @param context
     * @param brand   这个是跳转到指定品牌
     */
    public static void startActivity(Context context, boolean brand) {
        Intent intent = new Intent(context, CategoryV1810Activity.class);
        intent.putExtra(FROM_BRAND, brand);
        context.startActivity(intent);
    }
    /**
     * Like the one-flag starter, but also sets FROM_HOME_BRAND, which onCreate turns into fromHome
     * and passes to CategoryFragment.newInstance.
     */
    public static void startActivity(Context context,boolean brand,boolean homeBrand) {
        Intent intent = new Intent(context, CategoryV1810Activity.class);
        intent.putExtra(FROM_BRAND, brand);
        intent.putExtra(FROM_HOME_BRAND,homeBrand);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        Intent intent = getIntent();
        // When there is no Intent, all three flags keep their field default of false.
        if (intent != null) {
            toBrand = intent.getBooleanExtra(FROM_BRAND, false);
            fromHome = intent.getBooleanExtra(FROM_HOME_BRAND,false);
            fromGuide = intent.getBooleanExtra(FROM_GUIDE, false);
        }
        CategoryFragment fragment = CategoryFragment.newInstance(fromHome);
        fragment.setFromGuide(fromGuide);
        fragment.setBrandChoose(toBrand);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add, so a second commit into the same container swaps the fragment
        // instead of stacking another on top.
        ft.replace(R.id.subcategory_fragment, fragment);
        ft.commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
