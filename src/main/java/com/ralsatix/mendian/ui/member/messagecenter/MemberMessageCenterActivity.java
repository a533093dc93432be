package com.ralsatix.mendian.ui.member.messagecenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.MessageCenterEvent;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.manager.StoreMessageManager;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.model.StoreMessageItem;
import com.ralsatix.mendian.model.StoreSysMessageData;
import com.ralsatix.mendian.model.UnreadMessageInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.chat.ChatMessageListActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberMessageCenterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.m_message_center_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.m_message_srl)
    SwipeRefreshLayout mSRLayout;
    @Bind(R.id.m_message_center_recyclerview)
    RecyclerView mRecyclerview;
    /*  平台客服  */
    @Bind(R.id.message_center_platform_num)
    TextView mPlatformNumTv;
    @Bind(R.id.message_center_platform_num_rl)
    RelativeLayout messageCenterPlatformNumRl;
    @Bind(R.id.message_center_platform_root_rl)
    RelativeLayout mMessageCenterPlatformBtn;
    /*    门店客服        */
    @Bind(R.id.message_center_store_num)
    TextView mStoreNumTv;
    @Bind(R.id.message_center_store_num_rl)
    RelativeLayout messageCenterStoreNumRl;
    @Bind(R.id.message_center_store_root_rl)
    RelativeLayout mMessageCenterStoreBtn;
    /*  编辑状态全选  */
    @Bind(R.id.m_message_edit_all_select_layout)
    View mAllSelectCheckLayout;
    @Bind(R.id.m_message_edit_all_select_img)
    ImageView mAllSelectCheckImg;
    @Bind(R.id.m_message_edit_delete_tv)
    TextView mDeleteTv;
    @Bind(R.id.m_message_edit_all_delete_tv)
    TextView mAllDeleteTv;

    private PageQuery mPageQuery;
    private Handler mHandler = new Handler();
    private LinearLayoutManager mLayoutManager;
    private MessageRecyclerAdapter mMessageAdapter;
    private boolean mAllCheckedFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_message_center);
        ButterKnife.bind(this);
        initView();
        autoRefresh();
        addUnreadCountChangeListener(true);
        EventBusUtils.register(this);
    }


    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (Unicorn.getUnreadCount() != 0) {
                if (Unicorn.getUnreadCount() > 99) {
                    mPlatformNumTv.setText("99+");
                    mPlatformNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                } else {
                    mPlatformNumTv.setText(Unicorn.getUnreadCount() + "");
                    mPlatformNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                }
                messageCenterPlatformNumRl.setVisibility(View.VISIBLE);
            } else {
                messageCenterPlatformNumRl.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 管理按钮点击监听，切换编辑状态
     */
    private View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != mMessageAdapter) {
                mMessageAdapter.mIsEdit = !mMessageAdapter.mIsEdit;
                mTitlebar.setFunctionButtonText(mMessageAdapter.mIsEdit ? "退出管理" : "管理");
                mAllSelectCheckLayout.setVisibility(mMessageAdapter.mIsEdit ? View.VISIBLE : View.INVISIBLE);
                mDeleteTv.setVisibility(mMessageAdapter.mIsEdit ? View.VISIBLE : View.INVISIBLE);
                mAllDeleteTv.setVisibility(mMessageAdapter.mIsEdit ? View.VISIBLE : View.INVISIBLE);
                mMessageAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 添加未读数动态监听
     */
    private void addUnreadCountChangeListener(boolean flag) {
        Unicorn.addUnreadCountChangeListener(listener, flag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatManager.getAllNoReadCount(new RequestListener<UnreadMessageInfo>() {
            @Override
            public void onSuccess(UnreadMessageInfo unreadMessageInfo) {
                if (unreadMessageInfo.getAllNoReadCount() != 0) {
                    if (unreadMessageInfo.getAllNoReadCount() > 99) {
                        mStoreNumTv.setText("99+");
                        mStoreNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        mStoreNumTv.setText(unreadMessageInfo.getAllNoReadCount() + "");
                        mStoreNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    }
                    messageCenterStoreNumRl.setVisibility(View.VISIBLE);
                } else {
                    messageCenterStoreNumRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int failedCode, String errorMessage) {
                LogUtils.e("门店客服消息", "failed :" + errorMessage);
            }
        });
    }

    private void fetchData(int page) {
        StoreMessageManager.getSystemNotificationList(page, new RequestListener<StoreSysMessageData>() {
            @Override
            public void onSuccess(StoreSysMessageData storeMessageList) {
                if (null != storeMessageList) {
                    mPageQuery = storeMessageList.getPageQuery();
                    if (mPageQuery.getPage() == 1) {
                        mMessageAdapter.setList(storeMessageList.getData());
                    } else {
                        mMessageAdapter.addAll(storeMessageList.getData());
                    }
                    if (mPageQuery.isMore()) {
                        mMessageAdapter.updateLoadStatus(0);
                    } else if (mPageQuery.getPage() == 1 && !mPageQuery.isMore()) {
                        mMessageAdapter.updateLoadStatus(2);
                    } else {
                        mMessageAdapter.updateLoadStatus(3);
                    }

                }
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int failedCode, String errorMessage) {
                ToastUtils.show(errorMessage);
                mSRLayout.setRefreshing(false);
                if (mMessageAdapter.getLoadStatus() == 1) {
                    mMessageAdapter.updateLoadStatus(0);
                }
            }
        });
    }

    private void initView() {
        mTitlebar.setTitle("消息");
        mTitlebar.setFunctionButton("管理", mEditClickListener);
        initSwipeRefresh();
        mMessageAdapter = new MessageRecyclerAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mMessageAdapter);
        scrollRecycleView();

        /*以下是平台客服、门店客服的点击监听逻辑*/
        mMessageCenterPlatformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toKefu();
            }
        });
        mMessageCenterStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberMessageCenterActivity.this, ChatMessageListActivity.class);
                startActivity(intent);
            }
        });

        mDeleteTv.setOnClickListener(this);
        mAllDeleteTv.setOnClickListener(this);
        mAllSelectCheckLayout.setOnClickListener(this);
    }


    private void toKefu() {

        String sourceTitle = "消息中心";

        try {
            sourceTitle = URLDecoder.decode(sourceTitle.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.e("sourceTitle", sourceTitle);
        ConsultSource source = new ConsultSource("", sourceTitle, "");
        source.groupId = QiYuKeFuContants.HELP_GROUP_ID;

        MyConsultUtils.openConsultPage(this, source);

    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(1);
                }
            }, 800);
        }
    };

    /**
     * 自动触发下拉刷新
     */
    private void autoRefresh() {
        if (null != mSRLayout) {
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }


    public void scrollRecycleView() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    if (mLayoutManager.getItemCount() == 0) {
                        if (null != mMessageAdapter) {
                            mMessageAdapter.updateLoadStatus(2);
                        }
                        return;
                    }

                    if (lastItemPosition == (mLayoutManager.getItemCount() - 1)) {

                        if (null == mMessageAdapter) {
                            return;
                        }

                        if (mMessageAdapter.getLoadStatus() == 3) {
                            return;
                        }

                        if (!(mMessageAdapter.getLoadStatus() == 0)) {
                            return;
                        }
                        mMessageAdapter.updateLoadStatus(1);

                        if (null != mPageQuery) {
                            fetchData(mPageQuery.getPage() + 1);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addUnreadCountChangeListener(false);
        EventBusUtils.unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_message_edit_all_delete_tv:
                DialogUtil.showMemberNormalDialog(MemberMessageCenterActivity.this,
                        "清除所有系统通知", "清除后不可恢复，确认清除吗？",
                        "确定", new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                                clearAllMessage();
                            }
                        }, "取消", new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.m_message_edit_all_select_layout:
                mAllCheckedFlag = !mAllCheckedFlag;
                changeAllCheckBackground();
                if (null == mMessageAdapter) {
                    return;
                }
                List<StoreMessageItem> data = mMessageAdapter.getData();
                for (StoreMessageItem item : data) {
                    item.editSelected = mAllCheckedFlag;
                }
                mMessageAdapter.notifyDataSetChanged();
                break;
            case R.id.m_message_edit_delete_tv:
                if (null == mMessageAdapter || mMessageAdapter.getData() == null
                        || mMessageAdapter.getData().size() == 0) {
                    return;
                }
                ArrayList<Long> deleteIdList = new ArrayList<>();
                List<StoreMessageItem> items = mMessageAdapter.getData();
                for (StoreMessageItem item : items) {
                    if (item.editSelected) {
                        deleteIdList.add(item.getId());
                    }
                }
                deleteMessageByIds(deleteIdList);
                break;
        }

    }

    /**
     * 刪除当前选中的消息
     *
     * @param idList 消息的ID集合
     */
    private void deleteMessageByIds(List<Long> idList) {
        if (null == idList || idList.size() == 0) {
            return;
        }

        StringBuffer idBuffer = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            idBuffer.append(idList.get(i));
            if (i != idList.size() - 1) {
                idBuffer.append(",");
            }
        }

        StoreMessageManager.deleteSystemNotification(idBuffer.toString(), new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(s);
                fetchData(1);
            }

            @Override
            public void onFailed(int failedCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

    }

    /**
     * 清空所有的消息
     */
    private void clearAllMessage() {
        StoreMessageManager.clearAllSystemNotification(new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(s);
                fetchData(1);
            }

            @Override
            public void onFailed(int failedCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * 判断是否所有item都已选中
     */
    private void judgeAllChecked() {
        boolean temp = true;
        for (StoreMessageItem item : mMessageAdapter.getData()) {
            if (!item.editSelected) {
                temp = false;
                break;
            }
        }
        mAllCheckedFlag = temp;
        changeAllCheckBackground();
    }

    /**
     * 更改全选按钮的图标
     */
    private void changeAllCheckBackground() {
        if (mAllCheckedFlag) {
            mAllSelectCheckImg.setImageResource(R.drawable.icon_message_center_checked);
        } else {
            mAllSelectCheckImg.setImageResource(R.drawable.icon_message_center_unchecked);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageCenterEvent event) {
        if (event.getWhat() == 1) {
            judgeAllChecked();
        }
    }

}
