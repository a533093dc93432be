/*
 * Shows the trade-message list: onCreate finds the title bar and list, then fetchData fills
 * mMessageList and attaches an adapter. The inner adapter reads mMessageList directly and builds
 * or reuses a TradeMessageItemView row for each entry. The list contents come from six
 * default-constructed TradeMessage objects.
 */
package com.ralsatix.mendian.ui.messagecenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.TradeMessage;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TradeMessageActivity extends Activity {

    private DragRefreshListView mListView;
    private List<TradeMessage> mMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_message);

        // initView must run before fetchData because fetchData sets the adapter on mListView.
        initView();
        fetchData();
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.trade_message_titlebar);
        titleBar.setTitle("交易消息");

        mListView = (DragRefreshListView) findViewById(R.id.trade_message_listview);
    }

    private void fetchData() {
        List<TradeMessage> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TradeMessage message = new TradeMessage();
            list.add(message);
        }

        // The list is assigned before the adapter is created, so the adapter's first getCount
        // already returns 6.
        mMessageList = list;

        TradeMessageAdapter adapter = new TradeMessageAdapter();
        mListView.setAdapter(adapter);
    }

    class TradeMessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no list yet, the count is 0 and the list shows no rows.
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
            // Every row is a TradeMessageItemView, so a recycled convertView can be cast back and
            // reused without inflating again.
            TradeMessageItemView itemView = null;
            if (convertView == null) {
                itemView = new TradeMessageItemView(TradeMessageActivity.this);
            } else {
                itemView = (TradeMessageItemView) convertView;
            }
            // Unlike getItem, this has no null check; it is reached only for positions below
            // getCount, which is non-zero only when the list exists.
            TradeMessage tradeMessage = mMessageList.get(position);
            itemView.setData(tradeMessage);
            return itemView;
        }
    }
}
