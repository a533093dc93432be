/*
 * Shows one of two child "myself" pages, store or supplier, inside this container and remembers
 * which one was last shown. showFirstFragment reads the saved "is_supplier" flag to pick the first
 * child. refreshFragment swaps children by hiding the current one and showing or adding the new
 * one, then writes the flag back. When this container becomes visible again, the current child is
 * asked to reload its data.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.utils.PreferencesUtils;

// “我的”页面的容器碎片，在门店与供应商两个子碎片之间切换
public class MemberMyselfFragment extends BaseFragment {
    // 当前碎片的实例，静态的
    public static MemberMyselfFragment sInstance;

    /**
     * Set in onCreateView, so refreshFragment works only after the view has been created.
     */
    private FragmentManager mFragmentManager;
    /**
     * Holds the child last passed to refreshFragment; it is null until the first child is added.
     */
    public BaseFragment mCurrentFragment;

    /**
     * Creates the instance lazily; later calls return the same shared object.
     */
    public static MemberMyselfFragment getInstance() {
        if (sInstance == null) {
            sInstance = new MemberMyselfFragment();
        }
        return sInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_member_myself, null);

        mFragmentManager = getChildFragmentManager(); // 获取子碎片管理器

        // 显示第一个碎片
        showFirstFragment();
        return view;
    }

    /**
     * The body is empty and does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    // 显示第一个碎片，根据上次记录的身份选择供应商或门店页面
    public void showFirstFragment() {
        // Defaults to false, so with no saved flag the store page is shown.
        boolean isSupplier = PreferencesUtils.getBoolean("is_supplier", false);
        BaseFragment fragment = null;
        if (isSupplier) {
            fragment = SelfSupplierFragment.getInstance();
        } else {
            fragment = SelfStoreFragment.getInstance();
        }

        refreshFragment(fragment);
    }

    // 切换碎片
    public void changeFragment(BaseFragment fragment) {
        refreshFragment(fragment);
        // Runs after refreshFragment, so toTop reaches the newly shown child.
        mCurrentFragment.toTop();
    }

    // 当显示时，获取数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Data is fetched only on becoming visible, not on being hidden.
            getData();
        }
    }

    @Override
    public void toTop() {
        if (mCurrentFragment != null) {
            mCurrentFragment.toTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 获取数据
    private void getData() {
        if (mCurrentFragment != null) {
            // Only these two child types have getData called; any other BaseFragment is skipped.
            if (mCurrentFragment instanceof SelfStoreFragment) {
                ((SelfStoreFragment) mCurrentFragment).getData();
            } else if (mCurrentFragment instanceof SelfSupplierFragment) {
                ((SelfSupplierFragment) mCurrentFragment).getData();
            }
        }
    }

    // 切换碎片
    public void refreshFragment(BaseFragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        if (mCurrentFragment == null) { // 第一次添加碎片
            transaction.add(R.id.member_myself_fragment_container, fragment);
        } else if (fragment != null && mCurrentFragment != fragment) {
            transaction.hide(mCurrentFragment); // 把当前碎片隐藏
            if (fragment.isAdded()) {
                transaction.show(fragment); // 显示选定的碎片
            } else {
                transaction.add(R.id.member_myself_fragment_container, fragment);
            }
        }

        mCurrentFragment = fragment; // 记录最新的碎片
        // Unlike commit(), this does not throw when called after the state has been saved.
        transaction.commitAllowingStateLoss();

        // Saving the flag here makes showFirstFragment reopen this same page next time.
        if (mCurrentFragment instanceof SelfSupplierFragment) {
            PreferencesUtils.saveBoolean("is_supplier", true);
        } else {
            PreferencesUtils.saveBoolean("is_supplier", false);
        }

    }


}
