/*
 * Lets a user edit stock counts per SKU for one shop and submit them. The shop id arrives as an
 * intent extra; onCreate reads it, builds the list adapter with it, then loads the SKU list from
 * ProductManager into that adapter. On the modify button, each row's NumComponent count is read
 * back from the list rows and paired with that row's color and size ids. The pairs are serialized
 * as a JSON array and sent with the shop id, and success closes the screen.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.DeleSkuBean;
import com.ralsatix.mendian.model.SkuList;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.product.adapter.ModifyInvoAdapter2;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyListView;
import com.ralsatix.mendian.widgets.NumComponent;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ModifyInvenToryActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for the shop id; onCreate reads it back under the same key.
     */
    public static final String SHOPID = "SHOP_ID";
    @Bind(R.id.store_qr_bar)
    TitleBar storeQrBar;
    @Bind(R.id.sku_modify_listview)
    MyListView skuModifyListview;
    @Bind(R.id.btn_modify)
    Button btnModify;

    private ModifyInvoAdapter2 adapter;

    private String shopid;

    private View noDataView;

    /**
     * Reused buffer: getChooseData clears and refills it on each call and returns this same list.
     */
    private List<DeleSkuBean> mDeleSkuBeans = new ArrayList<>();

    /**
     * Passes no shop id, so onCreate finds no id and loads no SKUs.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyInvenToryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * @param shopId 获取库存的门店id
     */
    public static void startActivity(Activity activity, String shopId) {
        Intent intent = new Intent(activity, ModifyInvenToryActivity.class);
        intent.putExtra(SHOPID, shopId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_inven_tory);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            shopid = getIntent().getStringExtra(SHOPID);
        }
        // initView runs before initData so the adapter exists when onSuccess calls
        // adapter.setData; shopid is read first because the adapter is built with it.
        initView();
        if (!StringUtils.isBlank(shopid))
            initData(shopid);
        initListener();
    }

    private void initListener() {
        btnModify.setOnClickListener(this);
    }

    private void initData(String shopid) {
        ProductManager.getSkuList(shopid, new RequestListener<SkuList>() {
            @Override
            public void onSuccess(SkuList skuList) {
                if ( skuList != null) {
                    // When editing is allowed, an empty or null data list leaves the adapter as it
                    // was; when it is not allowed, the no-data view is attached beside the list
                    // and set as its empty view.
                    if (skuList.isIsCanEditSku()) {
                        if (skuList.getDataList() != null && skuList.getDataList().size() > 0) {
                            adapter.setData(skuList.getDataList());
                        }
                    }else {
                        ((ViewGroup) skuModifyListview.getParent()).addView(noDataView);
                        skuModifyListview.setEmptyView(noDataView);
                    }
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void initView() {
        noDataView = View.inflate(this, R.layout.nodaview, null);
        storeQrBar.setTitle("修改库存");
        adapter = new ModifyInvoAdapter2(this,shopid);
        skuModifyListview.setAdapter(adapter);
    }

    /**
     * Returns the on-screen row when pos is visible, otherwise asks the adapter to build a fresh
     * row with no recycled view. Example: first visible 3 and 5 children give a last of 7, so pos
     * 5 maps to child index 2 and pos 9 is built anew.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * 已选中数据
     */
    public List<DeleSkuBean> getChooseData() {
        // Rows are read by position, so the beans follow adapter order; the i-th bean holds the
        // count shown in row i with that row's color and size ids.
        mDeleSkuBeans.clear();
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                NumComponent numComponent = (NumComponent) getViewByPosition(i, skuModifyListview).findViewById(R.id.item_sku_num);
                SkuList.DataListBean datum = adapter.getData().get(i);
                mDeleSkuBeans.add(new DeleSkuBean(numComponent.getNum(),datum.getColorId(),
                        datum.getSizeId()));
            }
        }
        return mDeleSkuBeans;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_modify:
                // The array is posted with the shop id; only success shows the toast and finishes,
                // while failure shows the server message and keeps the screen open.
                String skuJsonArray = JSON.toJSONString(getChooseData());
                LogUtils.d("skuJsonArray",skuJsonArray);
                ProductManager.shopUpdateSku(10,
                        shopid, skuJsonArray, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show("操作成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
                break;
        }
    }

}
