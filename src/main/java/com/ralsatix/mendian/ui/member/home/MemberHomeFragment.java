/*
 * A fragment kept as one shared instance. It fetches a menu from ConfigManager.getHomeMenu, fills
 * a HorizontalTabView with it, and shows one ActivityFragment per menu entry in its child
 * container. A click on a menu item calls showPage, which hides the current page and shows or adds
 * the page for that item's linkUrl, caching pages by that id. mCurrentId and fragment track the
 * page on screen. onDestroyView and onDestroy clear the state tied to the old views.
 */
package com.ralsatix.mendian.ui.member.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ConfigManager;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.HorizontalTabView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页页签：顶部菜单（GET_HOME_MENU，每项 name 与活动 id linkUrl），菜单下方显示所选项的页面 fragment
 */
public class MemberHomeFragment extends BaseFragment {

    private static MemberHomeFragment sInstance;

    /**
     * 当前菜单项的页面
     */
    public BaseFragment fragment;

    private HorizontalTabView mMenuView;
    private List<HomeContent> mMenus;
    /**
     * 每个菜单项（活动 id）一个模块页，切换时保留
     */
    private Map<String, ActivityFragment> mPages = new HashMap<>();
    private String mCurrentId;

    public static MemberHomeFragment getInstance() {
        // Created lazily on the first call; the same object is returned afterwards, so its fields
        // outlive any single host.
        if (sInstance == null) {
            sInstance = new MemberHomeFragment();
        }
        return sInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_home, container, false);
        mMenuView = (HorizontalTabView) view.findViewById(R.id.member_home_menu);
        mMenuView.setOnItemClickListener(new HorizontalTabView.SortItemClickListener() {
            @Override
            public void itemClick(int position) {
                showPage(position);
            }

            @Override
            public void itemChoose(int position) {
            }
        });
        // The menu is requested again each time the view is created.
        getHomeMenu();
        return view;
    }

    /**
     * 请求首页菜单并显示
     */
    public void getHomeMenu() {
        ConfigManager.getHomeMenu(new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The response may arrive after onDestroyView has cleared mMenuView; it is then
                // ignored.
                if (mMenuView == null || StringUtils.isBlank(result)) {
                    return;
                }
                mMenus = JSON.parseArray(result, HomeContent.class);
                mMenuView.fill(mMenus);
                // 有菜单时模块页的容器矮一截
                PreferencesUtils.saveBoolean(PreferencesUtils.CUSTOM_TOP_MENU, mMenus.size() > 0);
                // Each cached page gets notifyContainer after the flag above is saved.
                for (ActivityFragment page : mPages.values()) {
                    page.notifyContainer();
                }
                // 刷新菜单时留在当前页
                int current = -1;
                // A null linkUrl never matches, and if several entries share the current id the
                // last one is chosen.
                for (int i = 0; i < mMenus.size(); i++) {
                    if (mMenus.get(i).getLinkUrl() != null && mMenus.get(i).getLinkUrl().equals(mCurrentId)) {
                        current = i;
                    }
                }
                if (current >= 0) {
                    // The page for that id is already on screen, so only the tab selection is
                    // restored here and showPage is not called.
                    mMenuView.setchoose(current);
                } else if (mMenus.size() > 0) {
                    // When nothing matches, e.g. on the first load while mCurrentId is still null,
                    // the first entry is shown.
                    showPage(0);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 显示菜单项的模块页（ActivityFragment，FROM_HOME）
     */
    private void showPage(int position) {
        String id = mMenus.get(position).getLinkUrl();
        // Ids that are not integers, a click on the page already shown, or a fragment not attached
        // to an activity do nothing. The isInteger check comes before the parseInt below.
        if (!ArithUtil.isInteger(id) || id.equals(mCurrentId) || !isAdded()) {
            return;
        }
        ActivityFragment page = mPages.get(id);
        if (page == null) {
            page = ActivityFragment.newInstance(ActivityFragment.FROM_HOME, Integer.parseInt(id));
            mPages.put(id, page);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hiding instead of replacing keeps the earlier page's views alive. page.isAdded decides
        // between show and add, so a cached page is never added twice.
        if (fragment != null) {
            transaction.hide(fragment);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.member_home_container, page);
        }
        // commitAllowingStateLoss lets the switch go through even after the host has saved its
        // state, at the cost of this transaction not being restored.
        transaction.commitAllowingStateLoss();
        fragment = page;
        mCurrentId = id;
    }

    @Override
    public void toTop() {
        // Passes toTop on to the page shown; it does nothing before any page has been shown.
        if (fragment != null) {
            fragment.toTop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 单例：下次加到新的主界面时重建各页
        mPages.clear();
        mCurrentId = null;
        fragment = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late menu response sees null and stops.
        mMenuView = null;
    }
}
