/*
 * Step fragment that holds a single StoreAuthenticationBean reference. The setter stores exactly
 * what it is given, and the getter returns that same reference, or null before any set.
 */
package com.ralsatix.mendian;

import com.ralsatix.mendian.model.StoreAuthenticationBean;
import com.ralsatix.mendian.ui.BaseFragment;

/**
 * 门店认证的一步：StoreAuthenticationActivity 把认证资料交给当前这一步，点“下一步”时取回它
 * （返回 null 表示这一步还不能前进）。
 */
public class StoreAuthenticationFragment extends BaseFragment {

    private StoreAuthenticationBean mStoreAuthentication;

    public void setStoreAuthentication(StoreAuthenticationBean bean) {
        mStoreAuthentication = bean;
    }

    public StoreAuthenticationBean getStoreAuthentication() {
        return mStoreAuthentication;
    }
}
