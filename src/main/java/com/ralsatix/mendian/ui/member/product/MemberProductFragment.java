/*
 * Shows a shop's products in a pull-to-refresh RecyclerView, loaded ten at a time through
 * ProductManager.getShopProductList. Users can filter the list with drop-down popups and act on
 * checked items (recommend, unrecommend, list, delist, delete) through
 * ProductManager.shopProductUpdate. Filter choices are kept in fields (selelctedState,
 * selelctedStateRecom, typeSelect, groupSelect, start, end, and the search field's text), and
 * every list request reads them. Responses pass through pageListener, which drops results for a
 * page that is no longer current, and then mlistener, which replaces or appends adapter data.
 * EventBus events and activity results also reload or edit the list; the fragment registers in
 * onCreateView and unregisters in onDestroyView.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.ScrollListenerRecyclerView;
import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.event.MemberProductSearchEvent;
import com.ralsatix.mendian.event.ProductDeleEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.MemberNewProduct;
import com.ralsatix.mendian.model.ProductItem;
import com.ralsatix.mendian.model.SimplePopItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.category.views.SuozaidiPopupWindow;
import com.ralsatix.mendian.ui.member.product.adapter.MemberProductAdapter;
import com.ralsatix.mendian.ui.member.product.publish.PublishOwnProductActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberProductFragment extends BaseFragment implements View.OnClickListener {
    /**
     * UPDATESKU is the request code onActivityResult checks; DETAIL_SUCCESS and DELETE_ITEM are
     * the result codes it acts on.
     */
    public static final int UPDATESKU = 10;
    public static final int FROM_ITEM = 10;
    public static final int DETAIL_SUCCESS = 20;
    public static final int DELETE_ITEM = 30;
    /**
     * Filled lazily by getInstance and returned unchanged on every later call.
     */
    private static MemberProductFragment sInstance;
    private SwipeRefreshLayout mSwipeContainer;
    private RecyclerView mListView;

    private MemberProductAdapter mAdapter;


    private TitleBar titleBar;
    /**
     * 1-based page of the list request. notifyData and popup dismissal reset it to 1, load-more
     * increments it, and pageListener decrements it when the current page's request fails.
     */
    private int page = 1;    //当前页
    private boolean mFromSwipe;
    /**
     * Runs the delayed refresh. onDestroyView removes its callbacks, so a pending refresh is
     * dropped with the view.
     */
    public Handler mHandler = new Handler();
    /**
     * 第一次列表loading对话框
     */
    private ProgressDialog mProgress;
    /**
     * Not shown by any code here, unlike mProgress.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 空页面
     */
    private RelativeLayout mEmptyView;
    /**
     * 空数据文案
     */
    private TextView mEmptyText;
    /**
     * 去选货
     */
    private TextView toStock, mSearchLayout;
    /**
     * 为空时页面的父布局
     */
    private View noDataView;
    private ArrayList<SimplePopItem> mTabPopItemList, mSortPopItemList;

    private TextView mTypeproType, mProState, mCompreRank, mDateSelect, mProHref;
    SuozaidiPopupWindow suozaidiPopupWindow;
    /**
     * True from showProTypePoP until the popup's dismiss listener runs. A click on the grey
     * overlay only dismisses while this is true.
     */
    private boolean isPopupWindowShowing = false;
    /**
     * PRODUCT_* value of the popup opened last. onClick compares it with the tapped button to
     * decide whether to close the popup or open a different one.
     */
    private int popType;

    /**
     * Starts at -1 and is sent as-is with each list request until the type popup reports a choice
     * through onTypeGroup.
     */
    private int typeSelect = -1;
    /**
     * Set by the popup callbacks in showProTypePoP (item click, recommend checkbox, rank radio
     * group), sent with each list request, and passed back into a reopened popup so it shows the
     * earlier choice.
     */
    private int selelctedState = -1, selelctedStateRecom = -1, groupSelect = 0;
    /**
     * mStateList and mStateListRecom are handed to the state popup in onClick; all four lists are
     * built at the end of initClick.
     */
    private List<SimplePopItem> mTypeList, mStateList, mTypeListType, mStateListRecom;
    private View grayLayout;
    private CheckBox member_selectall;
    private RadioGroup memberMainRg, memberOpera;
    private RadioButton mButtonRecom, mButtonCanRecom, memberUp, memberdown, memberDele;
    /**
     * Read from the "params_tag_id" argument, defaulting to 0, and sent with every list request.
     */
    private long mShopProductTagId;

    /**
     * Written by the date popup's onSelctTime, passed back to it on reopen, and sent with each
     * list request.
     */
    private String start, end;      //开始时间结束时间
    /**
     * Popup kinds passed to SuozaidiPopupWindow and stored in popType.
     */
    public static final int PRODUCT_TYPE = 1;
    public static final int PRODUCT_STATE = 2;
    public static final int PRODUCT_RANK = 3;
    public static final int PRODUCT_DATE = 4;
    public static final int PRODUCT_HREF = 5;
    /**
     * Action codes sent to shopProductUpdate and switched on in its success callback to pick the
     * toast and the button to uncheck.
     */
    public static final int RECOMMADN = 1;						 //推荐
    public static final int UNRECOMMAND = 2;					 //取消推荐
    public static final int UP = 3;								 //上架
    public static final int DOWN = 4;							 //下架
    public static final int DELETE = 5;							//删除
    private String searchText;
    private boolean mLoadMoreEndGone = false;
    /**
     * Loaded item count after each successful response, compared with TOTAL_COUNTER (the server
     * total) by load-more. Example: with a total of 23, page 3 brings the count to 23, so the next
     * scroll ends loading instead of requesting page 4.
     */
    private int mCurrentCounter = 0;
    int TOTAL_COUNTER = 0;

    private TextView mRelease;

    /**
     * Builds the instance on the first call and returns that same object afterwards. No arguments
     * are set on it, so its mShopProductTagId stays 0.
     */
    public static MemberProductFragment getInstance() {
        if (sInstance == null) {
            sInstance = new MemberProductFragment();
        }
        return sInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the tag id keeps its field default of 0.
        if (getArguments() != null) {
            mShopProductTagId = getArguments().getLong("params_tag_id", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached to the container here; the
        // fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_member_product, null);
        // initView must run first because initListView and initClick use the views it finds, and
        // initClick also needs mAdapter from initListView.
        initView(view);
        initListView();
        initClick();
        autoRefresh();
        EventBusUtils.register(this);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Posting to the swipe view's queue delays the spinner and the refresh call until the view is
     * attached. It then runs the same listener a pull gesture does, which reloads page 1 after 500
     * ms.
     */
    private void autoRefresh() {
        if (mSwipeContainer != null) {
            mSwipeContainer.post(new Runnable() {

                @Override
                public void run() {
                    mSwipeContainer.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    /**
     * 接收列表刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberProductListEvent event) {
        // Types 1 and 2 clear mFromSwipe and reload from page 1, type 5 only reloads, and any
        // other type is ignored.
        if (event.getType() == 1) {
            mFromSwipe = false;
            notifyData();
        } else if (event.getType() == 2) {
            mFromSwipe = false;
            notifyData();
        } else if (event.getType() == 5) {
            notifyData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductDeleEvent event) {
        // Events without an id are ignored.
        if (StringUtils.isBlank(event.getId())) {
            return;
        }
        ProductItem deleteItem = null;
        // Scans every loaded item; when several share the id, the last match is the one removed.
        for (ProductItem item : mAdapter.getData()) {
            if (item.getId().equals(event.getId())) {
                deleteItem = item;
            }
        }
        mAdapter.getData().remove(deleteItem);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberProductSearchEvent event) {
        // The text is shown in the search field, and getData reads the request's search text from
        // that field, so the reload uses it.
        searchText = event.getSearchText();
        mSearchLayout.setText(searchText);
        notifyData();
    }


    @Override
    public void onDestroyView() {
        // Unregistering and clearing handler callbacks before the view goes away keeps events and
        // the delayed refresh from touching destroyed views.
        EventBusUtils.unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Resetting page to 1 makes mlistener replace the adapter data instead of appending to it.
     */
    private void notifyData() {
        page = 1;
        getData(page, false);
    }


    private void initListView() {

        mAdapter = new MemberProductAdapter(R.layout.member_product_list_item2, false, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(new ScrollListenerRecyclerView(getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("memberProductFragment", "requestCode:" + requestCode);
        // Only UPDATESKU results are handled. DETAIL_SUCCESS carries the edited ProductItem under
        // "product_item", DELETE_ITEM asks the adapter to remove its item, and other result codes
        // are ignored.
        if (requestCode == UPDATESKU) {
            if (resultCode == DETAIL_SUCCESS) {
                ProductItem productItem = (ProductItem) data.getSerializableExtra("product_item");
                mAdapter.updateItemAndData(productItem);
            } else if (resultCode == DELETE_ITEM) {
                mAdapter.deleteItem();
            }
        }
    }

    private void initClick() {
        // Fewer than 10 loaded items means the first page was already short, so loading ends.
        // Otherwise loading ends once the loaded count reaches the server total; if not, the next
        // page is fetched. Example: 10 loaded with a total of 25 requests page 2.
        mAdapter.setOnLoadMoreListener(()->{
                    if (mAdapter.getData().size() < 10){
                        mAdapter.loadMoreEnd();
                    }else if (mCurrentCounter >= TOTAL_COUNTER) {
                        mAdapter.loadMoreEnd(mLoadMoreEndGone);//true is gone,false is visible
                    } else {
                        // Pull-to-refresh is disabled only while getData runs and is re-enabled as
                        // soon as it returns, not when the response arrives.
                        mSwipeContainer.setEnabled(false);
                        // Incremented before the request; pageListener rolls it back if that page
                        // fails.
                        page++;
                        getData(page, true);
                        mSwipeContainer.setEnabled(true);
                    }

        }, mListView);

        //搜索
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current search text to the search screen; the new text comes back as
                // a MemberProductSearchEvent.
                Intent intent = new Intent(getContext(), MemberProductSearchActivity.class);
                intent.putExtra("search_text", searchText);
                getContext().startActivity(intent);
            }
        });

        //选货
        toStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MemberMainEvent(20));
            }
        });

        //商品类型
        mTypeproType.setOnClickListener(this);

        //商品状态
        mProState.setOnClickListener(this);

        //综合排序
        mCompreRank.setOnClickListener(this);

        //商品日期选择
        mDateSelect.setOnClickListener(this);

        // Handled in onClick, which opens HrefActivity.
        mProHref.setOnClickListener(this);

        mRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布商品
                PublishOwnProductActivity.startActivity(getActivity());
            }
        });

        //全选
        member_selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Affects only the items loaded so far. setNewData is called with the same list so
                // that the check marks redraw.
                List<ProductItem> mAdapterData = mAdapter.getData();
                if (isChecked) {
                    for (ProductItem item : mAdapterData) {
                        item.setSelected(true);
                    }
                    mAdapter.setNewData(mAdapterData);
                } else {
                    for (ProductItem item : mAdapterData) {
                        item.setSelected(false);
                    }
                    mAdapter.setNewData(mAdapterData);
                }

            }
        });
        //上架
        memberUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking an action in this group clears the other radio group, so one action
                // shows as checked at a time. Each rejected request unchecks the button again.
                if (memberUp.isChecked()) {
                    memberMainRg.clearCheck();
                }
                if (!getSelect()) {
                    ToastUtils.show("请选择要上架商品");
                    memberUp.setChecked(false);
                } else {
                    // getIsUp returns false when any selected item has soldOut 1, and the request
                    // is then refused with a toast asking to remove already-listed items.
                    if (!getIsUp()) {
                        ToastUtils.show("请除掉已上架商品");
                        memberUp.setChecked(false);
                    } else {
                        update(UP, getSelected());
                    }
                }
            }
        });

        //下架
        memberdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberdown.isChecked()) {
                    memberMainRg.clearCheck();
                }
                if(!getSelect()){
                    ToastUtils.show("请选择要下架商品");
                    memberdown.setChecked(false);
                }else {
                    // getDown is true when any selected item has soldOut 2, so a selection that
                    // includes a delisted item cannot be delisted.
                    if (getDown()) {
                        ToastUtils.show("请除掉已下架商品");
                        memberdown.setChecked(false);

                    } else {
                        update(DOWN, getSelected());
                    }
                }

            }
        });

        //删除
        memberDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberDele.isChecked()) {
                    memberMainRg.clearCheck();
                }
                if (!getSelect()) {
                    ToastUtils.show("请选择要删除商品");
                    memberDele.setChecked(false);
                } else {
                    // Deletion needs confirmation: only the positive button sends the request,
                    // while cancel closes the dialog and unchecks the button.
                    DialogUtil.showMemberNormalDialog(getActivity(), "", "商品删除后将无法恢复\n确定删除吗？"
                            , "确定", new DialogUtil.PositiveListener() {
                                @Override
                                public void OnPositiveClick(Dialog dialog) {
                                    update(DELETE, getSelected());
                                    dialog.dismiss();
                                }
                            }, "取消", new DialogUtil.NegativeListener() {
                                @Override
                                public void OnNegativeClick(Dialog dialog) {
                                    dialog.dismiss();
                                    memberDele.setChecked(false);
                                }
                            });
                }

            }
        });

        //推荐
        mButtonRecom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (something selected, none already recommended with isTop
                // 1, none delisted with soldOut 2), and the first one that fails decides the
                // toast.
                if (mButtonRecom.isChecked()) {
                    memberOpera.clearCheck();
                }
                if (!getSelect()) {
                    ToastUtils.show("请选择要推荐商品");
                    mButtonRecom.setChecked(false);
                } else {
                    if (getIsRecomm()) {
                        ToastUtils.show("请取消已推荐商品");
                        mButtonRecom.setChecked(false);
                    } else {
                        if (getDown()) {
                            ToastUtils.show("下架中商品不可推荐");
                            mButtonRecom.setChecked(false);
                        } else {
                            update(RECOMMADN, getSelected());
                        }

                    }
                }

            }
        });
        //取消推荐
        mButtonCanRecom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonCanRecom.isChecked()) {
                    memberOpera.clearCheck();
                }
                if (!getSelect()) {
                    ToastUtils.show("请选择要取消推荐商品");
                    mButtonCanRecom.setChecked(false);
                } else {
                    // getUnRecomm is true when any selected item is not recommended, so a mixed
                    // selection is refused.
                    if (getUnRecomm()) {
                        ToastUtils.show("请去掉已取消推荐商品");
                        mButtonCanRecom.setChecked(false);
                    } else {
                        if (getDown()) {
                            ToastUtils.show("下架中商品不可取消推荐");
                            mButtonCanRecom.setChecked(false);
                        } else {
                            update(UNRECOMMAND, getSelected());
                        }

                    }
                }

            }
        });


        mTabPopItemList = new ArrayList<>();

        mTabPopItemList.add(new SimplePopItem("在售商品", 1));
        mTabPopItemList.add(new SimplePopItem("已下架", 2));
        mTabPopItemList.add(new SimplePopItem("草稿", 0));

        mSortPopItemList = new ArrayList<>();
        mSortPopItemList.add(new SimplePopItem("最新", 0));
        mSortPopItemList.add(new SimplePopItem("收藏", 1));
        mSortPopItemList.add(new SimplePopItem("最热", 2));

        mTypeList = new ArrayList<>();
        mTypeList.add(new SimplePopItem("自营商品", 1));
        mTypeList.add(new SimplePopItem("非自营商品", 2));

        mTypeListType = new ArrayList<>();
        mTypeListType.add(new SimplePopItem("非自营款式", 1));
        mTypeListType.add(new SimplePopItem("自定义款式", 2));

        // These two lists are what the state popup receives in onClick.
        mStateList = new ArrayList<>();
        mStateList.add(new SimplePopItem("上架", 1));
        mStateList.add(new SimplePopItem("下架", 2));

        mStateListRecom = new ArrayList<>();
        mStateListRecom.add(new SimplePopItem("推荐商品", 1));
        mStateListRecom.add(new SimplePopItem("非推荐商品", 0));
        // A tap on the grey overlay closes the open popup through onClick.
        grayLayout.setOnClickListener(this);
    }

    /**
     * Sends the action with the comma-joined ids from getSelected. On success it shows the toast
     * for the action, unchecks the button, clears every selection and reloads through autoRefresh.
     * On failure it shows the server message and clears both radio groups.
     */
    private void update(final int action, String selected) {

        ProductManager.shopProductUpdate(action, selected, "", new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                switch (action) {
                    case RECOMMADN:
                        ToastUtils.show("推荐成功");
                        mButtonRecom.setChecked(false);
                        break;
                    case UNRECOMMAND:
                        ToastUtils.show("取消推荐成功");
                        mButtonCanRecom.setChecked(false);
                        break;
                    case UP:
                        ToastUtils.show("上架成功");
                        memberUp.setChecked(false);
                        break;
                    case DOWN:
                        ToastUtils.show("下架成功");
                        memberdown.setChecked(false);
                        break;
                    case DELETE:
                        ToastUtils.show("删除成功");
                        memberDele.setChecked(false);
                        break;
                }
                mAdapter.setUnSelectAll();
                autoRefresh();
                // setChecked only notifies when the state changes, so if select-all was checked
                // its listener runs and deselects every item again; if it was already unchecked
                // nothing fires.
                member_selectall.setChecked(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                memberMainRg.clearCheck();
                memberOpera.clearCheck();
            }
        });
    }

    /**
     * 判断选中的是否是推荐的商品
     *
     * @return
     */
    private boolean getIsRecomm() {
        // Collects the selected items, then reports true if any has isTop 1. With nothing selected
        // the result is false, which is why callers check getSelect first.
        boolean isRecomm = false;
        List<ProductItem> mAdapterData = mAdapter.getData();
        List<ProductItem> mSelected = new ArrayList<>();
        for (ProductItem adapterDatum : mAdapterData) {
            if (adapterDatum.isSelected()) {
                mSelected.add(adapterDatum);
            }
        }
        for (ProductItem adapterDatum : mSelected) {
            if (adapterDatum.getIsTop() == 1) {
                isRecomm = true;
            }
        }
        return isRecomm;
    }

    /**
     * 判断选中的是否不是推荐的商品
     *
     * @return
     */
    private boolean getUnRecomm() {
        // True if any selected item has an isTop other than 1. Example: selected items with isTop
        // 1 and 0 give true.
        boolean unRecomm = false;
        List<ProductItem> mAdapterData = mAdapter.getData();
        List<ProductItem> mSelected = new ArrayList<>();
        for (ProductItem adapterDatum : mAdapterData) {
            if (adapterDatum.isSelected()) {
                mSelected.add(adapterDatum);
            }
        }
        for (ProductItem adapterDatum : mSelected) {
            if (adapterDatum.getIsTop() != 1) {
                unRecomm = true;
            }
        }
        return unRecomm;
    }

    /**
     * 判断是否是上架
     *
     * @return
     */
    private boolean getIsUp() {
        // Starts true and turns false when any selected item has soldOut 1. An empty selection
        // gives true.
        boolean isUp = true;
        List<ProductItem> mAdapterData = mAdapter.getData();
        List<ProductItem> mSelected = new ArrayList<>();
        for (ProductItem adapterDatum : mAdapterData) {
            if (adapterDatum.isSelected()) {
                mSelected.add(adapterDatum);
            }
        }
        for (ProductItem adapterDatum : mSelected) {
            if (adapterDatum.getSoldOut() == 1) {
                isUp = false;
            }
        }
        return isUp;
    }

    /**
     * 判断是否下架商品
     *
     * @return
     */
    private boolean getDown() {
        // True if any selected item has soldOut 2; an empty selection gives false.
        boolean isDown = false;
        List<ProductItem> mAdapterData = mAdapter.getData();
        List<ProductItem> mSelected = new ArrayList<>();
        for (ProductItem adapterDatum : mAdapterData) {
            if (adapterDatum.isSelected()) {
                mSelected.add(adapterDatum);
            }
        }
        for (ProductItem item : mSelected) {
            if (item.getSoldOut() == 2) {
                isDown = true;
            }
        }
        return isDown;
    }

    /**
     * 判断是否选中要操作的商品
     *
     * @return
     */
    private boolean getSelect() {
        // Scans the whole list without stopping early and returns true if at least one item is
        // selected.
        boolean isSeleted = false;
        List<ProductItem> mAdapterData = mAdapter.getData();
        for (ProductItem adapterDatum : mAdapterData) {
            if (adapterDatum.isSelected()) {
                isSeleted = true;
            }
        }
        return isSeleted;
    }

    /**
     * 获取选中的商品id
     *
     * @return
     */
    public String getSelected() {
        // Joins the ids of the selected items in list order, with commas only between them.
        // Example: ids 12 and 15 give "12,15"; no selection gives an empty string.
        StringBuilder builder = new StringBuilder();
        List<ProductItem> mAdapterData = mAdapter.getData();
        List<ProductItem> mSelectList = new ArrayList<>();
        for (int j = 0; j < mAdapterData.size(); j++) {
            if (mAdapterData.get(j).isSelected()) {
                mSelectList.add(mAdapterData.get(j));
            }
        }

        for (int i = 0; i < mSelectList.size(); i++) {
            if (i < mSelectList.size() - 1) {
                builder.append(mSelectList.get(i).getId() + ",");
            } else {
                builder.append(mSelectList.get(i).getId());
            }
        }
        return builder.toString();
    }

    private void initView(View view) {
        mProgressDialog = DialogUtil.getCommonProgressDialog(getActivity(), "加载中...", true);
        noDataView = View.inflate(getActivity(), R.layout.nodaview, null);
        titleBar = (TitleBar) view.findViewById(R.id.member_product_bar);
        titleBar.setTitle("商品管理");
        titleBar.showMemberMessage();
        mSearchLayout = (TextView) view.findViewById(R.id.member_product_search);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.member_product_swipe);
        mListView = (RecyclerView) view.findViewById(R.id.member_product_listview);
        // Shown by getData and dismissed by both the success and the failure path of mlistener.
        mProgress = DialogUtil.getCommonProgressDialog(getActivity(), "获取数据中...", true);
        mEmptyView = (RelativeLayout) view.findViewById(R.id.member_product_empty_view);
        mEmptyText = (TextView) view.findViewById(R.id.stock_empty_text);
        toStock = (TextView) view.findViewById(R.id.to_stock);
        mRelease = (TextView) view.findViewById(R.id.member_product_release);


        memberMainRg = (RadioGroup) view.findViewById(R.id.member_main_rg);
        mButtonRecom = (RadioButton) view.findViewById(R.id.radiobutton_recom);
        mButtonCanRecom = (RadioButton) view.findViewById(R.id.radiobutton_cancelre);

        member_selectall = (CheckBox) view.findViewById(R.id.member_selectall);
        memberOpera = (RadioGroup) view.findViewById(R.id.member_radio);
        memberUp = (RadioButton) view.findViewById(R.id.member_up);
        memberdown = (RadioButton) view.findViewById(R.id.member_down);
        memberDele = (RadioButton) view.findViewById(R.id.member_dele);
        // The refresh listener set here is the same one autoRefresh calls directly.
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwipeContainer.setOnRefreshListener(mRefreshListener);

        //排序下拉
        mTypeproType = (TextView) view.findViewById(R.id.product_type_proType);
        mProState = (TextView) view.findViewById(R.id.product_type_proState);
        mCompreRank = (TextView) view.findViewById(R.id.product_type_compreRank);
        mDateSelect = (TextView) view.findViewById(R.id.product_type_dateSelec);
        mProHref = (TextView) view.findViewById(R.id.product_type_href);

        // Semi-cover shown under an open popup and hidden by the popup's dismiss listener.
        grayLayout = view.findViewById(R.id.sale_gray_layout);
    }

    @Override
    public void onClick(View v) {
        // Each filter button first highlights itself. If its own popup is showing, it closes it;
        // if no popup exists, or the existing one is hidden, it opens a new popup; if another type
        // is showing, it dismisses that one and then opens its own. Every dismissal reloads the
        // list through the popup's dismiss listener.
        switch (v.getId()) {
            case R.id.product_type_proType:
                setButtonTextColor(mTypeproType);
                if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType == PRODUCT_TYPE) {
                    suozaidiPopupWindow.dismiss();
                } else if (suozaidiPopupWindow == null) {
                    showProTypePoP(v, PRODUCT_TYPE, null, null);
                    popType = PRODUCT_TYPE;
                } else if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType != PRODUCT_TYPE) {
                    suozaidiPopupWindow.dismiss();
                    showProTypePoP(v, PRODUCT_TYPE, null, null);
                    popType = PRODUCT_TYPE;
                } else if (suozaidiPopupWindow != null && !suozaidiPopupWindow.isShowing()) {
                    showProTypePoP(v, PRODUCT_TYPE, null, null);
                    popType = PRODUCT_TYPE;
                }
                break;

            case R.id.product_type_proState:
                setButtonTextColor(mProState);
                if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType == PRODUCT_STATE) {
                    suozaidiPopupWindow.dismiss();
                } else if (suozaidiPopupWindow == null) {
                    showProTypePoP(v, PRODUCT_STATE, mStateList, mStateListRecom);
                    popType = PRODUCT_STATE;
                } else if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType != PRODUCT_STATE) {
                    suozaidiPopupWindow.dismiss();
                    showProTypePoP(v, PRODUCT_STATE, mStateList, mStateListRecom);
                    popType = PRODUCT_STATE;
                } else if (suozaidiPopupWindow != null && !suozaidiPopupWindow.isShowing()) {
                    showProTypePoP(v, PRODUCT_STATE, mStateList, mStateListRecom);
                    popType = PRODUCT_STATE;
                }
                break;

            case R.id.product_type_compreRank:
                setButtonTextColor(mCompreRank);
                if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType == PRODUCT_RANK) {
                    suozaidiPopupWindow.dismiss();
                } else if (suozaidiPopupWindow == null) {
                    showProTypePoP(v, PRODUCT_RANK, null, null);
                    popType = PRODUCT_RANK;
                } else if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType != PRODUCT_RANK) {
                    suozaidiPopupWindow.dismiss();
                    showProTypePoP(v, PRODUCT_RANK, null, null);
                    popType = PRODUCT_RANK;
                } else if (suozaidiPopupWindow != null && !suozaidiPopupWindow.isShowing()) {
                    showProTypePoP(v, PRODUCT_RANK, null, null);
                    popType = PRODUCT_RANK;
                }
                break;

            case R.id.product_type_dateSelec:
                setButtonTextColor(mDateSelect);
                if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType == PRODUCT_DATE) {
                    suozaidiPopupWindow.dismiss();
                } else if (suozaidiPopupWindow == null) {
                    showProTypePoP(v, PRODUCT_DATE, null, null);
                    popType = PRODUCT_DATE;
                } else if (suozaidiPopupWindow != null && suozaidiPopupWindow.isShowing() && popType != PRODUCT_DATE) {
                    suozaidiPopupWindow.dismiss();
                    showProTypePoP(v, PRODUCT_DATE, null, null);
                    popType = PRODUCT_DATE;
                } else if (suozaidiPopupWindow != null && !suozaidiPopupWindow.isShowing()) {
                    showProTypePoP(v, PRODUCT_DATE, null, null);
                    popType = PRODUCT_DATE;
                }
                break;

            case R.id.product_type_href:
                Intent intent = new Intent();
                // Opens HrefActivity without expecting a result and changes no filter state.
                intent.setClass(getContext(), HrefActivity.class);
                getContext().startActivity(intent);
                break;

            case R.id.sale_gray_layout:
                // Dismissing here also runs the popup's dismiss listener, which reloads the list.
                if (isPopupWindowShowing) {
                    suozaidiPopupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Resets all five filter labels to grey and then colors the given one, so only one label is
     * highlighted after each call.
     */
    public void setButtonTextColor(TextView textview) {
        mTypeproType.setTextColor(getContext().getResources().getColor(R.color.gray_c2c));
        mProState.setTextColor(getContext().getResources().getColor(R.color.gray_c2c));
        mCompreRank.setTextColor(getContext().getResources().getColor(R.color.gray_c2c));
        mDateSelect.setTextColor(getContext().getResources().getColor(R.color.gray_c2c));
        mProHref.setTextColor(getContext().getResources().getColor(R.color.gray_c2c));
        textview.setTextColor(getContext().getResources().getColor(R.color.red_456));

    }

    /**
     * The popup callbacks only store choices and reset page; no request is sent until the popup is
     * dismissed. onCheckBox, onRadioGroup and onTypeGroup store a value only when this popup's
     * type matches, while onPopItemClick and onSelctTime store theirs for any type.
     */
    private void showProTypePoP(View view, final int type, List<SimplePopItem> stateList, List<SimplePopItem> recomStateList) {
        SuozaidiPopupWindow.OnPopItemClickListener tabItemListener = new SuozaidiPopupWindow.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(int simplePopItem) {
                selelctedState = simplePopItem;
                LogUtils.d("selelctedState", selelctedState + "  selelctedState");
                page = 1;
            }

            @Override
            public void onCheckBox(int checked) {
                if (type == PRODUCT_STATE) {
                    selelctedStateRecom = checked;
                }
                page = 1;
            }

            @Override
            public void onRadioGroup(int groupSelected) {
                if (type == PRODUCT_RANK) {
                    groupSelect = groupSelected;
                }
            }

            @Override
            public void onTypeGroup(int groupSelected) {
                if (type == PRODUCT_TYPE) {
                    typeSelect = groupSelected;
                }
            }

            @Override
            public void onSelctTime(String startTime, String endTime) {
                start = startTime;
                end = endTime;
                LogUtils.d("onSelctTime", start + "    " + end);
            }
        };
        // A new popup is built on every open, and the earlier choices are restored into it from
        // the fields below.
        suozaidiPopupWindow = new SuozaidiPopupWindow(type, getActivity(), tabItemListener);

        if (type == PRODUCT_TYPE) {
            suozaidiPopupWindow.setTypeSelect(typeSelect);
        } else if ((type == PRODUCT_STATE) && stateList != null && recomStateList != null) {
            suozaidiPopupWindow.setData(stateList, selelctedState, recomStateList, selelctedStateRecom);
        } else if (type == PRODUCT_RANK) {
            suozaidiPopupWindow.setRadioSelect(groupSelect);
        } else if (type == PRODUCT_DATE) {
            LogUtils.d("datasele", start + "  " + end);
            suozaidiPopupWindow.setTime(start, end);
        }
        showAsDropDown(suozaidiPopupWindow, view, 0, 0);
        grayLayout.setVisibility(View.VISIBLE);
        isPopupWindowShowing = true;
        // Any close, even with no change, hides the overlay and requests page 1 with the current
        // filters. Unlike getData, this path does not show the progress dialog.
        suozaidiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayLayout.setVisibility(View.GONE);
                isPopupWindowShowing = false;
                page = 1;

                // Because pageListener is built with page 1, mlistener replaces the adapter data
                // with this response.
                ProductManager.getShopProductList(selelctedState, -1, typeSelect, selelctedStateRecom, groupSelect, end, start, 10, page, mSearchLayout.getText()
                        .toString(), mShopProductTagId, pageListener(page));

            }
        });

    }

    /**
     * On API 24 and above, the popup height is set to the screen height minus the bottom of the
     * anchor's visible area, so it fills the space below the anchor. Example: a screen height of
     * 1920 and an anchor bottom of 400 give a height of 1520.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }

    }


    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After the 500 ms delay it reloads page 1, stops the spinner and turns load-more back
            // on. The spinner is stopped before the response arrives, and mlistener stops it
            // again.
            mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyData();
                    mSwipeContainer.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
            }, 500);
        }
    };
    /**
     * Page 1 replaces the adapter data and later pages append; it reads the page field at response
     * time, and pageListener makes sure that field still equals the requested page.
     */
    private RequestListener<MemberNewProduct> mlistener = new RequestListener<MemberNewProduct>() {
        @Override
        public void onSuccess(MemberNewProduct memberProductList) {
            // A null result or data list skips the list update, but the spinner and progress
            // dialog are still dismissed below.
            if (memberProductList != null && memberProductList.getDataList() != null) {
                TOTAL_COUNTER = memberProductList.getDataList().getTotal();
                List<ProductItem> list = memberProductList.getDataList().getList();
                if (memberProductList.getDataList() != null) {
                    if (page == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // An empty adapter shows the empty view; any data hides it.
                if (mAdapter.getData().size() == 0) {
                    setEmptyView(1);
                } else {
                    // 10 is the page size sent with every request, so a short or empty page marks
                    // the end. Example: page 3 returning 4 items calls loadMoreEnd, while a full
                    // page of 10 calls loadMoreComplete.
                    if (list.size() > 0 && list.size() < 10){
                        mAdapter.loadMoreEnd();
                        setEmptyView(2);
                    }else if(list.size() == 0) {
                        mAdapter.loadMoreEnd();
                        setEmptyView(2);
                    }else {
                        mAdapter.loadMoreComplete();
                        setEmptyView(2);
                    }
                }
                // Updated after every handled response, so load-more compares the current total
                // loaded against TOTAL_COUNTER.
                mCurrentCounter = mAdapter.getData().size();
            }
            // getContext is null once the fragment is detached, and the Glide memory clear is
            // skipped then.
            if (getContext() != null) {
                Glide.get(getContext()).clearMemory();
            }
            mSwipeContainer.setRefreshing(false);
            mProgress.dismiss();
        }

        @Override
        public void onFailed(int code, String msg) {
            ToastUtils.show(getContext(), msg);
            // Marks the pending load-more attempt as failed and stops both loading indicators.
            mAdapter.loadMoreFail();
            mSwipeContainer.setRefreshing(false);
            mProgress.dismiss();
        }
    };

    /**
     * Captures the page this request was made for. Example: if the user scrolls to page 3 and then
     * refreshes (page becomes 1), a late page 3 response is dropped.
     */
    private RequestListener<MemberNewProduct> pageListener(final int requestPage) {
        return new RequestListener<MemberNewProduct>() {
            @Override
            public void onSuccess(MemberNewProduct result) {
                if (requestPage == page) {
                    mlistener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Rolls back a failed later page so the next scroll asks for it again. Example:
                // page 2 fails, page returns to 1, and the next load-more requests page 2 again.
                // The failure is always passed on to mlistener.
                if (requestPage == page && page > 1) {
                    page--;
                }
                mlistener.onFailed(code, msg);
            }
        };
    }

    private void getData(int cupage, boolean isloader) {
        // Shows the progress dialog unless it is already open, so back-to-back requests do not
        // stack dialogs.
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
        // Requests 10 items for page cupage with every stored filter; the search text is taken
        // from the search field's displayed text.
        ProductManager.getShopProductList(selelctedState, -1, typeSelect, selelctedStateRecom, groupSelect, end, start, 10, cupage, mSearchLayout.getText()
                .toString(), mShopProductTagId, pageListener(cupage));


    }

    // 空页面逻辑: 1 显示空页面, 2 隐藏
    public void setEmptyView(int type) {

        // 1 shows the empty view with the upload prompt, 2 hides it, and any other value changes
        // nothing.
        switch (type) {
            case 1:
                mEmptyText.setText("您还没有在售商品哦~");
                toStock.setText("现在去上传商品 >>");
                toStock.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
                break;
            case 2:

                mEmptyView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page "商品管理", which onPause ends under the same name.
        MobclickAgent.onPageStart("商品管理");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品管理");
    }

    /**
     * Resolved once in the static block below; stop only runs when mFlingEndMethod is non-null.
     */
    private static Field mFlingEndField = null;
    private static Method mFlingEndMethod = null;

    static {
        // Looks up AbsListView's declared field mFlingRunnable and the endFling method of its
        // type, making both accessible. Any failure leaves mFlingEndMethod null, which turns stop
        // into a no-op.
        try {
            mFlingEndField = AbsListView.class.getDeclaredField("mFlingRunnable");
            mFlingEndField.setAccessible(true);
            mFlingEndMethod = mFlingEndField.getType()
                    .getDeclaredMethod("endFling");
            mFlingEndMethod.setAccessible(true);
        } catch (Exception e) {
            mFlingEndMethod = null;
        }
    }

    /**
     * Calls endFling on the given list's fling runnable to halt a fling. Any exception is
     * swallowed, including the NullPointerException that Method.invoke throws when the list has no
     * runnable.
     */
    public static void stop(ListView list) {
        if (mFlingEndMethod != null) {
            try {
                mFlingEndMethod.invoke(mFlingEndField.get(list));
            } catch (Exception e) {

            }
        }
    }

}
