/*
 * Shows a read-only profile of the logged-in store and opens qualification photos full-screen when
 * one is tapped. onCreate binds the views, sets up the customer-service button and the photo grid,
 * then calls getData. getData requests the store record by the account phone, and its success
 * callback fills the text fields, the five option grids (through getParams and getSelctGrid) and
 * the photo grid. imgList is shared between that callback and onItemClick, which passes it to
 * MyPhotoPagerActivity along with the tapped index.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.NormalBean;
import com.ralsatix.mendian.model.StoreAuthentication;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.member.myself.adapter.StoreInfoAdapter;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ListUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 类名称 ：MemberStoreInfoActivity
 * @ 类描述 ：显示门店资料
 */

public class MemberStoreInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** 条形填写栏 */
    @Bind(R.id.member_info_bar)
    TitleBar mTitleBar;
    /** 门店名称 */
    @Bind(R.id.member_info_name)
    TextView mStoreName;
    /** 门店地址 */
    @Bind(R.id.member_info_address)
    TextView mAddress;
    /** 联系人姓名 */
    @Bind(R.id.member_info_person_name)
    TextView mName;
    /** 联系人电话 */
    @Bind(R.id.member_info_phone)
    TextView mPhone;
    /** 资质图片 */
    @Bind(R.id.member_store_info_grid)
    GridView mGridView;
    /** 客服 */
    @Bind(R.id.store_info_kefu)
    TextView mKefu;
    /** 九宫格适配器 */
    private MyGridAdapter adapter;
    /** 资质图片 */
    private  ArrayList<String> imgList;
    /** ScrollView */
    @Bind(R.id.store_info_scroll)
    ScrollView mScroll;
    /** 门店信息 */
    @Bind(R.id.member_info_style_layout)
    LinearLayout mStyleLayout;
    /**
     * Grid of the store-style options the store has chosen; it is filled by getParams.
     */
    @Bind(R.id.member_info_style_grid)
    MyGridView mStyleGrid;

    /**
     * Grid of the chosen age options, filled by getParams.
     */
    @Bind(R.id.member_info_age_grid)
    MyGridView mAgeGrid;

    /**
     * Grid of the chosen area-scope options, filled by getParams.
     */
    @Bind(R.id.member_info_area_grid)
    MyGridView mAreaGrid;

    /**
     * Wrapper made visible only when a purchase channel has been selected.
     */
    @Bind(R.id.member_info_grade_layout)
    LinearLayout mGradeLayout;

    /**
     * Grid of the chosen purchase channels, filled by getParams.
     */
    @Bind(R.id.member_info_channel_grid)
    MyGridView mChannelGrid;

    /**
     * Grid of the chosen price levels, filled by getParams.
     */
    @Bind(R.id.member_info_grade_grid)
    MyGridView mGradeGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_store_info);
        // Must come before any use of the @Bind fields; until then they are null.
        ButterKnife.bind(this);
        mTitleBar.setTitle("门店资料");

        mKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sourceTitle = "门店资料页";
                // Tags the consultation with this page's title so the support session shows where
                // it was opened from; the group id routes it to the help group.
                ConsultSource consultSource = new ConsultSource("", sourceTitle, "");
                consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                MyConsultUtils.openConsultPage(MemberStoreInfoActivity.this, consultSource);
            }
        });

        //适配器
        adapter = new MyGridAdapter(this);
        // Three columns of cells, each a quarter of the screen wide (see MyGridAdapter), which
        // leaves spare width in each row.
        mGridView.setNumColumns(3);
        mGridView.setAdapter(adapter);
        //条目点击事件
        mGridView.setOnItemClickListener(this);

        // The grids start empty; the callback in getData fills them when the response arrives.
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume are paired with the page-end and pause calls in onPause, so the
        // time on this page is counted between the two.
        MobclickAgent.onPageStart("门店资料信息页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("门店资料信息页面");
        MobclickAgent.onPause(this);
    }


    private void getData(){
        // The lookup key is the phone number stored for the current account; the same number is
        // shown in mPhone.
        AccountManager.getMemberUserInfoOfPhone(AccountManager.getUserPhone(), new RequestListener<StoreAuthentication>() {
            @Override
            public void onSuccess(StoreAuthentication storeAuthentication) {
                mStoreName.setText(storeAuthentication.getBusinessName());
                mAddress.setText(getAddressInfo(storeAuthentication));
                mName.setText(storeAuthentication.getLegalPerson());
                // The displayed phone comes from the account, not from the response.
                mPhone.setText(AccountManager.getUserPhone());
                getParams(storeAuthentication);

                // This only switches the layout on. Nothing here hides it, so it keeps whatever
                // visibility the layout file gives it when no style is chosen.
                if(StringUtils.isNotBlank(storeAuthentication.getChoosedStoreStyle())){
                    mStyleLayout.setVisibility(View.VISIBLE);
                }

                if(StringUtils.isNotBlank(storeAuthentication.getPurchaseChannelSelected())){
                    mGradeLayout.setVisibility(View.VISIBLE);
                }

                // The cast holds only if the response gives an ArrayList. The list is kept in a
                // field because onItemClick passes it on as an intent extra.
                imgList = (ArrayList<String>) storeAuthentication.getQualificationProofImages();
                adapter.setData(imgList);
                // Returns the scroll view to the top after the content has been filled in.
                mScroll.smoothScrollTo(0,0);
            }

            @Override
            public void onFailed(int resultCode, String failMessage) {
                ToastUtils.show(MemberStoreInfoActivity.this,failMessage);
            }
        });
    }

    /**
     * Each grid gets its own adapter over only the options whose ids appear in the matching
     * selection string. Fields with no selection get an empty list.
     */
    private void getParams(StoreAuthentication storeAuthentication){
        mStyleGrid.setAdapter(new StoreInfoAdapter(this,getSelctGrid(storeAuthentication.getStoreStyleList(),
                storeAuthentication.getChoosedStoreStyle())));
        mAreaGrid.setAdapter(new StoreInfoAdapter(this,getSelctGrid(storeAuthentication.getStoreAreaScopeList(),
                storeAuthentication.getChoosedStoreAreaScope())));
        mAgeGrid.setAdapter(new StoreInfoAdapter(this,getSelctGrid(storeAuthentication.getStoreAgeList(),
                storeAuthentication.getChoosedStoreAge())));
        mChannelGrid.setAdapter(new StoreInfoAdapter(this,getSelctGrid(storeAuthentication.getPurchaseChannels(),
                storeAuthentication.getPurchaseChannelSelected())));
        mGradeGrid.setAdapter(new StoreInfoAdapter(this,getSelctGrid(storeAuthentication.getPriceLevel(),
                storeAuthentication.getPriceLevelSelected())));
    }

    /**
     * Returns the entries of list whose id equals an id parsed from selectStr, in selectStr's
     * order. For example, list ids [1,2,3] with parsed ids [3,1] give [item 3, item 1]. Ids with
     * no match are dropped, a repeated id adds its entry twice, and the inner break keeps only the
     * first entry that has a given id. A null or empty list or a blank selectStr gives an empty
     * list.
     */
    private List<NormalBean> getSelctGrid(List<NormalBean> list,String selectStr){
        List<NormalBean> normalBeens = new ArrayList<>();
        if(list!=null && list.size()>0){
            if(StringUtils.isNotBlank(selectStr)){
                List<String> strArr = ListUtils.strFormatStrList(selectStr);
                for (int i=0;i<strArr.size();i++){
                    for (int j = 0;j<list.size();j++){
                        if(strArr.get(i).equals(list.get(j).getId())){
                            normalBeens.add(list.get(j));
                            break;
                        }
                    }
                }
            }
        }
        return normalBeens;
    }

    /**
     * GridView的条目被点击时会回调,position就是相应条目被点击的下标
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes into imgList, the same list the grid adapter shows, so the pager opens
        // on the tapped photo.
        Intent intent = new Intent(this, MyPhotoPagerActivity.class);
        intent.putExtra("current_item", position);
        intent.putExtra("photos", imgList);
        // The pager is told to hide deletion, because this screen only displays photos.
        intent.putExtra("show_delete",false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Grid adapter over the image URLs in mData, held by MyBaseAdapter, using the holder pattern.
     */
    class MyGridAdapter extends MyBaseAdapter<String> {

        public MyGridAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = View.inflate(MemberStoreInfoActivity.this, R.layout.member_store_info_item, null);
                // Square cell a quarter of the screen wide; on a 1080-pixel-wide screen each image
                // is 270 by 270.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ScreenUtils.getScreenWidth() / 4,
                        ScreenUtils.getScreenWidth() / 4);
                holder.img = (ImageView) convertView.findViewById(R.id.store_info_img);
                holder.img.setLayoutParams(params);
                // The holder is stored on the view so a recycled view skips inflation and the
                // findViewById lookup.
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // Runs on every call, including for recycled views, so a reused cell is reloaded with
            // the image for its new position.
            GlideUtils.setImage(MemberStoreInfoActivity.this, mData.get(position), holder.img, false);
            return convertView;
        }

        class ItemHolder {
            ImageView img;
        }
    }

    /**
     * Joins province, city, county and street address in that order with no separators, skipping
     * blank parts. For example, province "A", a blank city, county "C" and address "D" give "ACD".
     * If every part is blank the result is "".
     */
    private String getAddressInfo(StoreAuthentication storeAuthentication){
        String address = "";
        if(StringUtils.isNotBlank(storeAuthentication.getProvince())){
            address += storeAuthentication.getProvince();
        }

        if(StringUtils.isNotBlank(storeAuthentication.getCity())){
            address += storeAuthentication.getCity();
        }

        if(StringUtils.isNotBlank(storeAuthentication.getCounty())){
            address += storeAuthentication.getCounty();
        }

        if(StringUtils.isNotBlank(storeAuthentication.getBusinessAddress())){
            address += storeAuthentication.getBusinessAddress();
        }
        return address;
    }
}
