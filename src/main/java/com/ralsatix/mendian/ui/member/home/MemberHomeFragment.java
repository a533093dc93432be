package com.ralsatix.mendian.ui.member.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ConfigManager;
import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.HorizontalTabView;

import java.util.List;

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

    public static MemberHomeFragment getInstance() {
        if (sInstance == null) {
            sInstance = new MemberHomeFragment();
        }
        return sInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_home, container, false);
        mMenuView = (HorizontalTabView) view.findViewById(R.id.member_home_menu);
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
                if (mMenuView == null || StringUtils.isBlank(result)) {
                    return;
                }
                mMenus = JSON.parseArray(result, HomeContent.class);
                mMenuView.fill(mMenus);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    @Override
    public void toTop() {
        if (fragment != null) {
            fragment.toTop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMenuView = null;
    }
}
