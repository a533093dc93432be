/*
 * Shows the help center screen: a list of hot questions, a row of tabs for question types, and a
 * fragment that shows questions for the selected type. onCreate binds the views, places the
 * fragment, prepares the list and the dialog, attaches listeners and then starts two server
 * requests. One request fills the list adapter. The other supplies the types, whose tabs are built
 * in list order so a tab's position indexes hotStype. Selecting a tab passes that type's id to the
 * fragment, unless the id equals the one last sent.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HelpCenterManager;
import com.ralsatix.mendian.model.helper.HotProblem;
import com.ralsatix.mendian.model.helper.HotStypeProblem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.HelpProblemListAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity implements HelpProblemListAdapter.PagerChangeListener {
    @Bind(R.id.helpcenter_title)
    TitleBar helpcenterTitle;
    @Bind(R.id.problem_help_search)
    TextView problemHelpSearch;
    @Bind(R.id.help_problem_titletex)
    TextView helpProblemTitletex;
    @Bind(R.id.help_problem_recy)
    RecyclerView helpProblemRecy;
    @Bind(R.id.help_problem_titletype)
    TextView helpProblemTitletype;
    @Bind(R.id.sale_frame_layout)
    FrameLayout saleFrameLayout;
    @Bind(R.id.rl_vp_container)
    LinearLayout rlVpContainer;
    @Bind(R.id.id_tabLayout)
    TabLayout idTabLayout;
    /**
     * Types in tab order; replaced by the server list when it arrives, and read by tab position in
     * onTabSelected.
     */
    private List<HotStypeProblem> hotStype = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    /**
     * Id last passed to the fragment; -1 means none yet, so the first selected type is sent unless
     * its own id is -1.
     */
    private int status = -1;
    private ProgressDialog mLoadingDialog;
    private FragmentManager supportFragmentManager;
    private HelpProblemListAdapter mAdapter;
    private PagerFragment orderFragment;
    private LinearLayoutManager mHotLayoutManager;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        // The new-task flag is added for every context except a HelpCenterActivity, which lets
        // callers pass a non-activity context.
        if (!(context instanceof HelpCenterActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // Order matters: fields are bound before use, orderFragment exists before any tab can be
        // selected, and initView creates mAdapter and mLoadingDialog before the requests started
        // in initData can answer and use them.
        ButterKnife.bind(this);
        showSubFragment();
        initView();
        initlistener();
        initData();
    }

    //初始化fragment
    public void showSubFragment() {
        FragmentManager mFm = getSupportFragmentManager();
        orderFragment = PagerFragment.getInstance();
        FragmentTransaction transaction = mFm.beginTransaction();
        // 使用replace()方法加载一个新的fragment
        transaction.replace(R.id.sale_frame_layout, orderFragment);
        // 提交事务
        transaction.commit();
    }

    private void initlistener() {
        problemHelpSearch.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     HistoryActivity.startActivity(HelpCenterActivity.this);
                                                 }
                                             }
        );
        idTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets the custom layout on first use; that layout must contain a TextView
                // with id android.R.id.text1, or the styling lines below throw.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(ContextCompat.getColor(HelpCenterActivity.this, R.color.black));
                // Example: with types whose ids are 4 and 7, selecting the second tab reads
                // hotStype.get(1), sets status to 7 and asks the fragment to load type 7 with the
                // loading dialog; a later tab whose id is also 7 sends nothing.
                HotStypeProblem module = hotStype.get(tab.getPosition());
                if (module.getId() != status) {
                    status = module.getId();
                    orderFragment.setStatus(status, mLoadingDialog);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs go back to 14sp normal weight, undoing the 16sp bold set on
                // selection.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        HelpCenterManager.getHelp_HotProblem(new RequestListener<List<HotProblem.ListBean>>() {
            @Override
            public void onSuccess(List<HotProblem.ListBean> hotProblem) {
                // A null or empty answer leaves the adapter untouched and hides the hot-questions
                // heading instead.
                if (hotProblem != null && hotProblem.size() > 0) {
                    mAdapter.setList(hotProblem);
                } else {
                    helpProblemTitletex.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure only shows the server message; the heading stays visible over an empty
                // list.
                ToastUtils.show(msg);
            }
        });
        HelpCenterManager.getHelp_HotStypeProblem(new RequestListener<List<HotStypeProblem>>() {

            @Override
            public void onSuccess(List<HotStypeProblem> hotStypeProblems) {
                if (hotStypeProblems != null && hotStypeProblems.size() > 0) {
                    // hotStype is assigned before any tab is added, because TabLayout selects the
                    // first tab added to an empty row, which runs onTabSelected and reads hotStype
                    // by position.
                    hotStype = hotStypeProblems;
                    LogUtils.d("getHelp_HotStypeProblem", hotStype.size() + "");
                    for (HotStypeProblem module : hotStypeProblems) {
                        idTabLayout.addTab(idTabLayout.newTab().setText(module.getTypeValue()));
                    }
                    // getTabAt(0) is non-null here because the list had at least one item.
                    idTabLayout.getTabAt(0).select();
                } else {
                    // With no types, no tabs are built, the type heading is hidden and the
                    // fragment is not given a status.
                    helpProblemTitletype.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    private void initView() {
        helpcenterTitle.setTitle("帮助中心");
        mLoadingDialog = DialogUtil.getCommonProgressDialog(this, "获取订单中...", true);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        supportFragmentManager = getSupportFragmentManager();
        mHotLayoutManager = new LinearLayoutManager(this);
        helpProblemRecy.setLayoutManager(mHotLayoutManager);//创建布局管理
        helpProblemRecy.setNestedScrollingEnabled(true);
        int resourceId = this.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            this.getResources().getDimensionPixelSize(resourceId);
        }
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        float density = dm.density;
        int height1 = (int) (54 * density + 0.5f);
        // The adapter reports page changes to this activity through pagerChange; it is the same
        // object initData fills later.
        mAdapter = new HelpProblemListAdapter(this);
        mAdapter.setPagerChangeListener(this);
        helpProblemRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        helpProblemRecy.setAdapter(mAdapter);

    }

    @Override
    public void pagerChange(int position) {
    }

    private void closeKey() {
        // Hides the soft keyboard using the search field's window token; flag 0 passes no extra
        // hide options.
        inputMethodManager.hideSoftInputFromWindow(problemHelpSearch.getWindowToken(), 0);
    }

}
