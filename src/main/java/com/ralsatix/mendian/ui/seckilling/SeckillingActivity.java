/*
 * Shows a list of seckill products with pull-to-refresh. onCreate binds the views, attaches a
 * SeckillingModuleAdapter and loads page 1, and each refresh gesture loads page 1 again. fetchData
 * asks HomeManager for a page; on success it replaces or extends the adapter's list, and on either
 * outcome it stops the refresh spinner. A handler can redraw the visible rows once a second while
 * isNeedUpdateLimitTime is true.
 */
package com.ralsatix.mendian.ui.seckilling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HomeManager;
import com.ralsatix.mendian.model.seckilling.SeckillProduct;
import com.ralsatix.mendian.model.seckilling.SeckillingInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

public class SeckillingActivity extends AppCompatActivity {

    private SeckillingModuleAdapter mModuleAdapter;

    @Bind(R.id.seckilling_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.seckilling_listview)
    DragRefreshListView mListview;
    @Bind(R.id.seckilling_srl)
    SwipeRefreshLayout mSrl;

    /**
     * Gates the once-a-second redraw loop; while it is false the handler does nothing and stops
     * rescheduling itself.
     */
    private boolean isNeedUpdateLimitTime = false;
    /**
     * Holds the page number the last successful response reported, not the page that was
     * requested.
     */
    private int mCurrentPage;
    public static final int MESSAGE_UPDATE_TIME = 1;
    /**
     * Each MESSAGE_UPDATE_TIME redraws only the rows on screen and then posts itself again 1000 ms
     * later, so the loop runs for as long as the flag stays true.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_UPDATE_TIME) {
                if (isNeedUpdateLimitTime) {
                    mModuleAdapter.updateTimeLimitModule(mListview);
                    mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_TIME, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckilling);
        // Must come after setContentView so the @Bind ids resolve in the inflated layout; until
        // then the bound fields are null.
        ButterKnife.bind(this);

        mTitlebar.setTitle("秒杀专场");

        mModuleAdapter = new SeckillingModuleAdapter();
        mListview.setAdapter(mModuleAdapter);

        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, which makes onSuccess replace the list
                // instead of appending to it.
                fetchData(1);
            }
        });

        fetchData(1);
    }

    private void fetchData(int page) {

        HomeManager.getSeckillingModules(page, new RequestListener<SeckillingInfo>() {
            @Override
            public void onSuccess(SeckillingInfo seckillingInfo) {
                if (seckillingInfo != null) {

                    mCurrentPage = seckillingInfo.getCurrent();
                    List<SeckillProduct> list = seckillingInfo.getRecords();

                    // The choice follows the page the server returned: page 1 replaces the
                    // adapter's list, and any other page is appended to it.
                    if (mCurrentPage == 1)
                        mModuleAdapter.setList(list);
                    else
                    mModuleAdapter.addAll(list);

                    for (SeckillProduct seckillProduct : list){

                    }
                }
                // The spinner stops whether or not data came back, including when the response is
                // null.
                mSrl.setRefreshing(false);
            }

            @Override
            public void onFailed(int errorCode, String message) {

                ToastUtils.show(message);
                mSrl.setRefreshing(false);
            }
        });
    }
}
