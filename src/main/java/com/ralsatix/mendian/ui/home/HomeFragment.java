/*
 * Home tab that shows a web page in a MyWebView under a title bar with a left button, a right
 * button and a search box. getInstance hands out one shared instance, created on first use, and
 * onDestroy clears it. The page loads once the host activity is created, and reloads when the
 * fragment is shown again if more than three minutes have passed since the last load. The left
 * button opens a browser activity on the message-centre address, and the search box opens
 * SearchActivity with its current text.
 */
package com.ralsatix.mendian.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.inter.PopEnum;
import com.ralsatix.mendian.model.HomePopInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.ui.web.MyWebView;
import com.ralsatix.mendian.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared instance from getInstance. onDestroy clears it only while it still refers to the
     * fragment being destroyed, so a newer instance is not lost.
     */
    private static HomeFragment m_Instance = null;
    private View mTitleBarLeft;
    private View mTitleBarRight;
    private TextView mSearch;

    private MyWebView mHomeWeb;
    private HomePopupWindow mPopWindow;

    /**
     * Time in milliseconds of the last home page load, set in onActivityCreated and on each reload
     * in onHiddenChanged.
     */
    private long oldTime;

    public static HomeFragment getInstance() {
        if (m_Instance == null) {
            m_Instance = new HomeFragment();
        }
        return m_Instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mHomeWeb is already found. It also starts the reload clock
        // that onHiddenChanged checks.
        mHomeWeb.setUrl(HttpConstants.HOME_URI);
        oldTime = System.currentTimeMillis();
    }

    private void initListener() {
        mTitleBarLeft.setOnClickListener(this);
        mTitleBarRight.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }

    private void initView(View view) {
        mTitleBarLeft = view.findViewById(R.id.title_bar_left);

        mTitleBarRight = view.findViewById(R.id.title_bar_right);

        mSearch = (TextView) view.findViewById(R.id.title_bar_search);
        // Uses the stored "product_search" text, or "搜索商品" when none is stored; the same text is
        // later passed on to SearchActivity.
        mSearch.setText(PreferencesUtils.getString("product_search", "搜索商品"));

        mHomeWeb = (MyWebView) view.findViewById(R.id.home_webview);

        mPopWindow = new HomePopupWindow(getContext());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only a change to visible is checked; hiding the fragment just passes through to super.
        if (!hidden) {
            // The interval counts from the last load, not from when the fragment was hidden,
            // because oldTime changes only on a load. Example: 200000 ms since the last load gives
            // 200 s, which is over 180, so the page reloads. 180999 ms gives 180 after integer
            // division, which is not over 180, so nothing reloads.
            long newTime = System.currentTimeMillis();
            // reload the home page when it was hidden for more than three minutes
            if ((newTime - oldTime) / 1000 > 180L) {
                mHomeWeb.setUrl(HttpConstants.HOME_URI);
                oldTime = newTime;
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                BrowseActivity.startActivity(getContext(), HttpConstants.MESSAGE_CENTER);
                break;
            case R.id.title_bar_right:
                List<HomePopInfo> popInfoList = new ArrayList<>();
                popInfoList.add(new HomePopInfo("扫一扫", PopEnum.SCAN));
                popInfoList.add(new HomePopInfo("二维码", PopEnum.CODE));
                popInfoList.add(new HomePopInfo("导购", PopEnum.SHOPPER));


                break;
            case R.id.title_bar_search:
                // Whatever the box shows, including the preference text from initView, is sent as
                // "from_home"; "from_guide" is false for this entry point.
                String searchText = mSearch.getText().toString();
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                searchIntent.putExtra("from_home", searchText);
                searchIntent.putExtra("from_guide", false);
                startActivity(searchIntent);

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance is dropped only when it is this fragment, so a later getInstance
        // call builds a fresh one.
        if (m_Instance == this) {
            m_Instance = null;
        }
    }
}
