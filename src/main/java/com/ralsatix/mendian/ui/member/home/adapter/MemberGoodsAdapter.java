/*
 * Shows a flat list of goods as two-column rows. The count halves the list size, rounding up, and
 * each row view gets the pair at indices 2i and 2i+1, with null on the right when the list length
 * is odd. Data arrives through setData or addAll, and both refresh the list view.
 */
package com.ralsatix.mendian.ui.member.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.ui.member.home.views.MemberHomeItemView;

import java.util.ArrayList;
import java.util.List;

public class MemberGoodsAdapter extends BaseAdapter {

    private List<HomeGoodsMeta> mDataList;
    private Activity mActivity;

    public MemberGoodsAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setData(List<HomeGoodsMeta> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, which may be the one passed to setData; null or empty
     * input returns without a refresh.
     */
    public void addAll(List<HomeGoodsMeta> mList) {
        if (mList == null || mList.size() == 0) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up, e.g. 5 goods give (5+1)>>1 = 3 rows.
        return mDataList != null ? (mDataList.size() + 1) >> 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("AlibabaMethodTooLong")
    @Override
    public View getView(int i, View paramView, ViewGroup paramViewGroup) {
        MemberHomeItemView homeItemView;
        if (paramView == null) {
            homeItemView = (MemberHomeItemView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.new_home_list_item, paramViewGroup,
                    false);
        } else
            homeItemView = (MemberHomeItemView) paramView;

        int rightIndex = (i << 1) + 1;
        HomeGoodsMeta rightData = null;
        // With 5 goods, row 2 reads index 4 on the left and index 5 fails this test, so the right
        // slot is null.
        if (rightIndex < mDataList.size())
            rightData = mDataList.get(rightIndex);
        homeItemView.fill(mDataList.get(i << 1), rightData);
        return homeItemView;
    }
}
