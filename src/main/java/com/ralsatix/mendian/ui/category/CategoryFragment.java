/*
 * Shows a category page and a brand page as two tabs inside a child FragmentManager. onCreateView
 * inflates once and caches the view, creates both child fragments with the fromGuide flag, then
 * clicks a tab to show the first page. Each tab click recolors the tabs and calls refreshFragment,
 * which adds a page the first time and afterwards only hides or shows it. getInstance hands out a
 * shared static instance that onDestroy clears, while newInstance builds independent ones.
 */
package com.ralsatix.mendian.ui.category;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.category.brand.BrandFragment;

/**
 * 分类/品牌页面
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener {
    private FrameLayout mFragmentContair;
    private FragmentManager mFragmentManager;
    private TextView mCategory,mBrand;
    private View mCategoryLine,mBrandLine;
    private View mTitleFinish;
    private CategoryV1810Fragment categoryV1810Fragment;
    private BrandFragment brandFragment;
    private BaseFragment mCurrentFragment;
    private View view;
    /**
     * The shared instance is made with fromHome false and reset to null in onDestroy only if it is
     * still this object.
     */
    public static CategoryFragment sInstance;
    private boolean fromHome,fromGuide;

    /**
     * Only toBrand starts true; toCategory starts false. onCreateView picks the first tab from
     * toBrand alone.
     */
    public boolean toCategory, toBrand= true;

    public static CategoryFragment getInstance() {
        if (sInstance == null) {
            sInstance = new CategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromHome", false);
            sInstance.setArguments(bundle);
        }
        return sInstance;
    }



    public static CategoryFragment newInstance(boolean fromHome) {
       CategoryFragment category = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromHome", fromHome);
        category.setArguments(bundle);
        return category;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view means a second onCreateView returns the same tree without building new
        // child fragments.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_category, container, false);
            mFragmentManager = getChildFragmentManager();
            //初始化视图和监听
            initView(view);

            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.getBoolean("fromHome")) {
                    mTitleFinish.setVisibility(View.VISIBLE);
                }
            }

            initListener();

            //初始化分类和品牌页面
            categoryV1810Fragment = new CategoryV1810Fragment();
            categoryV1810Fragment.setFromGuide(fromGuide);
            brandFragment = new BrandFragment();
            brandFragment.setFromGuide(fromGuide);

            if(fromGuide) {
                mTitleFinish.setVisibility(View.VISIBLE);
            }

            // performClick goes through onClick, so the first page is added and its tab colored
            // the same way as a user tap.
            if (toBrand) {
                mBrand.performClick();
            } else {
                 mCategory.performClick();
            }
        }
        return view;

    }

    /**
     * 添加监听
     */
    private void initListener() {
        mCategory.setOnClickListener(this);
        mBrand.setOnClickListener(this);
        mTitleFinish.setOnClickListener(this);
    }

    /**
     * 初始化
     * @param view
     */
    private void initView(View view) {
        mCategory = (TextView)view.findViewById(R.id.my_category);
        mCategoryLine=view.findViewById(R.id.my_category_line);
        mBrand = (TextView) view.findViewById(R.id.my_brand);
        mBrandLine=view.findViewById(R.id.my_brand_line);
        mTitleFinish = view.findViewById(R.id.category_title_bar_finish);
        mFragmentContair = (FrameLayout) view.findViewById(R.id.fragment_category_contair);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_category:
                changChooseColor(R.id.my_category);
                refreshFragment(categoryV1810Fragment);
                break;
            case R.id.my_brand:
                changChooseColor(R.id.my_brand);
                refreshFragment(brandFragment);
                break;
            case R.id.category_title_bar_finish:
                // The finish button closes the host activity; it is shown only when fromHome or
                // fromGuide is true.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
    public void  changChooseColor(int choose){
        // Any id other than my_category is treated as the brand tab.
        if(choose==R.id.my_category){
            mCategory.setTextColor(getResources().getColor(R.color.category_filter_text));
            mCategoryLine.setVisibility(View.VISIBLE);
            mBrand.setTextColor(getResources().getColor(R.color.text_black));
            mBrandLine.setVisibility(View.GONE);
        }else{
            mCategory.setTextColor(getResources().getColor(R.color.text_black));
            mCategoryLine.setVisibility(View.GONE);
            mBrand.setTextColor(getResources().getColor(R.color.category_filter_text));
            mBrandLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换子页面，已添加的页面只做显示/隐藏
     *
     */
    public void refreshFragment(BaseFragment fragment){
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // The first call always adds. Later calls hide the current page and show or add the new
        // one, and selecting the current page again changes nothing.
        if (mCurrentFragment == null) {
            ft.add(R.id.fragment_category_contair, fragment);
        } else {
            if (fragment != null && mCurrentFragment != fragment) {
                ft.hide(mCurrentFragment);
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.fragment_category_contair, fragment);
                }
            }
        }
        mCurrentFragment = fragment;
        // commitAllowingStateLoss lets a tab switch commit even after the activity state has been
        // saved.
        ft.commitAllowingStateLoss();
    }

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }


    public void setInitChoose(boolean toCategory) {
        this.toCategory = toCategory;

        // Before the view exists this only stores the flag; afterwards it switches tabs at once
        // through a click.
        if(view != null) {
            if (toCategory) {
                mCategory.performClick();
            } else {
                mBrand.performClick();
            }
        }
    }

    public void setBrandChoose(boolean toBrand) {
        this.toBrand = toBrand;
        if (view != null){
            if (toBrand) {
                mBrand.performClick();
            } else {
                mCategory.performClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
