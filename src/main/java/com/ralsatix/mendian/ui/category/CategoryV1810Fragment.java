/*
 * Builds a two-pane category screen: a left ListView of top-level categories and a right container
 * that shows one SubCategoryV1810Fragment per category. The first onCreateView inflates the
 * layout, sets up the views, then fetchCategory loads the list. On success, fillLeftList feeds the
 * adapter and creates one sub-fragment per entry in the same order, and doSelectFirstIndex
 * highlights and shows the server's default entry. The adapter and doSelectFirstIndex share mIndex
 * and mFragments, and they rely on row i in the adapter matching index i in mFragments. fromGuide
 * has to be set before the view is first created, because the fetch and the sub-fragments read it
 * at that point.
 */
package com.ralsatix.mendian.ui.category;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CategoryManager;
import com.ralsatix.mendian.model.CategoryContentJson;
import com.ralsatix.mendian.model.CategoryListV1810;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CategoryV1810Fragment extends BaseFragment {
    /**
     * Lazily created shared instance that getInstance returns.
     */
    private static CategoryV1810Fragment sInstance;
    /**
     * Kept across view recreation, so each fragment instance inflates its layout and fetches the
     * category list only once.
     */
    private View mRootView;
    private ListView mListView;
    private FragmentManager mFm;
    public boolean fromGuide;
    /**
     * Position of the highlighted left row. -1 matches no row in getView until a default or a
     * click sets it.
     */
    private int mIndex = -1;
    private CategoryNavigationAdapter mNavigationAdapter;
    /**
     * One sub-fragment per category setting, appended in fillLeftList in the same order as the
     * adapter's data.
     */
    private List<SubCategoryV1810Fragment> mFragments = new ArrayList<>();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public static CategoryV1810Fragment getInstance() {
        if (null == sInstance) {
            sInstance = new CategoryV1810Fragment();
        }
        return sInstance;
    }

    public CategoryV1810Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached root, so coming back to this fragment does not inflate or
        // fetch again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_category_v1810, container, false);
            initView();
            fetchCategory();
        }
        return mRootView;
    }

    private void fetchCategory() {
        CategoryManager.getCategoryV1810(fromGuide, new RequestListener<CategoryListV1810>() {
            @Override
            public void onSuccess(CategoryListV1810 categoryListV1810) {
                List<CategoryListV1810.CategorySetting> categorySettings = categoryListV1810.getCategorySettings();
                // Order matters: fillLeftList must build mFragments before doSelectFirstIndex
                // looks up a fragment by its index.
                fillLeftList(categorySettings);
                doSelectFirstIndex(categoryListV1810);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only a toast is shown; the left list stays empty and no sub-fragment
                // is attached.
                ToastUtils.show(msg);
            }
        });
    }

    private void fillLeftList(List<CategoryListV1810.CategorySetting> categorySettings) {
        // A null or empty list leaves the adapter and mFragments untouched. Each call appends to
        // mFragments rather than replacing its contents.
        if (null != categorySettings && categorySettings.size() > 0) {
            mNavigationAdapter.setData(categorySettings);
            for (CategoryListV1810.CategorySetting item : categorySettings) {
                mFragments.add(SubCategoryV1810Fragment.newInstance(String.valueOf(item.getId()), fromGuide));
            }
        }


    }

    /**
     * 设置默认被选中的项
     *
     * @param categoryListV1810
     */
    private void doSelectFirstIndex(CategoryListV1810 categoryListV1810) {
        // The default id arrives as a string and is compared with each setting's numeric id. For
        // example, "12" selects the first setting whose getId() is 12. A non-numeric id makes
        // Long.valueOf throw.
        String defaultId = categoryListV1810.getCategory_first_navigation().getId();
        List<CategoryListV1810.CategorySetting> categorySettings = categoryListV1810.getCategorySettings();
        // With a blank default id nothing is pre-selected, and the right pane stays empty until a
        // row is clicked.
        if (StringUtils.isNotBlank(defaultId)) {
            for (int i = 0; i < categorySettings.size(); i++) {
                if (categorySettings.get(i).getId() == Long.valueOf(defaultId).longValue()) {
                    if (mFragments.size() >= i) {
                        mIndex = i;
                        // Redraws the rows so that the row at mIndex takes the highlight colours.
                        mNavigationAdapter.notifyDataSetChanged();
                        showSubFragment(mFragments.get(i));
                    }
                    // Stops at the first match, so when ids repeat only the earliest row is
                    // selected.
                    break;

                }

            }
        }


    }


    private void initView() {
        TitleBar mTitle = (TitleBar) mRootView.findViewById(R.id.category_fragment_title);
        mTitle.hideBack();
        mTitle.setTitle("分类");
        mListView = (ListView) mRootView.findViewById(R.id.category_fragment_listview);
        // Starts with no data; fillLeftList supplies it once the request succeeds.
        mNavigationAdapter = new CategoryNavigationAdapter(getActivity(), null);
        mListView.setAdapter(mNavigationAdapter);
        // The child manager keeps the sub-fragments inside this fragment's lifecycle and
        // container.
        mFm = getChildFragmentManager();

    }

    /**
     * 设置是否是从引导页进入分类页的
     *
     * @param fromGuide
     */
    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }


    private void showSubFragment(SubCategoryV1810Fragment fragment) {
        // commitAllowingStateLoss lets the swap go ahead even when it runs after state has been
        // saved, where a plain commit would throw.
        mFm.beginTransaction().replace(R.id.category_fragment_sub_content, fragment).commitAllowingStateLoss();

    }


    class NavigationHolder {
        TextView navigationText;
    }


    class CategoryNavigationAdapter extends MyBaseAdapter<CategoryListV1810.CategorySetting> {

        public CategoryNavigationAdapter(Context context, List<CategoryListV1810.CategorySetting> list) {
            super(context, list);
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final NavigationHolder holder;
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.category_v1810_left_item, null);
                holder = new NavigationHolder();
                holder.navigationText = (TextView) view.findViewById(R.id.item_category_text);
                view.setTag(holder);
            } else {
                holder = (NavigationHolder) view.getTag();
            }
            final CategoryListV1810.CategorySetting categorySetting = mData.get(i);
            holder.navigationText.setText(categorySetting.getName());
            // Rows are recycled, so both branches must set the colours; otherwise a reused view
            // would keep the previous row's highlight.
            if (i == mIndex) {
                holder.navigationText.setTextColor(getResources().getColor(R.color.main_red));
                holder.navigationText.setBackgroundColor(getResources().getColor(R.color.default_bg_ea));
            } else {
                holder.navigationText.setTextColor(getResources().getColor(R.color.text_black));
                holder.navigationText.setBackgroundColor(getResources().getColor(R.color.white));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 判断是否是跳转到某个连接界面,如果是,则跳转到对应页面
                    CategoryContentJson contentJson = categorySetting.getContentJson();
                    // A category that carries both a link type and link content navigates away
                    // instead of showing its sub-fragment. The type string is parsed as an int, so
                    // "3" becomes 3, and a non-numeric type makes Integer.valueOf throw.
                    if (null != contentJson && StringUtils.isNotBlank(contentJson.getLinkType())
                            && StringUtils.isNotBlank(contentJson.getLinkContent())) {
                        HomeUtils.toPageByType(getActivity(), Integer.valueOf(contentJson.getLinkType()), contentJson.getLinkContent());
                    } else {
                        // Otherwise the clicked row becomes the highlighted one. Its sub-fragment,
                        // found at the same position in mFragments, replaces the right pane.
                        mIndex = i;
                        notifyDataSetChanged();
                        showSubFragment(mFragments.get(i));
                    }

                }
            });
            return view;
        }
    }


}
