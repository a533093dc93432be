/*
 * Shows the user's article list with pull-to-refresh and page-by-page loading at the bottom, plus
 * a button that opens the article editor. onCreate binds the views, registers for EventBus events,
 * sets up the list with sideways-sliding rows, then starts a refresh that fetches page 1.
 * fetchData is the single path to the server: page 1 replaces the adapter's list, later pages are
 * appended, and the returned PageQuery is kept as the current page. The adapter's load status is
 * state shared by the scroll listener and the request callbacks: the listener only asks for a page
 * while the status is LOAD_MORE, and the callbacks set it again. EventBus messages either close
 * the screen, drop one article or reload page 1.
 */
package com.ralsatix.mendian.ui.member.article;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.event.ArticleEvent;
import com.ralsatix.mendian.manager.ArticleManager;
import com.ralsatix.mendian.model.PageQuery;
import com.ralsatix.mendian.model.article.ArticleListInfo;
import com.ralsatix.mendian.model.article.ArticleListItemBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.event.EventArticle;
import com.ralsatix.mendian.ui.slideswaphelper.PlusItemSlideCallback;
import com.ralsatix.mendian.ui.slideswaphelper.WItemTouchHelperPlus;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章管理
 * 分页
 */

public class ArticleManagerActivity extends BaseActivity {

    @Bind(R.id.article_manager_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.article_manager_recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.article_manager_srl)
    SwipeRefreshLayout mSRLayout;
    @Bind(R.id.member_article_release)
    TextView mMemberArticleRelease;
    /**
     * Created in initView; its load status gates paging, and the ArticleEvent handler edits its
     * data in place.
     */
    private ArticleManagerListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Paging state from the last successful non-null response; it stays null until one arrives,
     * and while it is null the scroll listener cannot request a next page.
     */
    private PageQuery mPageQuery;
    /**
     * Created with the activity on the main thread, so delayed runnables posted here run on the
     * main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_manager);
        // Must run after setContentView and before initView and initClick, which use the bound
        // views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the two subscriber methods at the end
        // receive events on the main thread.
        EventBusUtils.register(this);
        initView();
        initClick();
        autoRefresh();
    }


    private void initClick() {
        mMemberArticleRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                createArticle();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initView() {
        mTitlebar.setTitle("文章管理");
        initSwipeRefresh();

        mAdapter = new ArticleManagerListAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mAdapter);

        // Lets list rows slide sideways; the adapter's ArticleHolder implements Extension and
        // reports a 320 dp action width.
        PlusItemSlideCallback callback = new PlusItemSlideCallback("itemView");
        WItemTouchHelperPlus extension = new WItemTouchHelperPlus(callback);
        extension.attachToRecyclerView(mRecyclerview);

        scrollRecycleView();
    }

    //创建文章
    private void createArticle() {
        ArticleEditActivity3.startActivity(this);
    }

    /**
     * Requests one page and reconciles the list and the footer state. Refresh and EventArticle
     * call it with 1; the scroll listener calls it with the current page plus one.
     */
    private void fetchData(int page) {
        ArticleManager.getArticleList(page, new RequestListener<ArticleListInfo>() {
            @Override
            public void onSuccess(ArticleListInfo articleListInfo) {
                if (articleListInfo != null) {
                    mPageQuery = articleListInfo.getPageQuery();
                    fillData(articleListInfo);
                    // Status after a success: isMore true gives LOAD_MORE on any page, page 1 with
                    // no more gives LOAD_NONE, and a later page with no more gives LOAD_END. For
                    // example, page 3 with isMore false ends paging, and the scroll listener then
                    // stops requesting.
                    if (mPageQuery.isMore()) {
                        mAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                    } else if (mPageQuery.getPage() == 1 && !mPageQuery.isMore()) {
                        mAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                    } else {
                        mAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_END);
                    }
                } else if (mAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_LOADING) {
                    mAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                }
                // The spinner stops on every success, including a null body, which leaves the list
                // untouched and returns a pending load-more to status 0.
                mSRLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // A failure keeps the current list and returns a pending load-more to status 0.
                if (mAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_LOADING) {
                    mAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_MORE);
                }
                mSRLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Relies on mPageQuery having just been set from the same response. Page 1 replaces the
     * adapter's list and any other page appends to it, so a refresh discards the pages loaded
     * before.
     */
    private void fillData(ArticleListInfo articleListInfo) {
        if (mPageQuery.getPage() == 1) {
            mAdapter.setList(articleListInfo.getArticleList());
        } else {
            mAdapter.addAll(articleListInfo.getArticleList());
        }
        mAdapter.notifyDataSetChanged();
    }

    //----------------------------加载更多-----------------------------
    //-----begin-----

    /**
     * 下拉刷新
     */
    private void initSwipeRefresh() {
        mSRLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSRLayout.setOnRefreshListener(mRefreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Every refresh, pulled or automatic, waits 800 ms before asking for page 1; the
            // spinner keeps running until a fetchData callback stops it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData(1);
                }
            }, 800);
        }
    };

    /**
     * 自动下拉刷新
     */
    private void autoRefresh() {
        if (mSRLayout != null) {
            // Posted so it runs once the layout is attached. setRefreshing(true) only shows the
            // spinner and does not call the listener, hence the direct onRefresh call.
            mSRLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSRLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    /**
     * 滑动监听
     */
    public void scrollRecycleView() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event and again when scrolling stops; only the value read at
            // idle decides whether to page.
            int lastItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling comes to rest, not on every scrolled
                // pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取到当前列表最后一项位置
                    lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // 总的条目数量
                    if (mLayoutManager.getItemCount() == 0) {
                        // An empty list marks the footer LOAD_NONE and requests nothing.
                        if (mAdapter != null) {
                            mAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_NONE);
                        }
                        return;
                    }
                    //当当前最后一项的位置等于总的条目数量时，
                    //说明已经滑动到最后了
                    if (lastItemPosition == mLayoutManager.getItemCount() - 1) {
                        if ((mAdapter != null) && (mAdapter.getLoadStatus() != BaseRLoadingAdapter.LOAD_END)) {
                            // Only LOAD_MORE starts a request. Switching to LOAD_LOADING first
                            // makes further idle events at the bottom do nothing until a fetchData
                            // callback sets the status again, so one page is requested at a time.
                            if (mAdapter.getLoadStatus() == BaseRLoadingAdapter.LOAD_MORE) {
                                mAdapter.updateLoadStatus(BaseRLoadingAdapter.LOAD_LOADING);//当前状态 = 加载中
                                if (mPageQuery != null) {
                                    fetchData(mPageQuery.getPage() + 1);
                                }
                            }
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

    //-----end-----
    //----------------------------加载更多-----------------------------


    //订阅消息/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleEvent event) {
        // What 1 closes this screen. What 2 removes the first article whose id matches from the
        // adapter's list and redraws. Other values are ignored.
        if (event.getWhat() == 1) {
            finish();
        } else if (event.getWhat() == 2) {
            int posotion = 0;
            List<ArticleListItemBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // Returns right after the first removal, so deleting from the list during the loop
                // does not skip or revisit entries.
                if (data.get(i).getArticleId() == event.getArticleId()) {
                    posotion = i;
                    data.remove(posotion);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventArticle event) {
        // The adapter posts EventArticle(1) after a delete, a zhiding request or a visibility
        // change succeeds, so each of these reloads page 1 here and resets paging.
        if (event.getPost() == 1) {
            fetchData(1);
        }
    }
}
