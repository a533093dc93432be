/*
 * The local greenDAO table is the source for the list: showLocal queries this store's rows newest
 * first, the server call only writes into that table, and a ChatMessageListEvent re-runs the
 * query. The server is asked on every resume and on pull-to-refresh, so it is asked once right
 * after onCreate's local display.
 */
package com.ralsatix.mendian.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ChatMessageListEvent;
import com.ralsatix.mendian.greendao.ChatMessageListDBManager;
import com.ralsatix.mendian.greendao.gen.ChatMessageListItemInfoDao;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.model.chat.ChatMessageListBean;
import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店客服: the store's conversations with its customers, latest first. The rows are the local chat
 * list (the push receiver writes a row for each chat message it gets), refreshed from the server
 * (MEMBER_MESSAGE_LIST, mark 1: the customers who have messages). A row opens the chat.
 */
public class ChatMessageListActivity extends BaseActivity {
    private SwipeRefreshLayout mSwipeLayout;
    private View mEmptyView;
    private ChatListAdapter mAdapter;
    private ChatMessageListDBManager mDbManager = new ChatMessageListDBManager();
    /**
     * Read once in onCreate; rows of other stores in the same table are never shown.
     */
    private long mStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message_list);
        String storeIdString = PreferencesUtils.getString("member_store_id", "0");
        // A blank stored value gives 0, while a non-numeric one would make parseLong throw.
        mStoreId = StringUtils.isNotBlank(storeIdString) ? Long.parseLong(storeIdString) : 0;

        TitleBar titleBar = (TitleBar) findViewById(R.id.chat_list_title);
        titleBar.setTitle("门店客服");
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.chat_list_swipe);
        mEmptyView = findViewById(R.id.chat_list_empty);
        ListView listView = (ListView) findViewById(R.id.chat_list_view);
        mAdapter = new ChatListAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatMessageListItemInfo item = mAdapter.getItem(position);
                // The tapped row's id, display name and last message time open the chat.
                ChatActivity.startActivity(ChatMessageListActivity.this, item.getId(), getName(item),
                        item.getLastMessageTime());
            }
        });
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Shows the stored rows at once, before the server answers.
        showLocal();
        // Registered only after the adapter and views exist, since an event runs showLocal.
        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a chat the unread counts have changed
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no event reaches a destroyed page.
        EventBusUtils.unregister(this);
    }

    private void getData() {
        // Asks for page 1 with mark 1 and an empty second argument.
        ChatManager.get48HourMemberMessageList(String.valueOf(1), "", 1, new RequestListener<ChatMessageListBean>() {
            @Override
            public void onSuccess(ChatMessageListBean bean) {
                // A null reply or record list writes nothing, but the list is still redrawn from
                // the table.
                if (bean != null && bean.getRecords() != null) {
                    mDbManager.insertOrReplaceList(bean.getRecords());
                }
                showLocal();
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the stored rows stay on screen; only the spinner stops and the
                // message shows.
                mSwipeLayout.setRefreshing(false);
                ToastUtils.show(msg);
            }
        });
    }

    private void showLocal() {
        mAdapter.setData(mDbManager.getAbstractDao().queryBuilder()
                .where(ChatMessageListItemInfoDao.Properties.StoreId.eq(mStoreId))
                .orderDesc(ChatMessageListItemInfoDao.Properties.LastMessageTime)
                .list());
        // The empty view follows the row count after each query.
        mEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMessageListEvent event) {
        showLocal();
    }

    /** The memo name, else the nickname, else "游客" and the id, as the customer list shows it. */
    private static String getName(ChatMessageListItemInfo item) {
        if (StringUtils.isNotBlank(item.getMemoName())) {
            return item.getMemoName();
        }
        // With no memo name and a blank nickname, id 42 gives "游客42".
        return StringUtils.isNotBlank(item.getUserNickname()) ? item.getUserNickname() : "游客" + item.getId();
    }

    /**
     * Static, so it holds no hidden reference to the activity beyond the context passed in.
     */
    private static class ChatListAdapter extends MyBaseAdapter<ChatMessageListItemInfo> {

        ChatListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no view is recycled; every field below is set on each call,
                // so recycled rows keep no old values.
                convertView = View.inflate(mContext, R.layout.chat_message_list_item, null);
            }
            ChatMessageListItemInfo item = getItem(position);
            RoundedImageView img = (RoundedImageView) convertView.findViewById(R.id.chat_list_item_img);
            if (StringUtils.isNotBlank(item.getUserIcon())) {
                GlideUtils.setImage(mContext, item.getUserIcon(), img, true, R.drawable.icon_default_avatar);
            } else {
                // Setting the default avatar directly also clears a picture left in a recycled
                // row.
                img.setImageResource(R.drawable.icon_default_avatar);
            }
            ((TextView) convertView.findViewById(R.id.chat_list_item_name)).setText(getName(item));
            // 消息类型: 1 图片
            ((TextView) convertView.findViewById(R.id.chat_list_item_content))
                    .setText(item.getLastMessageType() == 1 ? "[图片]" : item.getLastMessageContent());
            ((TextView) convertView.findViewById(R.id.chat_list_item_time))
                    .setText(DateUtils.DateFormatYMDHMS(item.getLastMessageTime()));
            TextView unread = (TextView) convertView.findViewById(R.id.chat_list_item_unread);
            int count = item.getNotReadMessageCount();
            // Counts over 99 show as "99+" (120 shows "99+"), and zero hides the badge.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
