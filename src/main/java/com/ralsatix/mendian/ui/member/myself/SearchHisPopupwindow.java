/*
 * Shows search help rows in a popup that fills the screen, reusing the pager layout and its
 * hot_problem_recy list with its own SearchHisAdapter. The constructor sets up the list, then
 * makes the view the popup's content; setData replaces the rows.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.helper.SearchHisHelpBean;
import com.ralsatix.mendian.ui.member.myself.adapter.SearchHisAdapter;
import com.ralsatix.mendian.utils.LogUtils;

import java.util.List;

public class SearchHisPopupwindow extends PopupWindow {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private SearchHisAdapter mHistoryAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    public SearchHisPopupwindow(Context context) {
        mContext = context;
        View view = View.inflate(mContext, R.layout.fragment_pager, null);
        // The list gets its layout manager and adapter before the view becomes the content, so it
        // is ready when the popup is shown.
        initView(view);
        setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置背景,使点击外部可关闭
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
    }

    public void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.hot_problem_recy);
        mHistoryAdapter = new SearchHisAdapter(R.layout.history_recy_item);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mHistoryAdapter);
    }

    /**
     * Replaces all rows with history and logs the count. history must not be null, because its
     * size is read for the log.
     */
    public void setData(List<SearchHisHelpBean.ListBean> history) {
        mHistoryAdapter.setNewData(history);
        LogUtils.d("SearchHisHelpBean", history.size() + "");

    }
}
