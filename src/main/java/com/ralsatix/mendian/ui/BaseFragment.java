package com.ralsatix.mendian.ui;

import android.support.v4.app.Fragment;

/**
 * Fragment基类：承载页（MainActivity、MemberMyselfFragment……）切换碎片时调用下面的方法，
 * 默认什么都不做，需要的子类覆盖
 */
public class BaseFragment extends Fragment {

    /**
     * Called by the host each time this fragment becomes the shown tab.
     */
    public void setVisiable() {
    }

    /**
     * Called by the host when the shown tab is chosen again: scroll the page back to its top.
     */
    public void toTop() {
    }

    /**
     * Called when the navigation above the page changes: reload what it shows.
     */
    public void notifyNavigationBar() {
    }
}
