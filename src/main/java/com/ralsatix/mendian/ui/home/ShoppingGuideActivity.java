/*
 * Shows a shopping-guide screen with a rotating search hint, a category link and two tabs that
 * switch between two ShopFragment pages in one container. onCreate binds the views and listeners
 * and starts the search-tip request. It then reuses both fragments by tag after recreation, or
 * creates new ones, and taps the first tab in code so refreshFragment attaches it. The tags
 * written by tagFor must match the ones looked up in onCreate; otherwise a restored fragment would
 * stay in the container beside a new copy.
 */
package com.ralsatix.mendian.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.inter.PopEnum;
import com.ralsatix.mendian.manager.HomeManager;
import com.ralsatix.mendian.model.HomePopInfo;
import com.ralsatix.mendian.model.SearchData;
import com.ralsatix.mendian.model.SearchTipList;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.category.CategoryV1810Activity;
import com.ralsatix.mendian.ui.search.SearchActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGuideActivity extends BaseActivity implements View.OnClickListener {

    private View mTitleLeft;
    private View mTiltleRight;
    private TextView mSearch;
    private View mCategory;
    private TextView mLately;
    private TextView mAllGoods;
    private View mLatelyLine;
    private View mAllGoodsLine;

    private HomePopupWindow mPopWindow;

    /**
     * shopFragment1 backs the lately tab and shopFragment2 the all-goods tab; switching tabs hides
     * them rather than removing them, so each keeps its state.
     */
    private ShopFragment shopFragment1;
    private ShopFragment shopFragment2;
    /**
     * Null until the first refreshFragment call; that null is what selects the first-call branch
     * there.
     */
    private ShopFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_guide);
        initView();
        initListener();
        getSearchData();
        // After recreation the FragmentManager has already re-added the fragments under their
        // tags, so reusing them avoids a second instance of each.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            shopFragment1 = (ShopFragment) fm.findFragmentByTag("shop_guide_0");
            shopFragment2 = (ShopFragment) fm.findFragmentByTag("shop_guide_1");
        }
        if (shopFragment1 == null) {
            shopFragment1 = ShopFragment.getInstance(0);
        }
        if (shopFragment2 == null) {
            shopFragment2 = ShopFragment.getInstance(1);
        }
        // performClick runs through onClick, so the first tab gets its colour and its fragment in
        // one path; both fragments must exist before this line.
        mLately.performClick();
        mPopWindow = new HomePopupWindow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the hint moves to the next tip each time the screen comes back
        // to the front.
        searchTextChange();
    }

    /**
     * Index of the next tip to show; it only grows and is wrapped by the modulo in
     * searchTextChange.
     */
    private int searchPosition;
    /**
     * Stays null until the request succeeds; on failure nothing changes and the default hint
     * remains.
     */
    private List<SearchTipList.Tips> tips;
    private void getSearchData() {
        HomeManager.getSearchData(true, "", 1, "", new RequestListener<SearchData>() {

            @Override
            public void onSuccess(SearchData searchData) {
                // The hint is updated at once, without waiting for the next resume; the counter
                // has not moved yet, so the first tip shown is index 0.
                tips = searchData.getTipList().getTips();
                searchTextChange();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void searchTextChange() {
        if (tips != null && tips.size() > 0) {
            // With 3 tips and searchPosition 4, i = 4 % 3 = 1, so the second tip shows and the
            // counter becomes 5.
            int i = searchPosition % tips.size();
            searchPosition++;
            mSearch.setText(tips.get(i).getTip_word());
        } else {
            // Used when no tips have loaded or the list came back empty.
            mSearch.setText("原创/新品/折扣");//缺省
        }
    }

    private void initListener() {
        mTitleLeft.setOnClickListener(this);
        mTiltleRight.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mCategory.setOnClickListener(this);
        mLately.setOnClickListener(this);
        mAllGoods.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
            BrowseActivity.startActivity(this, HttpConstants.MESSAGE_CENTER);
                break;
            case R.id.title_bar_right:
                List<HomePopInfo> list = new ArrayList<>();
                list.add(new HomePopInfo("扫一扫", PopEnum.SCAN));
                list.add(new HomePopInfo("二维码", PopEnum.CODE));
                list.add(new HomePopInfo("首页", PopEnum.HOME));
                break;
            case R.id.shop_guide_search:
                // The hint currently displayed travels as the from_home extra, and from_guide
                // marks this screen as the source.
                String search = mSearch.getText().toString();
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("from_home", search);
                intent.putExtra("from_guide", true);
                startActivity(intent);
                break;
            case R.id.shop_guide_category:
                Intent intent2 = new Intent(this, CategoryV1810Activity.class);
                intent2.putExtra("from_guide", true);
                startActivity(intent2);
                break;
            case R.id.lately_view:
                // Colour change and fragment switch happen together so the highlighted tab always
                // matches the visible page.
                changChooseColor(v.getId());
                refreshFragment(shopFragment1);
                break;
            case R.id.all_goods:
                changChooseColor(v.getId());
                refreshFragment(shopFragment2);
                break;
        }

    }

    /**
     * 改变mLately 和 mAllGoods 的选中状态
     * @param choose 点击的ID lately or allgoods
     */
    public void changChooseColor(int choose) {
        // Any id other than lately_view gets the all-goods styling.
        if (choose == R.id.lately_view) {
            mLately.setTextColor(getResources().getColor(R.color.category_filter_text));
            mLatelyLine.setVisibility(View.VISIBLE);
            mAllGoods.setTextColor(getResources().getColor(R.color.text_black));
            mAllGoodsLine.setVisibility(View.GONE);
        } else {
            mLately.setTextColor(getResources().getColor(R.color.text_black));
            mLatelyLine.setVisibility(View.GONE);
            mAllGoods.setTextColor(getResources().getColor(R.color.category_filter_text));
            mAllGoodsLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示新的Fragment
     * @param targetFragment 当前被点击的Fragment
     */
    public void refreshFragment(ShopFragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The first call adds the fragment, or shows it and hides the other if they were restored.
        // Picking the current tab again changes nothing and commits an empty transaction.
        if(mCurrentFragment == null){
            // After a restore both fragments may be attached and visible, so the other one is
            // hidden and only the target stays in view.
            ShopFragment other = targetFragment == shopFragment1 ? shopFragment2 : shopFragment1;
            if (other != null && other.isAdded()) {
                ft.hide(other);
            }
            if (targetFragment.isAdded()) {
                ft.show(targetFragment);
            } else {
                // 为添加，直接添加后并显示
                ft.add(R.id.shop_guide_container, targetFragment, tagFor(targetFragment));
            }
        }else if (targetFragment != null && mCurrentFragment != targetFragment) {
            // 以前添加过
            ft.hide(mCurrentFragment); // 先隐藏当前Fragment
            if (targetFragment.isAdded()) {
                // 显示要显示的Fragment
                ft.show(targetFragment);
            } else {
                // 添加要显示的Fragment
                ft.add(R.id.shop_guide_container, targetFragment, tagFor(targetFragment));
            }
        }
        // Set even on a repeated tap, which leaves the state unchanged.
        mCurrentFragment = targetFragment; // 更换当前的Fragment
        // Allows the switch after the state has been saved, at the cost that this change may be
        // missing when the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    private String tagFor(ShopFragment fragment) {
        // Any fragment other than shopFragment1 gets the second tag.
        return fragment == shopFragment1 ? "shop_guide_0" : "shop_guide_1";
    }

    /**
     * Must run before initListener and the performClick in onCreate, both of which dereference
     * these fields.
     */
    private void initView() {
        mTitleLeft = findViewById(R.id.title_bar_left);
        mTiltleRight = findViewById(R.id.title_bar_right);
        mSearch = (TextView) findViewById(R.id.shop_guide_search);
        mCategory = findViewById(R.id.shop_guide_category);
        mLately = (TextView) findViewById(R.id.lately_view);
        mLatelyLine = findViewById(R.id.lately_view_line);
        mAllGoods = (TextView) findViewById(R.id.all_goods);
        mAllGoodsLine = findViewById(R.id.all_goods_line);
    }


}
