/*
 * Shows a notice page for a product that cannot be shown normally. A caller passes an integer
 * status through startActivity, and onCreate reads it back from the intent extra to pick the
 * message, and for status 3 an image as well.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;

public class ProductProblemStatusActivity extends BaseActivity {

    public static final String PARAMS_PRODUCT_STATUS = "params_product_status";
    private int mProductStatus;

    @Bind(R.id.product_problem_status_text)
    TextView mProblemStatusText;
    @Bind(R.id.product_problem_img)
    ImageView mImg;

    public static void startActivity(Context context, int status){
        Intent intent = new Intent(context, ProductProblemStatusActivity.class);
        intent.putExtra(PARAMS_PRODUCT_STATUS, status);
        // A context that is not an Activity has no task to launch into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_problem_status);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // A missing extra reads as 0, which matches no case, as does any value outside 1 to 3,
        // leaving the layout's own text and image.
        mProductStatus = getIntent().getIntExtra(PARAMS_PRODUCT_STATUS, 0);
        switch (mProductStatus) {
            case 1:
                mProblemStatusText.setText("该商品已下架");
                break;
            case 2:
                mProblemStatusText.setText("该商品已失效");
                break;
            case 3:
                mImg.setImageResource(R.drawable.vip_product);
                mProblemStatusText.setText("该商品指定会员可见！");
                break;
        }
    }

}
