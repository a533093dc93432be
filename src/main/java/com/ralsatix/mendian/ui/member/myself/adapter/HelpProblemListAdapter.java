/*
 * Shows help-center questions (HotProblem.ListBean) in a RecyclerView built on
 * BaseRLoadingAdapter, which asks it for each data row's view type, holder and binding. Every row
 * gets view type 0, is inflated from help_problem_item into a HelpProblemItemHolder and shows the
 * question text. Tapping a row opens HistoryContentActivity with the question id. The file also
 * declares type and style constants, a holder for a ViewPager with tabs, a title holder whose
 * heading depends on a style value, and a pager-change callback with its setter.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.helper.HotProblem;
import com.ralsatix.mendian.ui.member.myself.HistoryContentActivity;
import com.ralsatix.mendian.ui.member.myself.PagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心内容
 */
public class HelpProblemListAdapter extends BaseRLoadingAdapter<HotProblem.ListBean> {
    private List<PagerFragment> fragments = new ArrayList<>();
    private PagerChangeListener pagerChangeListener;
    public static final int HOT_PROBLEMTITLE = 0;
    public static final int NEW_ACTIVITY = 1;
    public static final int PROBLEM_STYLETITLE = 2;
    public static final int NEW_PRODUCT = 3;
    /**
     * hotstyle and prostyle are static and not final, so HelpProblemTitleHolder compares against
     * whatever value hotstyle holds at bind time, which is 4 unless reassigned.
     */
    public static int hotstyle = 4;
    public static int prostyle = 5;

    public HelpProblemListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // Always 0, so createSelfViewHolder ignores viewType and every data row uses the same
        // layout and holder class.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        BaseRViewHolder baseRViewHolder = new HelpProblemItemHolder(View.inflate(mContext, R.layout.help_problem_item,
                null));
        return baseRViewHolder;
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, int position) {
        // The instanceof check skips holders of any other class; as createSelfViewHolder is
        // written, every data holder passes it.
        if (holder instanceof HelpProblemItemHolder) {
            ((HelpProblemItemHolder) holder).setData(mData.get(position));
        }


    }

    /**
     * Looks up a ViewPager, its TabLayout and the container around them; setData binds nothing.
     */
    public class PageViewHolder extends BaseRViewHolder {
        public ViewPager mViewPager;
        public TabLayout tabLayout;
        public RelativeLayout rlVpContainer;

        public PageViewHolder(View itemView) {
            super(itemView);
            mViewPager = (ViewPager) itemView.findViewById(R.id.viewpager);
            rlVpContainer = (RelativeLayout) itemView.findViewById(R.id.rl_vp_container);
            tabLayout = (TabLayout) itemView.findViewById(R.id.id_tabLayout);
        }

        @Override
        public void setData(Object o) {

        }
    }

    public void setPagerChangeListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    /**
     * Callback carrying the index of the selected tab, stored through setPagerChangeListener.
     */
    public interface PagerChangeListener {
        void pagerChange(int selectedTabPosition);
    }

    public class HelpProblemTitleHolder extends BaseRViewHolder<String> {
        private TextView mHelpTitleText;
        private View mItemView;
        private int style;

        /**
         * The parameter hotstyle shadows the static field, so the value passed in is what gets
         * stored in style.
         */
        public HelpProblemTitleHolder(View itemView, int hotstyle) {
            super(itemView);
            mItemView = itemView;
            style = hotstyle;
            mHelpTitleText = (TextView) itemView.findViewById(R.id.help_problem_titletex);
        }

        @Override
        public void setData(String data) {
            // setData ignores its argument; a style equal to the static hotstyle (4 by default)
            // shows the hot-questions heading, and any other value, for example prostyle 5, shows
            // the category heading.
            if (style == hotstyle) {
                mHelpTitleText.setText("热门问题");
            } else {
                mHelpTitleText.setText("问题分类");
            }
        }
    }

    public class HelpProblemItemHolder extends BaseRViewHolder<HotProblem.ListBean> {

        private TextView mProblemContent;
        private View mItemView;

        public HelpProblemItemHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mProblemContent = (TextView) itemView.findViewById(R.id.problem_content);

        }

        @Override
        public void setData(final HotProblem.ListBean data) {
            mProblemContent.setText(data.getQuestion());
            // The listener captures this bind's data, so rebinding a recycled holder replaces it
            // and the tap opens the newly shown question's id.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HistoryContentActivity.startActivity(mContext, data.getId());
                }
            });
        }


    }
}
