/*
 * Binds help questions into a BaseQuickAdapter list using the layout id given to the constructor.
 * convert sets the question text in problem_content and makes the help_problem_rela view open
 * HistoryContentActivity for that question's id, so the layout must contain both views.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.helper.HotProblem;
import com.ralsatix.mendian.ui.member.myself.HistoryContentActivity;

public class PagerListAdapter extends BaseQuickAdapter<HotProblem.ListBean, BaseViewHolder> {
    public PagerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HotProblem.ListBean item) {
        helper.setText(R.id.problem_content, item.getQuestion());
        helper.getView(R.id.help_problem_rela).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryContentActivity.startActivity(mContext, item.getId());
            }
        });
    }
}
