/*
 * Runs the store-side main screen, where four bottom tabs share one fragment container. Tab clicks
 * and MemberMainEvent codes both end in refreshFragment. refreshFragment hides the fragment in
 * mCurrentFragment, shows or adds the target in one transaction, and marks only the matching tab
 * as selected. mCurrentFragment is the shared state that decides whether a click switches tabs or
 * only scrolls the current tab to the top. onResume checks the clipboard for a share command, and
 * onDestroy removes the delayed push setup and the bus registration.
 */
package com.ralsatix.mendian;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.ShareProductInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.cart.CartFragment;
import com.ralsatix.mendian.ui.member.home.MemberHomeFragment;
import com.ralsatix.mendian.ui.member.myself.MemberMyselfFragment;
import com.ralsatix.mendian.ui.member.product.ProductDialogActivity;
import com.ralsatix.mendian.ui.stock.StockCategoryFragment;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店端主界面：底部页签（首页、进货、购物车、我的）共用 member_main_fragment_container，
 * 切换时隐藏当前碎片，显示或添加下一个（同 MainActivity）
 */
public class MemberMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Main-thread handler that holds the delayed push initialisation. onDestroy empties its queue,
     * so the runnable does not fire if the activity ends within the first second.
     */
    private Handler mHandler = new Handler();
    private FragmentManager mFragmentManager;
    /**
     * 当前显示的页签碎片，各碎片据此判断自己是否在前台
     */
    public BaseFragment mCurrentFragment;

    private View mHomeTab;
    private View mStockTab;
    private View mCartTab;
    private View mMineTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_main);
        mFragmentManager = getSupportFragmentManager();
        mHomeTab = findViewById(R.id.member_main_home);
        mStockTab = findViewById(R.id.member_main_stock);
        mCartTab = findViewById(R.id.member_main_cart);
        mMineTab = findViewById(R.id.member_main_mine);
        mHomeTab.setOnClickListener(this);
        mStockTab.setOnClickListener(this);
        mCartTab.setOnClickListener(this);
        mMineTab.setOnClickListener(this);
        // Goes through the normal click path, so the home fragment is added and mCurrentFragment
        // is set before the activity registers on the bus.
        mHomeTab.performClick();

        //初始化个推
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PushManager.getInstance().initialize(getApplicationContext());
            }
        }, 1000);
        // Registered last and unregistered in onDestroy, so onEventMainThread only receives events
        // while this activity exists.
        EventBusUtils.register(this);
    }

    /**
     * 剪贴板里有别人分享的商品口令时打开商品弹窗；自己复制的口令存在 current_share_command，不再弹出
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // An empty clipboard ends the check without touching the stored command. That covers no
        // clip, no items, or a first item with no text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String command = clip.getItemAt(0).getText().toString().trim();
        // A blank text, or the text already stored by an earlier check, is ignored. So coming back
        // to the screen with an unchanged clipboard does not parse it again.
        if (StringUtils.isBlank(command) || command.equals(PreferencesUtils.getString("current_share_command", ""))) {
            return;
        }
        // Stored before parsing, so a parse that fails is not retried for the same text on the
        // next resume.
        PreferencesUtils.saveString("current_share_command", command);
        ProductManager.parseShareCommand(command, new RequestListener<ShareProductInfo>() {
            @Override
            public void onSuccess(ShareProductInfo info) {
                if (info != null) {
                    ProductDialogActivity.showDialog(MemberMainActivity.this, info);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_main_home:
                refreshFragment(MemberHomeFragment.getInstance(), mHomeTab);
                break;
            case R.id.member_main_stock:
                refreshFragment(StockCategoryFragment.getInstance(), mStockTab);
                break;
            case R.id.member_main_cart:
                refreshFragment(CartFragment.getInstance(), mCartTab);
                break;
            case R.id.member_main_mine:
                refreshFragment(MemberMyselfFragment.getInstance(), mMineTab);
                break;
            default:
                break;
        }
    }

    /**
     * 10 回首页，20 去进货
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberMainEvent event) {
        // performClick routes through onClick, so the switch, tab selection and setVisiable happen
        // exactly as for a tap. Any code other than 10 or 20 is ignored.
        if (event.getWhat() == 10) {
            mHomeTab.performClick();
        } else if (event.getWhat() == 20) {
            mStockTab.performClick();
        }
    }

    /**
     * 再次点击当前页签时回到顶部
     */
    private void refreshFragment(BaseFragment showFragment, View tab) {
        // Compared by reference, so this only matches when getInstance hands back the same object
        // that is already current.
        if (mCurrentFragment == showFragment) {
            showFragment.toTop();
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // Each fragment is added to the container only the first time. Later switches just show it
        // again, so its view hierarchy is kept.
        if (showFragment.isAdded()) {
            transaction.show(showFragment);
        } else {
            transaction.add(R.id.member_main_fragment_container, showFragment);
        }
        mCurrentFragment = showFragment;
        // Commits even if the activity has already saved its state, at the cost that this change
        // may be missing after a restore.
        transaction.commitAllowingStateLoss();
        mHomeTab.setSelected(tab == mHomeTab);
        mStockTab.setSelected(tab == mStockTab);
        mCartTab.setSelected(tab == mCartTab);
        mMineTab.setSelected(tab == mMineTab);
        // Called after mCurrentFragment is updated, so a fragment that checks that field finds
        // itself there.
        showFragment.setVisiable();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
