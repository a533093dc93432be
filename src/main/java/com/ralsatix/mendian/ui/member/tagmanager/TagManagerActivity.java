/*
 * Shows the shop's product tags in a pull-to-refresh list, adds new tags through a dialog, and
 * opens the tag navigation screen. onCreate binds the views, registers for events and starts a
 * refresh. Every path that reloads the list goes through fetchData: the swipe gesture, the first
 * automatic refresh, a successful add, and a ShopTagEvent. fetchData replaces the adapter's rows
 * and stops the spinner. onDestroy drops any pending delayed fetch and unregisters from the event
 * bus.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ShopTagEvent;
import com.ralsatix.mendian.manager.ShopTagManager;
import com.ralsatix.mendian.model.ShopProductTagBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.ShopTagEditDialog;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.VerticalSwipeLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagManagerActivity extends BaseActivity {

    @Bind(R.id.tag_manager_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.tag_manager_listview)
    ListView mListview;
    @Bind(R.id.tag_manager_xcx_btn)
    TextView mXcxBtn;
    @Bind(R.id.tag_manager_srl)
    VerticalSwipeLayout mSRLayout;

    private ProductTagListAdapter<ShopProductTagBean> mAdapter;
    /**
     * Carries the delayed fetch posted by mRefreshListener. onDestroy clears its whole queue so
     * that a fetch waiting out its delay does not run after the screen is closed.
     */
    private android.os.Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_manager);
        ButterKnife.bind(this);
        // Registering here pairs with the unregister in onDestroy, so onEventMainThread only
        // receives events while the activity exists.
        EventBusUtils.register(this);

        initView();
        // Runs after initView because the refresh path uses mSRLayout and mAdapter, and both are
        // set up there.
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        EventBusUtils.unregister(this);
    }

    private void initView() {
        mTitlebar.setTitle("标签管理");

        mAdapter = new ProductTagListAdapter<>(this);
        mListview.setAdapter(mAdapter);

        mTitlebar.setRightBtn("添加", R.color.white, R.drawable.main_red_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTagDialog();
            }
        });
        mXcxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TagManagerActivity.this, TagNavigationManagerActivity.class));
            }
        });

        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Both the swipe gesture and autoRefresh end up here. The fetch starts 800 ms after the
     * request, so the spinner stays visible at least that long even when the server answers at
     * once.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData();
                }
            }, 800);
        }
    };

    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posting to the view defers the work until the view's queue runs it. The spinner is
            // shown and onRefresh is then called by hand to start the same delayed fetch that a
            // swipe would.
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    private void showAddTagDialog() {
        final ShopTagEditDialog shopTagEditDialog = new ShopTagEditDialog(TagManagerActivity.this);
        shopTagEditDialog.setData("添加标签", "", new ShopTagEditDialog.DialogListener() {
            @Override
            public void onOkClick(String content) {
                // A blank name is rejected before any request is made, and the dialog stays open
                // so the user can correct it.
                if (StringUtils.isBlank(content)) {
                    ToastUtils.show("标签名不能为空");
                    return;
                }

                // The dialog is dismissed only on success, followed by a reload. On failure it
                // stays open and shows the server message, so the user can retry.
                ShopTagManager.addShopTag(0, content, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        shopTagEditDialog.dismiss();
                        fetchData();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }

            @Override
            public void onCancelClick() {
                shopTagEditDialog.dismiss();
            }
        });
        shopTagEditDialog.show();
    }

    private void fetchData() {
        ShopTagManager.getShopTagList(new RequestListener<List<ShopProductTagBean>>() {
            @Override
            public void onSuccess(List<ShopProductTagBean> tagBeen) {
                // A null list keeps the current rows. The spinner is stopped in every outcome,
                // including failure, so it never stays stuck.
                if (tagBeen != null) {
                    mAdapter.setData(tagBeen);
                }
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mSRLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopTagEvent shopTagEvent) {
        // Only events whose getWhat is 1001 reload the list; all other ShopTagEvents are ignored.
        if (shopTagEvent.getWhat() == 1001) {
            fetchData();
        }
    }
}
