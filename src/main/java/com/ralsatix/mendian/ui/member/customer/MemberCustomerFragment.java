/*
 * Shows the store's customers from the 48-hour member message list, with pull-to-refresh, paging
 * and keyword search. Swipe-to-refresh, the list view's own refresh callback and search all go
 * through getData, which shares the page and searchText fields with them. page restarts at 1 for a
 * fresh load and advances only when the server reports more records. The same request with isShow
 * false serves the send-group button, where it only decides whether the mass-message screen may
 * open. A MemoNameEvent delivered on the main thread writes the new memo name into the last tapped
 * row; event bus registration in onCreateView is undone in onDestroyView.
 */
package com.ralsatix.mendian.ui.member.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MemoNameEvent;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.model.chat.ChatMessageListBean;
import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.StoreQRCodeActivity;
import com.ralsatix.mendian.ui.member.customer.adapter.CustomerAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.VerticalSwipeLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCustomerFragment extends BaseFragment {
    private TitleBar mTitleBar;
    private ClearEditText searchEditText;
    private VerticalSwipeLayout mSwipeContainer;
    private DragRefreshListView mListView;
    private CustomerAdapter mAdapter;
    /**
     * Next page to request. Swipe refresh and search reset it to 1, and getData's success callback
     * increments it only when isMore is nonzero, so the list view's refresh callback asks for the
     * following page.
     */
    private int page = 1;
    /**
     * Set only by getInstance on its first call, so every later call returns that same fragment
     * object.
     */
    public static MemberCustomerFragment sInstance;
    private View mEmptyView;
    private TextView mEmptyText;
    /**
     * Last trimmed keyword submitted by searchData. Empty means no filter, and both refresh paths
     * reuse it so paging keeps the same filter.
     */
    private String searchText = "";
    public static final String USER_NAME = "user_name";

    public static MemberCustomerFragment getInstance() {
        if (sInstance == null) {//在此判断是否已经创建了实例，若已存在则直接返回实例，否则，创建一个新的实例并返回
            sInstance = new MemberCustomerFragment();
        }
        return sInstance;
    }

    /**
     * Used only to delay the swipe refresh by 500 ms.
     */
    public Handler mHandler = new Handler();
    private InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_customer, null);
        // initView must run before initSwipe, which uses mSwipeContainer that initView looks up.
        initView(view);
        initSwipe();
        inputMethodManager = (InputMethodManager) this.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The initial load posted by initSwipe runs on a later pass of the UI loop and then waits
        // another 500 ms, so the adapter exists before getData's callback uses it.
        mAdapter = new CustomerAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // Single mode lets only one row's swipe menu be open at a time.
        mAdapter.setMode(Attributes.Mode.Single);
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is not reset here, so this continues from the page after the last
                // successful load with the current keyword.
                getData(searchText, true, page);
            }
        });
        EventBusUtils.register(this);
        return view;
    }

    private void initSwipe() {
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // Posting defers the first load until the view is attached, then shows the spinner and
        // runs the same path as a user pull.
        mSwipeContainer.post(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                mRefreshListener.onRefresh();
            }
        });
        mSwipeContainer.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Waits 500 ms, then reloads page 1 with the current keyword. Because getCurrent is then 1,
     * the response replaces the adapter data instead of appending.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    getData(searchText, true, page);
                }
            }, 500);
        }
    };

    private void initView(View view) {
        mTitleBar = (TitleBar) view.findViewById(R.id.customer_title_bar);
        mSwipeContainer = (VerticalSwipeLayout) view.findViewById(R.id.customer_swipe_layout);
        searchEditText = (ClearEditText) view.findViewById(R.id.search_customer_layout_edittext);
        mListView = (DragRefreshListView) view.findViewById(R.id.member_customer_list_view);
        mEmptyView = view.findViewById(R.id.customer_no_data_layout);
        mEmptyText = (TextView) view.findViewById(R.id.customer_no_data_tips_text);
        TextView mToQRcode = (TextView) view.findViewById(R.id.customer_to_qrcode);
        mToQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), StoreQRCodeActivity.class));
            }
        });
        // Requests page 1 with no keyword and isShow false, so the result goes to toMass and the
        // displayed list and page stay untouched.
        View mSendGroup = view.findViewById(R.id.customer_send_group);
        mSendGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData("", false, 1);
            }
        });
        mTitleBar.setTitle("客户管理");
        mTitleBar.showMemberMessage();
        searchEditText.setHint("输入昵称关键字");
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //软键盘搜索点击后的事件处理
                    searchData();
                    return true;
                }
                //其他的默认返回false
                return false;
            }
        });
        searchEditText.setOnDrawableClickListener(new ClearEditText.OnClearListener() {
            @Override
            public void clear() {
                searchData();
            }
        });

        // Swipe refresh is allowed only while the first row is fully at the top; otherwise pulling
        // down would refresh instead of scrolling back up. Example: first visible position 0 but
        // child top at -20 gives false.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean enable = false;
                // With no child rows, enable stays false and the swipe container is disabled.
                if (mListView != null && mListView.getChildCount() > 0) {
                    // 检查第一个item是否可以看到
                    boolean firstItemVisible = mListView.getFirstVisiblePosition() == 0;
                    // 检查第一个item是否在顶部
                    boolean topOfFirstItemVisible = mListView.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                mSwipeContainer.setEnabled(enable);
            }
        });
    }

    /**
     * Hides the keyboard, stores the trimmed keyword for later paging and restarts at page 1. The
     * clear icon also calls this, using whatever text the field holds at that moment.
     */
    private void searchData() {
        closeKey();
        searchText = searchEditText.getText().toString().trim();
        page = 1;
        getData(searchText, true, page);
    }

    /**
     * The list's load-more state is reset before each list request so that it can fetch again.
     * isShow false routes the response to toMass instead of the list.
     */
    private void getData(final String searchText, final boolean isShow, int currentPage) {
        if (isShow) {
            mListView.resetHasShowAll();
            mListView.onRefreshComplete(false);
        }
        // A current value of 1 replaces the rows and scrolls to the top, and the empty view's text
        // depends on whether a keyword was used. Any other page is appended.
        ChatManager.get48HourMemberMessageList(String.valueOf(0), searchText, currentPage, new RequestListener<ChatMessageListBean>() {
            @Override
            public void onSuccess(ChatMessageListBean chatMessageListBean) {
                if (isShow) {
                    // A null body skips every list change but still stops the spinner and hides
                    // the keyboard.
                    if (chatMessageListBean != null) {
                        if (chatMessageListBean.getCurrent() == 1) {
                            mAdapter.setData(chatMessageListBean.getRecords(), StringUtils.isNotBlank(searchText));
                            mListView.setSelection(0);
                            if (chatMessageListBean.getRecords() != null && chatMessageListBean.getRecords().size() > 0) {
                                mEmptyView.setVisibility(View.GONE);
                            } else {
                                if (StringUtils.isNotBlank(searchText)) {
                                    mEmptyText.setText("没找到您要的客户哦");
                                } else {
                                    mEmptyText.setText("您还没有客户哦");
                                }
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mAdapter.addAll(chatMessageListBean.getRecords());
                        }
                        // isMore 0 marks the list as fully shown. Otherwise page advances, e.g.
                        // page 1 loaded with isMore 1 leaves page at 2 for the next list refresh.
                        if (chatMessageListBean.getIsMore() == 0) {
                            mListView.onRefreshComplete(true);
                        } else {
                            page++;
                            mListView.onRefreshComplete(false);
                        }
                    }
                    mSwipeContainer.setRefreshing(false);
                    closeKey();
                } else {
                    toMass(chatMessageListBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure only stops the spinner, so page and rows keep their previous values.
                mSwipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Only the first page of unfiltered records is checked. The mass screen opens only if at least
     * one of them is still inside the 48-hour window.
     */
    private void toMass(ChatMessageListBean chatMessageListBean) {
        if (chatMessageListBean == null || chatMessageListBean.getRecords() == null || chatMessageListBean.getRecords().size() <= 0) {
            DialogUtil.showPromptDialog(getContext(), true, "当前没有客户，无需群发", null);
        } else {
            List<ChatMessageListItemInfo> records = chatMessageListBean.getRecords();
            if (checkFortyEightCustomer(records)) {
                getContext().startActivity(new Intent(getContext(), FortyEightMassActivity.class));
            } else {
                DialogUtil.showPromptDialog(getContext(), true, "没有48小时内有效客户\n无需群发", null);
            }
        }
    }

    /**
     * Returns true at the first record whose is48HourBefore is 0, the same flag the adapter uses
     * to show the 48-hour badge. An empty list returns false.
     */
    private boolean checkFortyEightCustomer(List<ChatMessageListItemInfo> records) {
        for (ChatMessageListItemInfo record : records) {
            if (record.getIs48HourBefore() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delivered on the main thread. The adapter applies the name to the row at its last clicked
     * position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemoNameEvent event) {
        mAdapter.updateItemAndData(event.getName(), mListView);
    }

    private void closeKey() {
        // Uses the search field's window token with flag 0, and is called both after search and
        // after each list response.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title bar unread count on every resume. The analytics page start and end
        // calls pair across onResume and onPause.
        mTitleBar.getUnreadCount();
        MobclickAgent.onPageStart("客户界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("客户界面");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so no events arrive once the view is gone.
        EventBusUtils.unregister(this);
    }
}
