/*
 * Hosts four bottom tabs (home, category, cart, account) and swaps their fragments inside one
 * container. Tab clicks, the SHOW_FRAGMENT intent extra and four broadcast actions each call
 * changeIcon before refreshFragment. The order matters because changeIcon reads mCurrentFragment
 * while it still points at the outgoing tab, and refreshFragment then replaces it. The activity
 * also runs two step-by-step guide overlays whose completion is saved in preferences, and keeps
 * the cart badge in sync from a delete listener and a cart count request. One second after
 * creation it starts the push SDK and compares a stored latest version with the installed one to
 * decide whether to offer an update dialog.
 */
package com.ralsatix.mendian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.manager.CartManager;
import com.ralsatix.mendian.model.CartData;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjImageLoader;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.account.AccountFragment;
import com.ralsatix.mendian.ui.cart.CartFragment;
import com.ralsatix.mendian.ui.category.CategoryFragment;
import com.ralsatix.mendian.ui.category.CategoryV1810Fragment;
import com.ralsatix.mendian.ui.category.SubCategoryV1810Fragment;
import com.ralsatix.mendian.ui.home.HomeFragment;
import com.ralsatix.mendian.update.DownloadFileService;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.UpdateDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key read by initShowFragment; its value picks the first tab from the TO_* codes
     * below, and a missing extra defaults to 0, which is TO_HOME.
     */
    public static final String SHOW_FRAGMENT = "show_fragment";
    public static final int TO_HOME = 0;
    public static final int TO_CART = 1;
    public static final int TO_CATEGORY = 2;
    public static final int TO_BRAND = 3;
    public static final int TO_PERSON_CENTER = 4;

    /**
     * Reassigned on every onStart, so it refers to the most recently started MainActivity;
     * sRunning is set true there and set false in onDestroy.
     */
    public static MainActivity instance;
    public static boolean sRunning = false;
    private ToCartReceiver mToCartReceiver;
    /**
     * Main-thread handler for the delayed update check and push setup; onDestroy clears its
     * pending callbacks so neither runs after the activity is gone.
     */
    private Handler mHandler = new Handler();

    private View mHomeContainer;
    private View mCategoryContainer;
    private View mAccountContainer;
    private View mCartContainer;

    private View mCartNumContainer;
    private TextView mCartNum;
    private ImageView mHomeImage;
    private ImageView mCategoryImage;
    private ImageView mAccountImage;
    private ImageView mCartImage;

    private FragmentManager mFragmentManager;
    /**
     * Fragment now shown in the container, or null until the first refreshFragment call;
     * changeIcon, onResume and onBackPressed all branch on it.
     */
    private BaseFragment mCurrentFragment;
    private static final int LOGIN_CODE = 200;

    private boolean mHasback;

    /**
     * Remote icon URLs for each tab's normal and selected state, reloaded from preferences on
     * every onResume; null when nothing is stored.
     */
    private String mHomeIcon;
    private String mHomeIconOn;
    private String mCategoryIcon;
    private String mCategoryIconOn;
    private String mAccountIcon;
    private String mAccountIconOn;
    private String mCartIcon;
    private String mCartIconOn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before initClick, which attaches listeners to the views it looks up.
        initView();
        initClick();
        // Must be assigned before initShowFragment, because performClick calls onClick
        // synchronously and that reaches refreshFragment, which uses this manager.
        mFragmentManager = getSupportFragmentManager();

        // The flag defaults to true, so the guide shows on first launch until its last step saves
        // false.
        if (PreferencesUtils.getBoolean("home_new_tip_first", true)) {
            showNewTip();
        }

        initShowFragment();

        //检查是否需要更新
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (needUpdate()) {
                    String apkUrl = PreferencesUtils.getString("new_apk_url", "");
                    // A newer version alone is not enough: the dialog only appears when a
                    // non-blank download URL is also stored.
                    if (StringUtils.isNotBlank(apkUrl)) {
                        showDialog(apkUrl);
                    }
                }
            }
        }, 1000);

        //初始化购物车数据监听
        CartFragment.getInstance().setCartItemDeleteListener(new CartFragment.CartItemDeleteListener() {
            @Override
            public void onItemDelete(int productCount) {
                if (productCount > 0) {
                    mCartNumContainer.setVisibility(View.VISIBLE);
                    mCartNum.setText(productCount + "");
                } else {
                    mCartNumContainer.setVisibility(View.INVISIBLE);
                }

            }
        });

        //初始化个推数据
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PushManager.getInstance().initialize(getApplicationContext());
            }
        }, 1000);

        // The receiver and the EventBus subscription stay registered until onDestroy undoes both.
        registerReceiver();
        EventBusUtils.register(this);


    }

    //根据show_fragment的值判断初个跳转到哪个fragment中去
    private void initShowFragment(){
        Intent intent = getIntent();
        // Values outside 0–4 match no case, so no fragment is added here; onResume then falls back
        // to the home icons because mCurrentFragment is still null.
        int toWhere = intent.getIntExtra(SHOW_FRAGMENT, 0);
        switch (toWhere) {
            case TO_HOME:
                // performClick goes through onClick, so these cases share the exact tab-click
                // path.
                mHomeContainer.performClick();
                break;
            case TO_CART:
                mCartContainer.performClick();
                break;
            // Category and brand share one CategoryFragment instance and differ only in the
            // setInitChoose flag. Unlike the category tab click, these paths leave
            // SubCategoryV1810Fragment.fromGuide unchanged.
            case TO_CATEGORY:
                CategoryFragment categoryFragment = CategoryFragment.getInstance();
                categoryFragment.setInitChoose(true);
                changeIcon(categoryFragment);
                refreshFragment(categoryFragment);
                break;
            case TO_BRAND:
                CategoryFragment categoryBranchFragment = CategoryFragment.getInstance();
                categoryBranchFragment.setInitChoose(false);
                changeIcon(categoryBranchFragment);
                refreshFragment(categoryBranchFragment);
                break;
            case TO_PERSON_CENTER:
                mAccountContainer.performClick();
                break;

        }
    }


    /**
     * Root overlay shared by both guides; showNewTip and initAccountTipView each look it up again
     * before use.
     */
    private View tipView;
    //展示首页的新手引导
    private void showNewTip() {
        tipView = findViewById(R.id.home_tip_layout);
        accountTipLayout = findViewById(R.id.tip_account_layout);

        final View codeView = findViewById(R.id.tip_code_view_layout);
        final View codeTipKnow = findViewById(R.id.tip_code_view_konw);
        final View messageView = findViewById(R.id.tip_message_view_layout);
        final View messageTipKnow = findViewById(R.id.tip_message_view_konw);
        tipView.setVisibility(View.VISIBLE);
        // The account guide shares this overlay, so its layout is hidden while the home guide
        // runs.
        accountTipLayout.setVisibility(View.GONE);
        codeView.setVisibility(View.VISIBLE);
        codeTipKnow.setVisibility(View.VISIBLE);
        codeTipKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeView.setVisibility(View.GONE);
                codeTipKnow.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                messageTipKnow.setVisibility(View.VISIBLE);
            }
        });
        messageTipKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageView.setVisibility(View.GONE);
                messageTipKnow.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                // Saved only after the last step, so leaving the activity mid-guide shows the
                // guide again on the next launch.
                PreferencesUtils.saveBoolean("home_new_tip_first", false);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getWhat()) {
                case 7001:
                    initAccountTipView();
                    accountKnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // clickCount starts at 1 and rises by one per tap, stepping through
                            // store, branch store, member and finance highlights. Tap 4 hides the
                            // overlay and saves the flag, and later values match no case. The
                            // count is not reset here, so a second 7001 event continues from its
                            // current value.
                            switch (clickCount) {
                                case 1:
                                    myStoreCircle.setVisibility(View.GONE);
                                    storeLayout.setVisibility(View.GONE);
                                    myBranchStoreCircle.setVisibility(View.VISIBLE);
                                    myBranchStoreLayout.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    myBranchStoreLayout.setVisibility(View.GONE);
                                    myBranchStoreCircle.setVisibility(View.GONE);
                                    myMemberCirle.setVisibility(View.VISIBLE);
                                    memberLayout.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    myMemberCirle.setVisibility(View.GONE);
                                    memberLayout.setVisibility(View.GONE);
                                    myFinanceCircle.setVisibility(View.VISIBLE);
                                    financeLayout.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    myFinanceCircle.setVisibility(View.GONE);
                                    financeLayout.setVisibility(View.GONE);
                                    tipView.setVisibility(View.GONE);
                                    PreferencesUtils.saveBoolean("account_new_tip_first_1_3_0", false);
                                    break;
                            }

                            clickCount++;
                        }
                    });
                    break;
            }

    }

    private View accountTipLayout;
    /**
     * Looks up tipView and accountTipLayout itself, since showNewTip may not have run.
     */
    private void initAccountTipView() {
        tipView = findViewById(R.id.home_tip_layout);
        accountTipLayout = findViewById(R.id.tip_account_layout);
        tipView.setVisibility(View.VISIBLE);
        accountTipLayout.setVisibility(View.VISIBLE);
        //计算店铺管理圆圈的位置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtils.dpToPx(10), ScreenUtils.getScreenHeight() * 608 / 1280, 0, 0);
        myStoreCircle = findViewById(R.id.tip_my_store);
        myStoreCircle.setLayoutParams(layoutParams);
        storeLayout = findViewById(R.id.account_store_layout);

        //计算我的分店圆圈的位置
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same scaling, 90 reference pixels lower: on a 1920 px screen, 1920 * 698 / 1280 = 1047.
        layoutParams.setMargins(ScreenUtils.dpToPx(10), ScreenUtils.getScreenHeight() * 698 / 1280, 0, 0);
        myBranchStoreCircle = findViewById(R.id.tip_my_branch_store);
        myBranchStoreCircle.setLayoutParams(layoutParams);
        myBranchStoreLayout = findViewById(R.id.account_branch_store_layout);

        //计算我的会员圆圈的位置
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Another 90 reference pixels down: 1920 * 788 / 1280 = 1182 on a 1920 px screen.
        layoutParams.setMargins(ScreenUtils.dpToPx(10), ScreenUtils.getScreenHeight() * 788 / 1280, 0, 0);
        myMemberCirle = findViewById(R.id.tip_my_member);
        myMemberCirle.setLayoutParams(layoutParams);
        memberLayout = findViewById(R.id.account_member_layout);

        //计算我的金融圆圈的位置
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Last circle: 1920 * 878 / 1280 = 1317 on a 1920 px screen.
        layoutParams.setMargins(ScreenUtils.dpToPx(10), ScreenUtils.getScreenHeight() * 878 / 1280, 0, 0);
        myFinanceCircle = findViewById(R.id.tip_my_finance);
        myFinanceCircle.setLayoutParams(layoutParams);
        financeLayout = findViewById(R.id.account_finance_layout);

        // Looked up last; onEventMainThread sets its click listener right after this method
        // returns.
        accountKnow = findViewById(R.id.account_tip_view_know);
    }

    private View myStoreCircle;
    private View storeLayout;
    private View myBranchStoreCircle;
    private View myBranchStoreLayout;
    private View myMemberCirle;
    private View memberLayout;
    private View myFinanceCircle;
    private View financeLayout;
    private View accountKnow;
    /**
     * Step counter for the account guide, advanced by each tap on accountKnow.
     */
    public int clickCount = 1;

    private void initClick() {
        mHomeContainer.setOnClickListener(this);
        mCategoryContainer.setOnClickListener(this);
        mAccountContainer.setOnClickListener(this);
        mCartContainer.setOnClickListener(this);
    }

    private void initView() {
        mHomeContainer = findViewById(R.id.home_container);
        mCategoryContainer = findViewById(R.id.category_container);
        mAccountContainer = findViewById(R.id.account_container);
        mCartContainer = findViewById(R.id.cart_container);

        mCartNumContainer = findViewById(R.id.cart_num_contianer);
        mCartNum = (TextView) findViewById(R.id.cart_num);
        mHomeImage = (ImageView) findViewById(R.id.home_icon);
        mCategoryImage = (ImageView) findViewById(R.id.category_icon);
        mAccountImage = (ImageView) findViewById(R.id.account_icon);
        mCartImage = (ImageView) findViewById(R.id.cart_icon);
    }

    private void registerReceiver() {
        // One receiver instance serves all four actions; ToCartReceiver tells them apart by intent
        // action.
        mToCartReceiver = new ToCartReceiver();
        IntentFilter toCart = new IntentFilter("com.ralsatix.mendian.ToCart");
        IntentFilter toCartCenter = new IntentFilter("com.ralsatix.mendian.ToCenter");
        IntentFilter toCartCategory = new IntentFilter("com.ralsatix.mendian.ToCategory");
        IntentFilter toCartBrand = new IntentFilter("com.ralsatix.mendian.ToBrand");
        registerReceiver(mToCartReceiver, toCart);
        registerReceiver(mToCartReceiver, toCartCenter);
        registerReceiver(mToCartReceiver, toCartCategory);
        registerReceiver(mToCartReceiver, toCartBrand);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sRunning = true;
        instance = this;
    }

    @Override
    public void onClick(View view) {
        // Each tab case calls changeIcon before refreshFragment so the previous tab's icon is
        // reset while mCurrentFragment still names it.
        BaseFragment toFragment = null;
        switch (view.getId()) {
            case R.id.home_container:  //跳转回首页
                toFragment = HomeFragment.getInstance();
                changeIcon(toFragment);
                refreshFragment(toFragment);
                break;
            case R.id.category_container://商品分类
                CategoryFragment categoryFragment = CategoryFragment.getInstance();
                categoryFragment.setInitChoose(true);
                toFragment = categoryFragment;
                // Clearing this static flag on a direct tab tap separates it from arrivals through
                // the guide.
                SubCategoryV1810Fragment.fromGuide = false;
                changeIcon(toFragment);
                refreshFragment(toFragment);
                break;
            case R.id.cart_container://跳转到购物车页
                toFragment = CartFragment.getInstance();
                changeIcon(toFragment);
                refreshFragment(toFragment);
                break;
            case R.id.account_container://跳转到个人中心页面
                toFragment = AccountFragment.getInstance();
                changeIcon(toFragment);
                refreshFragment(toFragment);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        // Icon URLs are reread on each resume, so values saved elsewhere while the activity was in
        // the background take effect.
        mHomeIcon = PreferencesUtils.getString("nav_home_icon", null);
        mHomeIconOn = PreferencesUtils.getString("nav_home_icon_on", null);
        mCategoryIcon = PreferencesUtils.getString("nav_category_icon", null);
        mCategoryIconOn = PreferencesUtils.getString("nav_category_icon_on", null);
        mAccountIcon = PreferencesUtils.getString("nav_account_icon", null);
        mAccountIconOn = PreferencesUtils.getString("nav_account_icon_on", null);
        mCartIcon = PreferencesUtils.getString("nav_cart_icon", null);
        mCartIconOn = PreferencesUtils.getString("nav_cart_icon_on", null);
        // When logged out, an account tab or no tab at all is replaced by home and the badge is
        // hidden. When logged in, the count is requested and cartListener updates the badge later.
        if(!YApplication.getInstance().isLoin()){
            if(mCurrentFragment == null || mCurrentFragment instanceof AccountFragment){
                // changeIcon is not called on this path; the icon block below repaints all four
                // tabs because mCurrentFragment is now the home fragment.
                refreshFragment(HomeFragment.getInstance());
            }
            mCartNumContainer.setVisibility(View.INVISIBLE);
        }else{
            CartManager.getCartCount(cartListener);
        }
        // Repaints all four tab icons from mCurrentFragment, giving only the selected tab its "on"
        // URL and drawable.
        if(mCurrentFragment == null || mCurrentFragment instanceof HomeFragment){
            //首页选中时设置底部导航图片
            YjjImageLoader.setImage(mHomeIconOn, mHomeImage, 0, R.drawable.shouye_04);
            YjjImageLoader.setImage(mCategoryIcon, mCategoryImage, 0, R.drawable.shouye_category);
            YjjImageLoader.setImage(mAccountIcon, mAccountImage, 0, R.drawable.shouye_03);
            YjjImageLoader.setImage(mCartIcon, mCartImage, 0, R.drawable.cart_icon);
        }else if(mCurrentFragment instanceof CategoryFragment){
            YjjImageLoader.setImage(mHomeIcon, mHomeImage, 0, R.drawable.shouye_01);
            YjjImageLoader.setImage(mCategoryIconOn, mCategoryImage, 0, R.drawable.shouye_category_select);
            YjjImageLoader.setImage(mCartIcon, mCartImage, 0, R.drawable.cart_icon);
            YjjImageLoader.setImage(mAccountIcon, mAccountImage, 0, R.drawable.shouye_03);
        }else if(mCurrentFragment instanceof AccountFragment){
            YjjImageLoader.setImage(mHomeIcon, mHomeImage, 0, R.drawable.shouye_01);
            YjjImageLoader.setImage(mCategoryIcon, mCategoryImage, 0, R.drawable.shouye_category);
            YjjImageLoader.setImage(mAccountIconOn, mAccountImage, 0, R.drawable.shouye_06);
            YjjImageLoader.setImage(mCartIcon, mCartImage, 0, R.drawable.cart_icon);
        }else if(mCurrentFragment instanceof CartFragment){
            YjjImageLoader.setImage(mCartIconOn, mCartImage, 0, R.drawable.cart_icon_on);
            YjjImageLoader.setImage(mCategoryIcon, mCategoryImage, 0, R.drawable.shouye_category);
            YjjImageLoader.setImage(mAccountIcon, mAccountImage, 0, R.drawable.shouye_03);
            YjjImageLoader.setImage(mHomeIcon, mHomeImage, 0, R.drawable.shouye_01);
        }
        super.onResume();
    }

    /**
     * Count callback for CartManager.getCartCount: a null result or 0 hides the badge, and any
     * other value is shown, e.g. 3 shows "3". onFailed leaves the badge as it was.
     */
    private RequestListener<Integer> cartListener = new RequestListener<Integer>() {
        @Override
        public void onSuccess(Integer cartData) {
            if(cartData != null){
                int product_count = cartData;
                if (product_count != 0) {
                    mCartNumContainer.setVisibility(View.VISIBLE);
                    mCartNum.setText(product_count+"");
                } else {
                    mCartNumContainer.setVisibility(View.INVISIBLE);
                }
            }else{
                mCartNumContainer.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onFailed(int errCode, String msg) {
        }
    };

    /**
     * The first call only adds the fragment. Later calls hide the current one and either show the
     * new one (if already added) or add it. Asking for the fragment already shown changes nothing
     * in the transaction. commitAllowingStateLoss lets a switch from a broadcast or onResume
     * commit even after state has been saved.
     */
    public void refreshFragment(BaseFragment showFragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if(mCurrentFragment == null){
            fragmentTransaction.add(R.id.home_fragment_container, showFragment);
        }else if(showFragment != null && mCurrentFragment != showFragment){
            fragmentTransaction.hide(mCurrentFragment);
            if(showFragment.isAdded()){
                fragmentTransaction.show(showFragment);
            }else{
                fragmentTransaction.add(R.id.home_fragment_container,showFragment);
            }
        }
        // Updated before the commit runs, so changeIcon and onResume see the new tab right away.
        mCurrentFragment = showFragment;
        fragmentTransaction.commitAllowingStateLoss();
        showFragment.setVisiable();
    }
    @Override
    public void onBackPressed() {
        // Uses the framework manager from getFragmentManager, not the support manager that holds
        // the tabs. Any other case finishes the activity, so back never switches tabs.
        if (mCurrentFragment == CategoryV1810Fragment.getInstance() && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    private void showDialog(final String apkUrl) {
        // A forced update (preference "force_update") makes the dialog impossible to skip:
        // confirming or pressing back both close the activity.
        final boolean force= PreferencesUtils.getBoolean(this,"force_update",false);
        String updateTitle = PreferencesUtils.getString(this, "version_update_title", "");
        String updateContent = PreferencesUtils.getString(this, "version_update_content", "");
        final UpdateDialog updateDialog = new UpdateDialog(this);
        updateDialog.setData(updateTitle, updateContent, new UpdateDialog.DialogListener() {
            @Override
            public void onOkClick() {
                // The download service starts before any dismissal; with force set, the activity
                // also finishes so the old version cannot go on being used.
                startService(new Intent(MainActivity.this, DownloadFileService.class));
                if(force){
                    updateDialog.dismiss();
                    finish();
                    return;
                }
                updateDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                updateDialog.dismiss();
            }
        });
        if(force){
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
            updateDialog.hideCancelButton();
            // Cancelling is turned off above, so this listener is what makes back close the dialog
            // and end the activity. Returning false leaves the key event unconsumed.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        updateDialog.dismiss();
                        finish();
                    }
                    return false;
                }
            });
        }
        updateDialog.show();
    }

    /**
     * Resets the outgoing tab to its plain drawable, then gives the incoming tab its selected
     * drawable at once. The stored selected-icon URL is then passed to YjjImageLoader, with the
     * same drawable as the last argument. A null nextFragment only resets.
     */
    private void changeIcon(BaseFragment nextFragment) {
        if(mCurrentFragment != null){
            if(mCurrentFragment instanceof HomeFragment){
                mHomeImage.setImageResource(R.drawable.shouye_01);
            }else if(mCurrentFragment instanceof CategoryFragment){
                mCategoryImage.setImageResource(R.drawable.shouye_category);
            }else if(mCurrentFragment instanceof AccountFragment){
                mAccountImage.setImageResource(R.drawable.shouye_03);
            }else if(mCurrentFragment instanceof CartFragment){
                mCartImage.setImageResource(R.drawable.cart_icon);
            }
        }
        if(nextFragment != null){
            if(nextFragment instanceof HomeFragment){
                mHomeImage.setImageResource(R.drawable.shouye_04);
                YjjImageLoader.setImage(mHomeIconOn, mHomeImage, 0, R.drawable.shouye_04);
            }else if(nextFragment instanceof CategoryFragment){
                mCategoryImage.setImageResource(R.drawable.shouye_category_select);
                YjjImageLoader.setImage(mCategoryIconOn, mCategoryImage, 0, R.drawable.shouye_category_select);
            }else if(nextFragment instanceof AccountFragment){
                mAccountImage.setImageResource(R.drawable.shouye_06);
                YjjImageLoader.setImage(mAccountIconOn, mAccountImage, 0, R.drawable.shouye_06);
            }else if(nextFragment instanceof CartFragment){
                mCartImage.setImageResource(R.drawable.cart_icon_on);
                YjjImageLoader.setImage(mCartIconOn, mCartImage, 0, R.drawable.cart_icon_on);
            }
        }
    }
    /**
     * Each of the four actions registered in registerReceiver matches one branch, so every
     * broadcast received here picks a fragment. ToCategory and ToBrand reuse one CategoryFragment
     * with opposite setInitChoose flags.
     */
    class ToCartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BaseFragment toFragment = null;
            if ("com.ralsatix.mendian.ToCart".equals(action)) {
                toFragment = CartFragment.getInstance();
            }else if("com.ralsatix.mendian.ToCategory".equals(action)){
                CategoryFragment categoryFragment = CategoryFragment.getInstance();
                categoryFragment.setInitChoose(true);
                toFragment = categoryFragment;
            }else if("com.ralsatix.mendian.ToBrand".equals(action)){
                CategoryFragment categoryFragment = CategoryFragment.getInstance();
                categoryFragment.setInitChoose(false);
                toFragment = categoryFragment;
            }else if ("com.ralsatix.mendian.ToCenter".equals(action)) {
                toFragment = AccountFragment.getInstance();
            }
            changeIcon(toFragment);
            refreshFragment(toFragment);
        }
    }

    /**
     * Compares the stored latest version with the installed version name, part by part, over the
     * first three dot-separated numbers; the first part that differs decides. For "1.3.0" against
     * "1.2.9", part 0 is equal and part 1 has 3 > 2, giving true. Equal versions and the default
     * "0.0.0" give false. A version with fewer than three parts, or a part that is not a number,
     * throws and is caught, and the result stays false.
     */
    private boolean needUpdate() {
        boolean ret = false;
        try {
            String lastVersionString = PreferencesUtils.getString("last_version", "0.0.0");
            String localVersionString = AppUtils.getVersionName();
            String[] lastVersionArr = lastVersionString.split("\\.");
            String[] localVersionArr = localVersionString.split("\\.");
            for (int i = 0; i < 3; i++) {
                int last = Integer.parseInt(lastVersionArr[i]);
                int local = Integer.parseInt(localVersionArr[i]);
                if (last > local) {
                    ret = true;
                    break;
                } else if (last < local) {
                    ret = false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    protected void onDestroy() {
        // Pending delayed runnables are removed first so the update dialog or push setup cannot
        // start on a destroyed activity. The receiver is unregistered once and set to null, and
        // the EventBus subscription is dropped before super.onDestroy.
        sRunning = false;
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mToCartReceiver != null){
            unregisterReceiver(mToCartReceiver);
            mToCartReceiver = null;
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }


}
