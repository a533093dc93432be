/*
 * Multi-step store verification screen that loads saved verification data, then stacks one
 * fragment per step in a content container. onCreate seeds nextFragment with a plain
 * StoreAuthenticationFragment, so the first toNextFragment call already has a target to pass the
 * bean to. It then requests the data, and success shows the first step. The title bar's right
 * button takes the bean from the current fragment and advances the step. mNextStep moves with the
 * back stack: going back pops one fragment and decrements the counter.
 */
package com.ralsatix.mendian.ui.member.authentication;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.StoreAuthenticationFragment;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.StoreAuthenticationBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

public class StoreAuthenticationActivity extends BaseActivity {

    @Bind(R.id.store_authentication_activity_titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.store_authentication_activity_content)
    FrameLayout mContent;
    private TextView mRightView;
    /**
     * Fragment for the current step. toNextFragment replaces it, and the right-button handler asks
     * it for the edited bean.
     */
    private StoreAuthenticationFragment nextFragment;
    public static final String STORE_AUTHENTICATION = "store_authentication";
    /**
     * Step ids matched by the switch in toNextFragment; mNextStep holds the id that the next
     * advance will show.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FIVE = 5;
    public static final int STEP_SIX = 6;
    //下一步操作标识号
    public int mNextStep = STEP_ONE;
    private StoreAuthenticationBean mStoreAuthenticationBean;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_authentication);
        // Binding must happen before initView, which reads mTitleBar.
        ButterKnife.bind(this);
        nextFragment = new StoreAuthenticationFragment();
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is reported to the analytics SDK; onPageStart and onPageEnd are paired
        // with onResume and onPause for per-page timing.
        MobclickAgent.onPageStart("门店认证页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("门店认证页面");
        MobclickAgent.onPause(this);
    }

    private void getData() {
        // mNextStep is still STEP_ONE when this succeeds, so the store-type step appears and
        // mNextStep becomes STEP_TWO. On failure only a toast is shown and no fragment is added.
        AccountManager.getStoreAuthenticationInfo(new RequestListener<StoreAuthenticationBean>() {
            @Override
            public void onSuccess(StoreAuthenticationBean data) {
                mStoreAuthenticationBean = data;
                toNextFragment(mNextStep);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void initView() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mRightView = (TextView) mTitleBar.getRightView(false);
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean keeps the user on the current step. For example, with mNextStep at
                // STEP_TWO a non-null bean shows the base-info fragment and sets mNextStep to
                // STEP_THREE.
                StoreAuthenticationBean bean = nextFragment.getStoreAuthentication();
                if(bean != null){
                    mStoreAuthenticationBean = bean;
                    toNextFragment(mNextStep);
                }
            }
        });
        mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * The bean goes to the fragment held before the switch replaces it. Steps one to three create
     * a new fragment and advance mNextStep. Steps four to six only change the title and button
     * text, and keep nextFragment and mNextStep as they are. Any other step adds nextFragment
     * with an empty title and tag.
     */
    public void toNextFragment(int step) {
        String title = "";
        String rightText = "下一步";
        nextFragment.setStoreAuthentication(mStoreAuthenticationBean);
        String fragmentTag = "";
        switch (step) {
            case STEP_ONE:
                nextFragment = StoreTypeFragment.newInstance();
                fragmentTag = "StoreTypeFragment";
                title = "门店类型";
                mNextStep = STEP_TWO;
                break;
            case STEP_TWO:
                nextFragment = StoreBaseInfoFragment.newInstance();
                fragmentTag = "EditOwnDescribeFragment";
                title = "基本资料";
                mNextStep = STEP_THREE;
                break;
            case STEP_THREE:
                nextFragment = StoreTypeFragment.newInstance();
                title = "身份证";
                mNextStep = STEP_FOUR;
                break;
            case STEP_FOUR:
                title = "营业执照";
                break;
            case STEP_FIVE:
                rightText = "提交";
                title = "门店照片";
                break;
            case STEP_SIX:
                rightText = "";
                title = "认证申请提交成功";
                break;
        }
        mTitleBar.setTitle(title);
        mRightView.setText(rightText);
        // nextFragment is non-null after onCreate, so every call builds a transaction and puts it
        // on the back stack under fragmentTag; goBack later pops these entries one at a time.
        if (nextFragment != null) {
            // a transaction can only be committed once
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The enter animation slides the fragment in from the right, and the pop-exit
            // animation slides it out to the right when the back stack is popped.
            fragmentTransaction.setCustomAnimations(R.anim.fragment_right_in, 0, 0, R.anim.fragment_right_out)
                    .add(R.id.store_authentication_activity_content, nextFragment).
                    addToBackStack(fragmentTag).commitAllowingStateLoss();
        }

    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // With entries on the stack, STEP_SIX closes the screen. Any other step pops one fragment
        // and decrements mNextStep: on the base-info step (mNextStep STEP_THREE), back returns to
        // store type and leaves mNextStep at STEP_TWO. An empty back stack finishes the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if(mNextStep == STEP_SIX){
                finish();
            }else{
                getSupportFragmentManager().popBackStack();
                mNextStep--;
            }
        } else {
            finish();
        }
    }

}
