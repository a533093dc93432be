/*
 * Paged product list for the shopping guide. It shows recently browsed items when fromType is 0
 * and all goods when it is 1, with the type read from the argument that getInstance stores. A
 * SwipeRefreshLayout reloads from page one, while the DragRefreshListView's own refresh fetches
 * the page the counter currently points to. Each fetch goes through getData, which asks
 * HomeManager or CategoryManager for the current page, replaces the adapter data on page 1 or
 * appends on later pages, and moves the counter on while more pages remain. The swipe listener
 * resets latelyPage and goodsPage; the responses advance them.
 */
package com.ralsatix.mendian.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.manager.HomeManager;
import com.ralsatix.mendian.model.HomeQueryData;
import com.ralsatix.mendian.model.LatelyBrowse;
import com.ralsatix.mendian.model.LatelyProduct;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.category.EventCoudanAdapter;
import com.ralsatix.mendian.ui.category.GoodsAdapter;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    private GoodsAdapter mAdapter;
    private EventCoudanAdapter mCoudanAdapter;
    private DragRefreshListView mListView;
    private ImageView emptyView;
    /**
     * Used only to delay each swipe refresh by 500 ms in mRefreshListener.
     */
    public Handler mHandler = new Handler();
    public SwipeRefreshLayout mSwipe;
    private int fromType;
    /**
     * Page to request next for the recently browsed list; goodsPage does the same for the goods
     * list. Both start at 1.
     */
    private int latelyPage = 1; //返回数据的第几页
    private int goodsPage = 1;

    /**
     * Bundle key for fromType: getInstance writes it and onCreate reads it.
     */
    public static final String FROM_LATELY = "from_lately";

    public static ShopFragment getInstance(int fromType) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putInt(FROM_LATELY, fromType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so fromType is set before any view is built. Without
        // arguments it stays 0, the recently browsed list.
        if (getArguments() != null) {
            fromType = getArguments().getInt(FROM_LATELY);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, null);
        mListView = (DragRefreshListView) view.findViewById(R.id.shop_list_view);
        emptyView = (ImageView) view.findViewById(R.id.shop_empty_view);

        initSwipe(view);

        // The list's own refresh calls getData without resetting the counter, so it requests the
        // next page that an earlier success recorded.
        mListView.setOnRefreshListener(new DragRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mListView.onRefreshComplete(false);

        // Only the adapter for this fromType is created and the other stays null, which getData
        // relies on by branching on the same value. Any value other than 0 gets the goods adapter,
        // while getData fetches only for 0 and 1.
        if (fromType == 0) {
            mCoudanAdapter = new EventCoudanAdapter(getActivity());
            mCoudanAdapter.setFromGuide(true);
            mListView.setAdapter(mCoudanAdapter);
        } else {
            mAdapter = new GoodsAdapter(getActivity());
            mAdapter.setFromGuide(true);
            mListView.setAdapter(mAdapter);
        }
        return view;
    }

    private void initSwipe(View view) {
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.shop_guide_swipe);
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // Posting waits until the view is attached, then shows the spinner and runs the first load
        // through the same listener a user swipe uses. mRefreshListener is a field initialised
        // when the fragment is constructed, so it is already set here.
        mSwipe.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                mRefreshListener.onRefresh();
            }
        });
        mSwipe.setOnRefreshListener(mRefreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fromType == 0) {
                        // Only the active list's counter goes back to 1, so a swipe always
                        // requests page 1 and the response replaces the data instead of appending.
                        latelyPage = 1;
                    } else {
                        goodsPage = 1;
                    }
                    getData();
                }
            }, 500);
        }
    };

    private void getData() {
        // Clears the list's shown-all state before every request, so paging can resume after a
        // reload.
        mListView.resetHasShowAll();
        if (fromType == 0) {
            HomeManager.getLatelyBrowse(latelyPage, new RequestListener<LatelyBrowse>() {
                @Override
                public void onSuccess(LatelyBrowse latelyBrowse) {
                    // Example: page 1 arrives with more pages left, so the data is replaced, the
                    // list scrolls to the top and latelyPage becomes 2. The next drag refresh asks
                    // for page 2 and appends it. A swipe sets the counter back to 1.
                    if (latelyPage > 1) {
                        mCoudanAdapter.addAll(getLatelyList(latelyBrowse.getList()));
                    } else {
                        mCoudanAdapter.setData(getLatelyList(latelyBrowse.getList()));
                        mListView.setSelection(0);
                    }

                    // The flag passed to onRefreshComplete is false while more pages remain and
                    // true once the last page has arrived.
                    if (latelyBrowse.getPageQuery().isMore()) {
                        latelyPage++;
                        mListView.onRefreshComplete(false);
                    } else {
                        mListView.onRefreshComplete(true);
                    }

                    mSwipe.setRefreshing(false);

                    LogUtils.e("onsuccess", "getLateley");

                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // On failure the page counter is not changed, so the next refresh asks for the
                    // same page again.
                    ToastUtils.show(getContext(), errorMsg);
                    mSwipe.setRefreshing(false);

                    LogUtils.e("onFailed", "getLateley");

                }
            });
        } else if (fromType == 1) {
            CategoryManager.getAllGoods(goodsPage, new RequestListener<HomeQueryData>() {
                @Override
                public void onSuccess(HomeQueryData homeQueryData) {
                    // A missing body or product list ends paging without touching the adapter.
                    if (homeQueryData == null || homeQueryData.getProductList() == null) {
                        mListView.onRefreshComplete(true);
                    } else {
                        if (goodsPage > 1) {
                            mAdapter.addAll(homeQueryData.getProductList());
                        } else {
                            mAdapter.setData(homeQueryData.getProductList());
                            mListView.setSelection(0);
                        }

                        if (homeQueryData.getPageQuery().isMore()) {
                            goodsPage++;
                            mListView.onRefreshComplete(false);
                        } else {
                            mListView.onRefreshComplete(true);
                        }

                        mListView.onRefreshComplete(false);
                    }

                    // The spinner stops on both success branches and in onFailed.
                    mSwipe.setRefreshing(false);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    ToastUtils.show(getContext(), errorMsg);
                    mSwipe.setRefreshing(false);
                }
            });
        }
    }

    /**
     * One list is reused for every conversion: getLatelyList clears it, refills it and returns it,
     * so a list returned by an earlier call shows the new contents.
     */
    private List<Product> productList = new ArrayList<>();
    private List<Product> getLatelyList(List<LatelyProduct> latelyProductList) {
        if (productList != null) {
            productList.clear();
        }
        // Keeps only the product of each entry, in order; an empty input returns the cleared,
        // empty list.
        for (int i = 0; i < latelyProductList.size(); i++) {
            productList.add(latelyProductList.get(i).getProduct());
        }
        return productList;
    }
}
