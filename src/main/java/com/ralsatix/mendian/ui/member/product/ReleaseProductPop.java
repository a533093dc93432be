/*
 * Shows a popup for picking a stock category at two levels, with parents in one list and the
 * children of the selected parent in the other. setData seeds each adapter's current selection,
 * fills the parent list and wires click handlers that toggle selections, and the two adapters hold
 * all selection state. The confirm button copies each current pick into the adapter's committed
 * choice and hands both to the listener, while the mask and back button dismiss without reporting.
 * The constructor builds the views and adapters, so setData can run any time after it.
 */
package com.ralsatix.mendian.ui.member.product;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.StockCategory;
import com.ralsatix.mendian.ui.stock.StockFilterAdapter;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.List;

/**
 * 发布商品
 */
public class ReleaseProductPop extends PopupWindow {

    private ListView mParentCategoryListView;
    private ListView mChildCategoryListView;
    /**
     * Each adapter keeps two selections: the current one changed by taps, and the chosen one set
     * only by confirmChoose.
     */
    private StockFilterAdapter mParentCategoryAdapter;
    private StockFilterAdapter mChildCategoryAdapter;

    private View mBack;
    private LinearLayout mLayout;
    private Context mContext;
    private TextView mConfirmButton;
    /**
     * May be null, in which case confirm still commits the choices but neither reports nor
     * dismisses.
     */
    private OnConfirmClickListener mListener;

    public ReleaseProductPop(Context context, OnConfirmClickListener listener) {
        mContext = context;
        mListener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_release_product, null);
        this.setContentView(contentView);
        initView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen while only the content layout is capped at two thirds of the
        // screen height, e.g. a 1920 px screen gives 1280 px, and taps on the mask view dismiss
        // the popup.
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ScreenUtils.getScreenHeight() * 2 / 3));
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.share_pop_bottom_anim);
    }

    public void setData(final List<StockCategory> list,
                        final StockCategory parentCategory, final StockCategory childCategory) {
        // Current selections are set before filling, because fillParentCategory reads the parent
        // selection to decide which children to load.
        mParentCategoryAdapter.setCurrentCategory(parentCategory);
        mChildCategoryAdapter.setCurrentCategory(childCategory);
        fillParentCategory(list);
        notifyData();
    }

    private void fillParentCategory(final List<StockCategory> list) {
        mParentCategoryAdapter.setList(list);
        // With a null or empty list the parent adapter still gets that list, but this call
        // attaches no click handlers.
        if (list == null || list.size() == 0) {

            return;
        }
        // A parent selection decides which children are shown, since its id is read below. If
        // no parent id matches, index stays 0 and the first parent's children are shown.
        if (mParentCategoryAdapter.getCurrentCategory() != null) {
            int index = 0;
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).getId() == mParentCategoryAdapter.getCurrentCategory().getId()) {
                    index = k;
                    break;
                }
            }

            // Child list visibility is set here only when a parent is selected, and otherwise
            // keeps its earlier state.
            mChildCategoryAdapter.setList(list.get(index).getChildCategories());
            mChildCategoryListView.setVisibility(View.VISIBLE);
        }

        mParentCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {

                // Tapping the selected parent again deselects it, and the comparison is by object
                // identity, so an equal but separate object passed to setData counts as a
                // different item.
                if (list.get(i) == mParentCategoryAdapter.getCurrentCategory()) {
                    mParentCategoryAdapter.setCurrentCategory(null);
                } else {
                    mParentCategoryAdapter.setCurrentCategory(list.get(i));
                }
                if (mChildCategoryAdapter != null) {
                    // Every parent tap clears the child pick, since it may belong to another
                    // parent.
                    mChildCategoryAdapter.setCurrentCategory(null);
                }
                mParentCategoryAdapter.notifyDataSetChanged();

                // The child list shows only when a parent stays selected and has at least one
                // child, e.g. deselecting a parent hides the list even though its children are
                // still loaded below.
                if(mParentCategoryAdapter.getCurrentCategory()!=null&&list.get(i).getChildCategories() != null
                        && list.get(i).getChildCategories().size()>0) {
                    mChildCategoryListView.setVisibility(View.VISIBLE);
                } else {
                    mChildCategoryListView.setVisibility(View.GONE);
                }
                mChildCategoryAdapter.setList(list.get(i).getChildCategories());
            }
        });

        mChildCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {

                StockFilterAdapter adapter = (StockFilterAdapter) adapterView.getAdapter();
                // Same toggle rule as the parent list, by identity against the child adapter's
                // current selection.
                if (((StockCategory) adapter.getItem(i)) == mChildCategoryAdapter.getCurrentCategory()) {
                    mChildCategoryAdapter.setCurrentCategory(null);
                } else {
                    mChildCategoryAdapter.setCurrentCategory((StockCategory) adapter.getItem(i));
                }
                mChildCategoryAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Redraws both lists after their data or selections change.
     */
    public void notifyData() {
        mParentCategoryAdapter.notifyDataSetChanged();
        mChildCategoryAdapter.notifyDataSetChanged();
    }

    private void initView(View content) {
        mBack = content.findViewById(R.id.title_bar_back);
        mLayout = (LinearLayout) content.findViewById(R.id.product_pop_layout);
        View mask = content.findViewById(R.id.product_pop_mask_view);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseProductPop.this.dismiss();
            }
        });

        mConfirmButton = (TextView) content.findViewById(R.id.titlebar_confirm);
        mConfirmButton.setText("确定");
        mConfirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Committing first makes getChooseCategory return the picks made in this session.
                confirmChoose();
                if (mListener != null) {
                    mListener.onConfirmClick(mParentCategoryAdapter.getChooseCategory(), mChildCategoryAdapter.getChooseCategory());
                    dismiss();
                }
            }
        });


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseProductPop.this.dismiss();
            }
        });

        mParentCategoryListView = (ListView) content.findViewById(R.id.first_category_listview);
        mChildCategoryListView = (ListView) content.findViewById(R.id.second_category_listview);

        mParentCategoryAdapter = new StockFilterAdapter(mContext);
        // Two separate adapters keep parent and child selections independent of each other.
        mChildCategoryAdapter = new StockFilterAdapter(mContext);
        mParentCategoryListView.setAdapter(mParentCategoryAdapter);
        mChildCategoryListView.setAdapter(mChildCategoryAdapter);
    }

    /**
     * Promotes the tapped selections to the committed ones, and a null current pick commits null.
     */
    public void confirmChoose() {
        mParentCategoryAdapter.setChooseCategory(mParentCategoryAdapter.getCurrentCategory());
        mChildCategoryAdapter.setChooseCategory(mChildCategoryAdapter.getCurrentCategory());
    }

    /**
     * Receives the committed parent and child, either of which is null when nothing was picked at
     * that level.
     */
    public interface OnConfirmClickListener {
        public void onConfirmClick(StockCategory parentCategory, StockCategory childCategory);
    }
}
