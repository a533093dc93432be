/*
 * Runs a four-step product publishing flow in a pager the user cannot swipe, with a row of step
 * indicators and a title-bar action button. On creation it requests a draft for the id passed in
 * the intent, then builds one fragment per step around the resulting EditProductItem. The title
 * button asks the current step's fragment to save. A PublishProductEvent arriving on the main
 * thread moves mCurrentStep forward and repaints the indicators, and back moves it down the same
 * way. mCurrentStep has to stay equal to the pager's page, because saving, back handling and the
 * finish button all index mFragments with it.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.EditPushEvent;
import com.ralsatix.mendian.event.ProductVideoEvent;
import com.ralsatix.mendian.event.PublishProductEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.EditProductItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.widgets.NoScrollViewPager;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishOwnProductActivity extends BaseActivity {
    /**
     * Intent key for the draft id. When it is absent, fetchDraftData reads 0.
     */
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";

    /**
     * These step values are also the pager positions and the indices into mFragments, so they must
     * match the order in which initFragment adds the fragments.
     */
    public static final int BASICINFO_STEP = 0;  //基础信息步骤
    public static final int MAINFIGURE_STEP = 1;  //主图步骤
    public static final int DESCRIBE_STEP = 2;    //描述步骤
    public static final int FINISH_STEP = 3;      //完成步骤
    @Bind(R.id.publish_own_activity_titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.publish_content_viewpage)
    NoScrollViewPager mViewPager;
    @Bind(R.id.publish_base_info_img)
    ImageView mBaseInfoImg;
    @Bind(R.id.publish_base_info_text)
    TextView mBaseInfoText;
    @Bind(R.id.publish_base_info_layout)
    LinearLayout mBaseInfoLayout;
    @Bind(R.id.publish_mainfigure_img)
    ImageView mMainfigureImg;
    @Bind(R.id.publish_mainfigure_text)
    TextView mMainfigureText;
    @Bind(R.id.publish_mainfigure_layout)
    LinearLayout mMainfigureLayout;
    @Bind(R.id.publish_desc_img)
    ImageView mDescImg;
    @Bind(R.id.publish_desc_text)
    TextView mDescText;
    @Bind(R.id.publish_desc_layout)
    LinearLayout mDescLayout;
    @Bind(R.id.publish_finish_img)
    ImageView mFinishImg;
    @Bind(R.id.publish_finish_text)
    TextView mFinishText;
    @Bind(R.id.publish_finish_layout)
    LinearLayout mFinishLayout;
    @Bind(R.id.recycler_trace)
    RecyclerView mRecyclerTrace;
    /**
     * Stays empty until the draft request answers, so saveProduct and the pager adapter see zero
     * steps until then.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private PublishFragmentAdapter mPublishFragmentAdapter;
    private TraceAdapter mTraceAdapter;  //商品流程的转变
    /**
     * Draft id read from the intent, or 0 when none was passed.
     */
    private long mId;
    /**
     * Starts as an empty item and is replaced only when the draft response parses to a non-null
     * object.
     */
    public EditProductItem mProductItem = new EditProductItem();
    /**
     * Index of the step on screen, starting at 0. Only toNextFragment and goBack change it.
     */
    public int mCurrentStep;
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PublishOwnProductActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes the id as a long extra, which fetchDraftData reads back with getLongExtra.
     */
    public static void startActivity(Activity activity, long id) {
        Intent intent = new Intent(activity, PublishOwnProductActivity.class);
        intent.putExtra(PublishOwnProductActivity.EXTRA_PRODUCT_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_own_product);
        // Binding has to come before initView, which dereferences the bound title bar and pager.
        ButterKnife.bind(this);

        initView();
        fetchDraftData();
        // Registration comes last, after the views are ready, so event handlers that touch them
        // run against a bound activity.
        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page span. onPause closes it under the same label, so both strings
        // must stay identical.
        MobclickAgent.onPageStart("编辑发布自有商品");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑发布自有商品");
        MobclickAgent.onPause(this);
    }


    /**
     * The "next" button and the back arrow are wired here. The page listener then swaps the title
     * button between "next" and "finish" whenever the pager lands on a page.
     */
    private void initView() {
        mTitleBar.setTitle("发布商品");
        mTitleBar.setFuctionBtnCor("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProduct();
            }
        });

        mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d("viewpager",position+"");
                // Because toNextFragment raises mCurrentStep before it moves the pager,
                // mCurrentStep already equals FINISH_STEP when this listener runs. The finish
                // click can therefore look up its fragment by mCurrentStep.
                if (position == FINISH_STEP) {
                    mTitleBar.setFunctionButton("完成", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            EditOwnFinishFragment fragment = (EditOwnFinishFragment) mFragments.get(mCurrentStep);
                            fragment.save();
                        }
                    });

                } else {
                    mTitleBar.setFunctionButton("下一步", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveProduct();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void fetchDraftData() {
        // With no extra, getLongExtra returns the default 0.
        mId = getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0);
        LogUtils.e("draftId", mId + "");
        final ProgressDialog commonProgressDialog = DialogUtil.getCommonProgressDialog(this, "获取草稿箱数据...", false);
        commonProgressDialog.setCancelable(true);
        commonProgressDialog.show();
        ProductManager.getUpdateOwnProduct(mId, (mId == 0 ? 1 : 1), new RequestListener<String>() {
            @Override
            public void onSuccess(String value) {
                // A null parse result keeps the empty default item, so the fragments are still
                // built with something to edit.
                EditProductItem editOwnProductInfo = JSON.parseObject(value, EditProductItem.class);
                if (editOwnProductInfo != null) {
                    System.out.println(editOwnProductInfo);
                    mProductItem = editOwnProductInfo;
                }
                // Fragments are built only once the request answers, so that they receive the
                // loaded item instead of the empty default.
                initFragment();
                commonProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                // On failure the flow still opens, using the empty default item, and the dialog is
                // dismissed as on success.
                initFragment();
                commonProgressDialog.dismiss();
            }
        });

    }


    //初始化fragment
    private void initFragment() {

        // Adding in step order makes list index equal step constant, for example index 1 is the
        // main-figure fragment that the video event casts to.
        mFragments.add(EditOwnBasicInfoFragment.newInstance(mProductItem, mId));
        mFragments.add(EditOwnMainfigureFragment.newInstance(mProductItem));
        mFragments.add(EditOwnDescFragment.newInstance(mProductItem));
        mFragments.add(EditOwnFinishFragment.newInstance());

        mPublishFragmentAdapter = new PublishFragmentAdapter(getSupportFragmentManager());
        // A limit of 4 keeps every one of the four pages alive, so a fragment reached later by
        // index still exists and keeps whatever was entered in it.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mPublishFragmentAdapter);

    }

    /**
     * Advances one page from mCurrentStep, for example 1 becomes 2. The pre-increment updates the
     * field before setCurrentItem, so the page listener reads the new step.
     */
    public void toNextFragment(int currentStep) {
        mViewPager.setCurrentItem(++mCurrentStep);
        selectedLayout(mCurrentStep);
    }

    /**
     * Serves the prebuilt fragments by position. It never creates fragments of its own.
     */
    class PublishFragmentAdapter extends FragmentPagerAdapter {

        public PublishFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
    }


    /**
     * Delegates "next" to the save method of the current step's fragment. With no fragments loaded
     * yet, mCurrentStep 0 is not less than size 0, so the call returns at once. At FINISH_STEP no
     * case matches, because that page's button calls the finish fragment directly.
     */
    private void saveProduct() {
        if (mCurrentStep >= mFragments.size()) {
            return;
        }
        Fragment fragment = mFragments.get(mCurrentStep);
        switch (mCurrentStep) {
            case BASICINFO_STEP:
                EditOwnBasicInfoFragment basicInfoFragment = (EditOwnBasicInfoFragment) fragment;
                basicInfoFragment.save();
                break;
            case MAINFIGURE_STEP:
                EditOwnMainfigureFragment mainfigureFragment = (EditOwnMainfigureFragment) fragment;
                mainfigureFragment.save();
                break;
            case DESCRIBE_STEP:
                EditOwnDescFragment editOwnDescFragment = (EditOwnDescFragment) fragment;
                editOwnDescFragment.save();
                break;
        }
    }
//跳转商品fragment时，底部图标的选中

    private void selectedLayout(int position) {
        // All four labels and icons are first reset to the grey, unselected look. Each case then
        // sets the chosen step's text colour and gives every icon its own image, with the chosen
        // step getting the "do" image and the others the "un" image.
        int noSelectTextColor = Color.parseColor("#4F4F4F");
        int noSelectImg = R.drawable.icon_publish_grey_circle;
        mBaseInfoText.setTextColor(noSelectTextColor);
        mMainfigureText.setTextColor(noSelectTextColor);
        mDescText.setTextColor(noSelectTextColor);
        mFinishText.setTextColor(noSelectTextColor);
        mBaseInfoImg.setImageResource(noSelectImg);
        mMainfigureImg.setImageResource(noSelectImg);
        mDescImg.setImageResource(noSelectImg);
        mFinishImg.setImageResource(noSelectImg);
        switch (position) {
            case BASICINFO_STEP:
                mBaseInfoText.setTextColor(Color.parseColor("#fc4a63"));
                mBaseInfoImg.setImageResource(R.drawable.do_publish_base_info_img);
                mMainfigureImg.setImageResource(R.drawable.un_publish_mainfigure_img);
                mDescImg.setImageResource(R.drawable.un_publish_desc_img);
                mFinishImg.setImageResource(R.drawable.un_publish_finish_img);
                break;
            case MAINFIGURE_STEP:
                mMainfigureText.setTextColor(Color.parseColor("#fc4a63"));
                mMainfigureImg.setImageResource(R.drawable.do_publish_mainfigure_img);
                mBaseInfoImg.setImageResource(R.drawable.un_publish_base_info_img);
                mDescImg.setImageResource(R.drawable.un_publish_desc_img);
                mFinishImg.setImageResource(R.drawable.un_publish_finish_img);
                break;
            case DESCRIBE_STEP:
                mDescText.setTextColor(Color.parseColor("#fc4a63"));
                mDescImg.setImageResource(R.drawable.do_publish_desc_img);
                mMainfigureImg.setImageResource(R.drawable.un_publish_mainfigure_img);
                mBaseInfoImg.setImageResource(R.drawable.un_publish_base_info_img);
                mFinishImg.setImageResource(R.drawable.un_publish_finish_img);
                break;
            case FINISH_STEP:
                mFinishText.setTextColor(Color.parseColor("#fc4a63"));
                mFinishImg.setImageResource(R.drawable.do_publish_finish_img);
                mMainfigureImg.setImageResource(R.drawable.un_publish_mainfigure_img);
                mBaseInfoImg.setImageResource(R.drawable.un_publish_base_info_img);
                mDescImg.setImageResource(R.drawable.un_publish_desc_img);
                break;
        }

    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Step 0 leaves the activity. At FINISH_STEP it leaves only when getRightView() returns
     * View.GONE, and otherwise steps back. For example, at step 2 back moves to page 1 and
     * repaints the indicators.
     */
    private void goBack() {

        if (mCurrentStep==BASICINFO_STEP || (mCurrentStep==FINISH_STEP && mTitleBar.getRightView()==View.GONE)) {
            finish();
        } else {
            mViewPager.setCurrentItem(--mCurrentStep);
            selectedLayout(mCurrentStep);
        }
    }


    //我们使用eventbus 跳转到下一步时保存数据
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * Moves forward one step whatever step value the event carries, because toNextFragment counts
     * from mCurrentStep.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishProductEvent event) {
        toNextFragment(event.getStep());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductVideoEvent videoEvent) {
        // Only type 1 events are handled. The video URL and cover image go to the main-figure
        // fragment, found by its fixed index in mFragments.
        if (videoEvent.getType() == 1 && mFragments != null) {
            EditOwnMainfigureFragment mainfigureFragment = (EditOwnMainfigureFragment) mFragments.get(MAINFIGURE_STEP);
            mainfigureFragment.setVideoData(videoEvent.getVideoUrl(), videoEvent.getVideoImg());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditPushEvent editPushEvent){
        // Only pushed edits reach the title bar's right view, which goBack inspects at the finish
        // step.
        if (editPushEvent.isPushed()){
            mTitleBar.getRightView(true);
        }
    }

}
