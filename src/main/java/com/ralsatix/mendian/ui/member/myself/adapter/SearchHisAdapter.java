/*
 * Lists past search questions; each row shows its question text and, when tapped, opens the
 * history content screen for that question's id.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.helper.SearchHisHelpBean;
import com.ralsatix.mendian.ui.member.myself.HistoryContentActivity;

public class SearchHisAdapter extends BaseQuickAdapter<SearchHisHelpBean.ListBean,BaseViewHolder> {
    public SearchHisAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchHisHelpBean.ListBean item) {
        helper.setText(R.id.text_history,item.getQuestion());//问题
        // The listener is set again on every bind, so a reused row always opens the item it
        // currently shows.
        helper.getView(R.id.history_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryContentActivity.startActivity(mContext,item.getId());
            }
        });
    }
}
