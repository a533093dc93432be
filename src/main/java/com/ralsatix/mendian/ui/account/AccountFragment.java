/*
 * Shows the stored user name in the account tab. getInstance hands out one shared instance, which
 * is cleared on destroy. The name is read again when the view is made and each time the host shows
 * the tab.
 */
package com.ralsatix.mendian.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.utils.PreferencesUtils;

/**
 * 旧版个人中心页签（MainActivity）：显示登录的账号
 */
public class AccountFragment extends BaseFragment {

    private static AccountFragment sInstance;
    private TextView mUserName;

    public static AccountFragment getInstance() {
        if (sInstance == null) {
            sInstance = new AccountFragment();
        }
        return sInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        mUserName = (TextView) view.findViewById(R.id.account_user_name);
        setVisiable();
        return view;
    }

    @Override
    public void setVisiable() {
        // Does nothing until onCreateView has found the text view.
        if (mUserName != null) {
            mUserName.setText(PreferencesUtils.getString("UserName", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the current shared instance clears the field, so an older copy's destroy does not
        // drop a newer one.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
