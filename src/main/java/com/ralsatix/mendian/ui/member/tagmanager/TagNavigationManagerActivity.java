/*
 * Shows a store's tag navigation entries in a four-column grid. While there are fewer than
 * MAX_ITEM_NUM entries, a plus cell at the end opens TagNavigationEditActivity so the user can add
 * one. The list is fetched again on every onResume and given to both the adapter and the
 * ItemTouchHelper callback, which lets the user drag cells into a new order. The save button sends
 * the ids, in the adapter's current order, as one comma-separated string. A delete must first be
 * confirmed in a dialog, and the server must accept it before the cell is removed.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ShopTagManager;
import com.ralsatix.mendian.model.TagNavigationItemBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.store.StorePicItemTouchHelperCallBack;
import com.ralsatix.mendian.ui.photo.ImageWithPlusRecycAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.NormalDialog;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺小程序标签快速导航预览类
 */

public class TagNavigationManagerActivity extends BaseActivity {
    @Bind(R.id.tag_navigation_manager_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.tag_navigation_manager_rv)
    RecyclerView mContentLayout;
    public static final int MAX_ITEM_NUM = 8;
    /**
     * The list starts empty rather than null, so initView can hand it to the adapter and the drag
     * callback before the first fetch returns.
     */
    private List<TagNavigationItemBean> mTagNavigations = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    private MyImgAdapter mImageAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private StorePicItemTouchHelperCallBack storePicItemTouchHelperCallBack;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_navigation_manager);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate also reloads the list after returning from
        // TagNavigationEditActivity.
        fetchData();
    }

    private void fetchData() {
        ShopTagManager.getShopTagNavigationList(new RequestListener<List<TagNavigationItemBean>>() {
            @Override
            public void onSuccess(List<TagNavigationItemBean> tagNavigationItems) {
                // A null result keeps whatever list is already shown; a failure only shows the
                // server message.
                if (tagNavigationItems != null) {
                    mTagNavigations = tagNavigationItems;
                    mImageAdapter.setData(mTagNavigations);
                    // The drag callback gets the new list as well as the adapter, so both work on
                    // the same fetched data.
                    storePicItemTouchHelperCallBack.setData(mImageAdapter, mTagNavigations);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void initView() {
        mTitlebar.setTitle("小程序标签导航");

        // Four columns of cells that are 0.24 of the screen width each take up 0.96 of the width.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mContentLayout.setLayoutManager(mGridLayoutManager);
        mImageAdapter = new MyImgAdapter(this, MAX_ITEM_NUM);
        mImageAdapter.setData(mTagNavigations);
        mContentLayout.setAdapter(mImageAdapter);

        // One progress dialog is created here and reused by every save.
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "保存中...", true);
        //Item hold移动回调函数
        storePicItemTouchHelperCallBack = new StorePicItemTouchHelperCallBack(mImageAdapter, mTagNavigations);
        mItemTouchHelper = new ItemTouchHelper(storePicItemTouchHelperCallBack);
        mItemTouchHelper.attachToRecyclerView(mContentLayout);

        //右上角按钮
        mTitlebar.setRightBtn("保存", R.color.white, R.drawable.main_red_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNavigationOrder();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 保存小程序标签图顺序
     */
    private void saveNavigationOrder() {
        List<TagNavigationItemBean> mImageDatas = mImageAdapter.getList();
        // With nothing to save, the method returns before showing the dialog or sending a request.
        if (mImageDatas == null || mImageDatas.size() == 0) {
            return;
        }

        mProgressDialog.show();
        String navigationIds = "";
        // For ids 3, 7 and 9 the loop builds "3,7,9," and the substring below cuts it to "3,7,9".
        for (TagNavigationItemBean tag : mImageDatas) {
            navigationIds += tag.getId() + ",";
        }

        if (StringUtils.isNotBlank(navigationIds)) {
            navigationIds = navigationIds.substring(0, navigationIds.length() - 1);
        }
        // Success and failure both only close the progress dialog; no message is shown in either
        // case.
        ShopTagManager.saveShopNagivationOrder(navigationIds, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * position is the layout index reported by the delete click, and the adapter removes that
     * index only after the server confirms the delete.
     */
    private void showTipDialog(final MyImgAdapter myImgAdapter, final TagNavigationItemBean tagNavigationItem, final int position) {//显示提示框
        final NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setData("删除导航", "删除后将不可恢复\n确定要删除吗？", new NormalDialog.DialogListener() {
            @Override
            public void onOkClick() {
                ShopTagManager.deleteShopNagivation(tagNavigationItem.getId(), new RequestListener<String>() {
                    @Override
                    public void onSuccess(String t) {
                        normalDialog.dismiss();
                        // The cell is removed locally only after the server reports success, so a
                        // failed delete leaves the grid as it was.
                        myImgAdapter.removeItem(position);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                        normalDialog.dismiss();
                    }
                });
            }

            @Override
            public void onCancelClick() {
                normalDialog.dismiss();
            }
        });
        normalDialog.show();
    }


    /**
     * When the grid is below its limit, the last cell is the plus cell; once the limit is reached,
     * that cell is left out.
     */
    class MyImgAdapter extends ImageWithPlusRecycAdapter<TagNavigationItemBean> {
        private boolean isEdited;

        public MyImgAdapter(Context context, int maxImgNum) {
            super(context, maxImgNum);
        }

        /**
         * size is taken before the removal. Example with limit 8: with 8 entries there is no plus
         * cell and the count is 8; after the removal, 7 entries plus the plus cell still give 8,
         * so a full refresh is needed. With 5 entries, the count goes from 6 to 5, so
         * notifyItemRemoved is enough.
         */
        public void removeItem(int position) {
            int size = mImageDatas.size();
            mImageDatas.remove(position);
            if (size >= MAX_IMAGE_NUM) {
                // The plus item reappears, so the item count does not change.
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position);
            }
        }

        public void add(TagNavigationItemBean bean) {
            int size = mImageDatas.size();
            mImageDatas.add(bean);
            notifyDataSetChanged();
        }


        public List<TagNavigationItemBean> getList() {
            return mImageDatas;
        }


        @Override
        public int getItemCount() {
            // Examples with limit 8: a null list gives 1 (the plus cell only), 3 entries give 4,
            // and 8 or more entries give 8 with no plus cell.
            if (mImageDatas != null && mImageDatas.size() >= this.MAX_IMAGE_NUM) {
                return MAX_IMAGE_NUM;
            } else {
                return mImageDatas != null ? 1 + mImageDatas.size() : 1;
            }
        }

        /**
         * The flag is copied onto every bean, and the whole grid is redrawn so that each bound
         * cell shows the new state.
         */
        public void changeEditStatus(boolean isEdited) {
            this.isEdited = isEdited;
            for (TagNavigationItemBean bean : mImageDatas) {
                bean.isEdited = isEdited;
            }
            notifyDataSetChanged();
        }

        public boolean getEditStatus() {
            return isEdited;
        }

        @Override
        protected RecyclerView.ViewHolder createPlusHolder(ViewGroup parent, int viewType) {
            View rootView = View.inflate(TagNavigationManagerActivity.this, R.layout.item_tag_navigation_plus_layout, null);
            View contentView = rootView.findViewById(R.id.tag_navigation_item_content_layout);

            // This is the same 24% square used by TagNavigationEditableHolder, so the plus cell
            // lines up with the entry cells.
            int itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.24);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            contentView.setLayoutParams(itemParams);


            return new PlusHolder(rootView);
        }

        @Override
        protected RecyclerView.ViewHolder createImgHolder(ViewGroup parent, int viewType) {
            View rootView = View.inflate(TagNavigationManagerActivity.this, R.layout.item_tag_navigation_layout, null);
            return new TagNavigationEditableHolder(rootView);
        }

        @Override
        protected void bindPlusHolder(RecyclerView.ViewHolder holder, int position) {
            // The instanceof check skips any holder that is not a PlusHolder instead of failing on
            // the cast.
            if (holder instanceof PlusHolder) {
                PlusHolder plusHolder = (PlusHolder) holder;
                plusHolder.setData();
            }
        }

        @Override
        protected void bindImgHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TagNavigationEditableHolder) {
                ((TagNavigationEditableHolder) holder).setData(mImageDatas.get(position));
                ((TagNavigationEditableHolder) holder).setDeleteListener(new TagNavigationEditableHolder.OnDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        showTipDialog(MyImgAdapter.this,mImageDatas.get(position),position);
                    }
                });

            }
        }
    }

    class PlusHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        public PlusHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // The same 24% size is also set on the plus cell's root view, as RelativeLayout
            // parameters.
            int height = (int) (ScreenUtils.getScreenWidth() * 0.24);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
            itemView.setLayoutParams(params);
        }

        public void setData() {
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check uses the activity's fetched list, not the adapter's list. With 6
                    // entries, 8 − 6 = 2 is greater than 0 and the editor opens; with 8 entries it
                    // gives 0 and the tap does nothing.
                    if ((TagNavigationManagerActivity.MAX_ITEM_NUM - mTagNavigations.size()) > 0) {
                        // No bean is passed here, unlike the cell tap, which hands its bean to
                        // TagNavigationEditActivity.startActivity.
                        Intent intent = new Intent(TagNavigationManagerActivity.this, TagNavigationEditActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
