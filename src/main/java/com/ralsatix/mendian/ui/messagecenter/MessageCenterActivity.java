package com.ralsatix.mendian.ui.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.model.MessageItem;
import com.ralsatix.mendian.model.MessageListInfo;
import com.ralsatix.mendian.model.MessageManager;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

    private DragRefreshListView mListView;
    private List<MessageItem> mMessageList;
    private MessageAdapter mMessageAdapter;
    private PageQuery mPageQuery;
    private TitleBar mTitleBar;

    private View mCounselView;
    private View mCounselContainer;
    private ImageView mCounselImage;
    private TextView mCounselTitle;
    private TextView mCounselDesc;
    private TextView mCounselTime;

    private View mTradeView;
    private View mTradeContainer;
    private ImageView mTradeImage;
    private TextView mTradeTitle;
    private TextView mTradeDesc;
    private TextView mTradeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initView();

        mMessageList = new ArrayList<>();

        mMessageAdapter = new MessageAdapter();
        mListView.setAdapter(mMessageAdapter);
        mCounselView.setVisibility(View.VISIBLE);


        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            String url = HttpConstants.HOST;
            String title = "示例品牌";
            ConsultSource source = new ConsultSource(url, title, "custom information string");
            Unicorn.openServiceActivity(this, "示例品牌", source);
            setIntent(new Intent());
        }


        getData(1);


        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPageQuery != null) {
                    getData(mPageQuery.getPage() + 1);
                }
            }
        });

        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        mCounselDesc.setText("您有" + Unicorn.getUnreadCount() + "条未读的消息");
        super.onResume();
    }

    private void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.message_center_title);
        mTitleBar.setTitle("消息中心");

        mListView = (DragRefreshListView) findViewById(R.id.message_center_listview);

        mCounselView = findViewById(R.id.message_center_header_counsel);
        mCounselContainer = mCounselView.findViewById(R.id.message_center_header_item_container);
        mCounselImage = (ImageView) mCounselView.findViewById(R.id.message_center_header_item_img);
        mCounselTitle = (TextView) mCounselView.findViewById(R.id.message_center_header_item_title);
        mCounselDesc = (TextView) mCounselView.findViewById(R.id.message_center_header_item_content);
        mCounselTime = (TextView) mCounselView.findViewById(R.id.message_center_header_item_time);
        mCounselTitle.setText("商家咨询");
        mCounselImage.setImageResource(R.drawable.icon_counsel);

        mTradeView = findViewById(R.id.message_center_header_trade);
        mTradeContainer = mTradeView.findViewById(R.id.message_center_header_item_container);
        mTradeImage = (ImageView) mTradeView.findViewById(R.id.message_center_header_item_img);
        mTradeTitle = (TextView) mTradeView.findViewById(R.id.message_center_header_item_title);
        mTradeDesc = (TextView) mTradeView.findViewById(R.id.message_center_header_item_content);
        mTradeTime = (TextView) mTradeView.findViewById(R.id.message_center_header_item_time);
        mTradeTitle.setText("交易消息");
        mTradeImage.setImageResource(R.drawable.icon_counsel);

        mCounselView.setOnClickListener(this);
        mTradeView.setOnClickListener(this);

        mTradeView.setVisibility(View.GONE);

        addUnreadCountChangeListener(true);

    }

    private void getData(int page) {
        MessageManager.getMessageList(page, new RequestListener<MessageListInfo>() {
            @Override
            public void onSuccess(MessageListInfo listInfo) {
                mPageQuery = listInfo.getPageQuery();
                if (mMessageList == null) {
                    mMessageList = new ArrayList<>();
                }
                if (listInfo.getData() != null) {
                    if (mPageQuery.getPage() == 1) {
                        mMessageList = listInfo.getData();
                    } else {
                        mMessageList.addAll(listInfo.getData());
                    }
                    mMessageAdapter.notifyDataSetChanged();
                }
                mListView.onRefreshComplete(!mPageQuery.isMore());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_center_header_counsel:
                String url = HttpConstants.HOST;
                String title = "商家咨询";
                ConsultSource source = new ConsultSource(url, title, "custom information string");
                source.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                openConsultPage(source);
                break;
            case R.id.message_center_header_trade:
                Intent intent = new Intent(this, TradeMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void openConsultPage(ConsultSource consultSource) {
        MyConsultUtils.openConsultPage(this, consultSource);
    }

    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            mCounselDesc.setText("您有" + Unicorn.getUnreadCount() + "条未读的消息");
        }
    };

    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(listener, register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        addUnreadCountChangeListener(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.getWhat() == 1001) {
            mListView.resetHasShowAll();
            getData(1);
            LogUtils.e("新消息事件","刷新界面");
        }
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessageList == null ? 0 : mMessageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessageList == null ? null : mMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MessageContentItemView itemView = null;
            if (convertView == null) {
                itemView = new MessageContentItemView(MessageCenterActivity.this);
            } else {
                itemView = (MessageContentItemView) convertView;
            }
            MessageItem item = mMessageList.get(position);
            itemView.setData(item);
            return itemView;
        }
    }

    class ToCartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
