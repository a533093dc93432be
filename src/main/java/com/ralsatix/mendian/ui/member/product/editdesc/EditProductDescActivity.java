/*
 * Screen for editing a product's description, hosted in a single container filled by
 * EditDescribeFragment. Callers start it through startActivity, which passes the product id and
 * name as extras and requests a result with ProductDetailActivity.EDIT_OWN_CODE. onCreate sets the
 * layout, binds mFLContent, and adds the fragment with those extras. The fragment is added only if
 * the container is empty. Back simply finishes the activity.
 */
package com.ralsatix.mendian.ui.member.product.editdesc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;

public class EditProductDescActivity extends BaseActivity {

    public static final String PARAM_PRODUCT_ID = "param_product_id";
    public static final String PARAM_PRODUCT_NAME = "param_product_name";

    @Bind(R.id.edit_desc_activity_content)
    FrameLayout mFLContent;

    public static void startActivity(Activity context, long productId, String productName) {
        Intent intent = new Intent(context, EditProductDescActivity.class);
        intent.putExtra(PARAM_PRODUCT_ID, productId);
        intent.putExtra(PARAM_PRODUCT_NAME, productName);
        // Started for a result, so the caller receives this request code back in its
        // onActivityResult.
        context.startActivityForResult(intent, ProductDetailActivity.EDIT_OWN_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product_desc);
        ButterKnife.bind(this);
        initFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment into the
        // container. Returning here keeps a second copy from being stacked on top.
        if (fm.findFragmentById(R.id.edit_desc_activity_content) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // A missing id extra becomes 0L and a missing name becomes null; both are passed to the
        // fragment unchanged.
        EditDescribeFragment describeFragment = EditDescribeFragment.newInstance(getIntent().getLongExtra(PARAM_PRODUCT_ID, 0L), getIntent().getStringExtra(PARAM_PRODUCT_NAME));
        // This adds only when no fragment is already present. The commit is allowed even after state has been saved.
        fragmentTransaction.add(R.id.edit_desc_activity_content, describeFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the screen; no result is set here before finishing.
        goBack();
    }

    private void goBack() {
        finish();
    }
}
