/*
 * Opens a page that places a new BrandFragment into the category-detail layout.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;

/**
 * 品牌馆：品牌列表（BrandFragment）单独成页，标题栏保留返回键
 */
public class BrandActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BrandActivity.class);
        // A non-Activity context has no task to start in, so it needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        // Unlike CartActivity, this runs on every create, so after recreation the restored
        // fragment is replaced by a new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.subcategory_fragment, new BrandFragment()).commit();
    }
}
