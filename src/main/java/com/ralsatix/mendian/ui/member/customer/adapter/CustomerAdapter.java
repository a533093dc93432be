/*
 * Binds ChatMessageListItemInfo records into swipeable list rows. generateView inflates a row, and
 * fillValues looks up that row's views into shared fields, fills them and attaches click handlers.
 * The view fields therefore point only at the row most recently bound. A tap stores clickPosition,
 * which updateItemAndData later uses to write a new memo name into the stored record and rebind
 * that row. Every read of a record casts T to ChatMessageListItemInfo.
 */
package com.ralsatix.mendian.ui.member.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;
import com.ralsatix.mendian.ui.chat.ChatActivity;
import com.ralsatix.mendian.ui.member.customer.CustomerInfoActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter<T> extends BaseSwipeAdapter {
    private Context mContext;
    private List<T> mData;
    /**
     * When true, the nickname is the main name and the memo is shown beside it. When false, the
     * memo replaces the nickname.
     */
    private boolean mFromSearch;
    /**
     * This and the following view fields are overwritten on each fillValues call and are valid
     * only during that bind.
     */
    private LinearLayout mItemView;
    private TextView mCustomerInfo;
    private RoundedImageView mImg;
    private TextView mName;
    private TextView nickName;
    private View mFortyEight;
    private TextView mTime;
    /**
     * Index of the last row whose info button or body was tapped. It is 0 until the first tap.
     */
    private int clickPosition;

    public CustomerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * mData becomes the caller's list object itself, so later addAll calls append into that same
     * list. A null list makes getCount 0.
     */
    public void setData(List<T> list, boolean fromSearch) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }

        mData = list;
        mFromSearch = fromSearch;
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still triggers a redraw.
     */
    public void addAll(List<T> list) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }

        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.member_customer_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // The swipe layout inside each row is found by the same id that getSwipeLayoutResourceId
        // returns.
        View view = LayoutInflater.from(mContext).inflate(R.layout.customer_swipe_list_item, null);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // initView must come first, because initData and sideslip write through the fields it
        // sets.
        initView(convertView);
        initData(position);
        sideslip(position, convertView, swipeLayout);
    }

    /**
     * 设置侧滑菜单和条目的点击事件
     */
    private void sideslip(final int position, View convertView, final SwipeLayout swipeLayout) {
        // Captured as final so each listener acts on this row's record. The info button closes the
        // swipe menu before opening the customer details screen.
        final ChatMessageListItemInfo chatMessageListItemInfo = (ChatMessageListItemInfo) mData.get(position);
        mCustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = position;
                swipeLayout.close();
                Intent intent = new Intent(mContext, CustomerInfoActivity.class);
                intent.putExtra("member_id", chatMessageListItemInfo.getId());
                mContext.startActivity(intent);
            }
        });
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = position;
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("params_member_id", chatMessageListItemInfo.getId());
                // Prefers the memo name over the nickname for the chat title. Unlike the row text,
                // it has no visitor fallback.
                intent.putExtra("params_member_name", StringUtils.isNotBlank(chatMessageListItemInfo.getMemoName()) ?
                        chatMessageListItemInfo.getMemoName() : chatMessageListItemInfo.getUserNickname());
                intent.putExtra("params_last_chattime", chatMessageListItemInfo.getLastMessageTime());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Example: memo "VIP" and nickname "nick" show "nick" with "  [备注:VIP]  " in search mode, and
     * "VIP" alone otherwise. A blank nickname and memo give "游客" plus the id in both modes.
     */
    private void initData(int position) {
        ChatMessageListItemInfo chatMessageListItemInfo = (ChatMessageListItemInfo) mData.get(position);
        if (mFromSearch) {
            if (StringUtils.isBlank(chatMessageListItemInfo.getUserNickname())) {
                mName.setText("游客" + chatMessageListItemInfo.getId());
            } else {
                mName.setText(chatMessageListItemInfo.getUserNickname());
            }
            if (StringUtils.isNotBlank(chatMessageListItemInfo.getMemoName())) {
                nickName.setText("  [备注:" + chatMessageListItemInfo.getMemoName() + "]  ");
            } else {
                nickName.setText("");
            }
        } else {
            nickName.setText("");
            String name;
            if (StringUtils.isNotBlank(chatMessageListItemInfo.getMemoName())) {
                name = chatMessageListItemInfo.getMemoName();
            } else {
                name = chatMessageListItemInfo.getUserNickname();
            }
            if (StringUtils.isBlank(name)) {
                name = "游客" + chatMessageListItemInfo.getId();
            }
            mName.setText(name);
        }
        if (StringUtils.isNotBlank(chatMessageListItemInfo.getUserIcon())) {
            GlideUtils.setImage(mContext, chatMessageListItemInfo.getUserIcon(), mImg, true, R.drawable.icon_default_avatar);
        } else {
            mImg.setImageResource(R.drawable.icon_default_avatar);
        }
        // The badge shows only for flag 0, the same test the fragment's mass-send check uses.
        if (chatMessageListItemInfo.getIs48HourBefore() == 0) {
            mFortyEight.setVisibility(View.VISIBLE);
        } else {
            mFortyEight.setVisibility(View.GONE);
        }
        mTime.setText(DateUtils.DateFormatYMDHMS(chatMessageListItemInfo.getLastMessageTime()));
    }

    private void initView(View convertView) {
        mItemView = (LinearLayout) convertView.findViewById(R.id.customer_item_view);
        mCustomerInfo = (TextView) convertView.findViewById(R.id.customer_item_info);
        mImg = (RoundedImageView) convertView.findViewById(R.id.customer_item_image);
        mName = (TextView) convertView.findViewById(R.id.item_customer_name);
        nickName = (TextView) convertView.findViewById(R.id.item_customer_nick_name);
        mFortyEight = convertView.findViewById(R.id.item_customer_forty_eight);
        mTime = (TextView) convertView.findViewById(R.id.item_customer_time);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are inserted or replaced.
        return position;
    }

    /**
     * 刷新备注名后，刷新对应item
     */
    public void updateItemAndData(String name, DragRefreshListView mListView) {
        // Changes the stored record first, so the new memo name survives even when the row is off
        // screen and is rebound later.
        ChatMessageListItemInfo oldChatMessageListItemInfo = (ChatMessageListItemInfo) mData.get(clickPosition);
        oldChatMessageListItemInfo.setMemoName(name);
        updateItem(mListView, clickPosition);
    }

    public void updateItem(ListView listView, int position) {
        if (listView != null) {
            // Converts the adapter position to a child index. Example: first visible 5 and
            // position 7 give child 2. An off-screen row yields a null view, and getView's return
            // value is not used.
            int start = listView.getFirstVisiblePosition();
            /**
             * 获取需要更新item的View对象，如果需要更新的item不可见，返回值为空
             */
            View view = listView.getChildAt(position - start);
            getView(position, view, listView);
        }
    }

}
