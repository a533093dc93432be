/*
 * Lets the user choose tags for one product, add new tags, and save the choice to the server.
 * onCreate reads the product id (0 when none is given) and any tags passed in, then fetchData
 * loads the shop's tags and rebuilds the flow layout with a selection. Adding a name either
 * selects the existing tag with that name or creates the tag on the server and reloads, so the new
 * tag ends up selected. Saving sends the selected ids as a comma-separated string, then posts a
 * ShopTagEvent and finishes.
 */
package com.ralsatix.mendian.ui.member.tagmanager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ShopTagEvent;
import com.ralsatix.mendian.manager.ShopTagManager;
import com.ralsatix.mendian.model.ShopProductTagBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.flowlayout.NewFlowLayout;
import com.ralsatix.mendian.widgets.flowlayout.TagAdapter;
import com.ralsatix.mendian.widgets.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SetProductTagActivity extends BaseActivity implements View.OnClickListener {
    public static final String PARAMS_PRODUCT_ID = "params_product_id";
    @Bind(R.id.set_product_tag_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.set_product_tagflowlayout)
    TagFlowLayout mTagflowlayout;
    @Bind(R.id.set_product_tag_input_edittext)
    EditText mTagInputEdittext;
    @Bind(R.id.set_product_tag_add_btn)
    TextView mTagAddBtn;

    /**
     * Product id from the intent. A value of 0 means none was given, and it switches fetchData and
     * saveProductTag onto their local-selection paths.
     */
    private long mPorductId;
    private List<ShopProductTagBean> mShopProductTags;
    /**
     * Selected positions that updateLocalShopTags computes for a just-added tag. initTagFlowlayout
     * reads them only when a tag name is passed.
     */
    private Set<Integer> mSelectedSet;
    private TagAdapter mTagFlowAdapter;
    private ProgressDialog mProgress;
    /**
     * 接收到的从商品进入设置标签的标签集合
     */
    private List<ShopProductTagBean> selectList = new ArrayList<ShopProductTagBean>();
    /**
     * 新增的商品标签集合
     */
    private List<ShopProductTagBean> newAddList = new ArrayList<>();

    public static void startActivity(Activity context, long productId) {
        Intent intent = new Intent(context, SetProductTagActivity.class);
        intent.putExtra(PARAMS_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    /**
     * @param list 已选的商品标签
     */
    public static void startActivity(Activity context, long productId, List<ShopProductTagBean> list) {
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable List
        // implementation such as ArrayList.
        bundle.putSerializable("projectList", (Serializable) list);
        Intent intent = new Intent(context, SetProductTagActivity.class);
        intent.putExtra(PARAMS_PRODUCT_ID, productId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_product_tag);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, as it is when no product id was given.
        mPorductId = getIntent().getLongExtra(PARAMS_PRODUCT_ID, 0);
        Bundle bundle = getIntent().getExtras();
        // 接收传入的已选标签
        if (bundle != null && bundle.getSerializable("projectList") != null) {
            // Replaces the default empty list with the non-null list passed under "projectList".
            selectList = (List<ShopProductTagBean>) bundle.getSerializable("projectList");
        }
        initView();
        // An empty tag name makes the initial selection come from each tag's choosed flag.
        fetchData(mPorductId, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void fetchData(final long productId, final String addTagName) {
        ShopTagManager.getProductBindTags(productId, new RequestListener<List<ShopProductTagBean>>() {
            @Override
            public void onSuccess(List<ShopProductTagBean> shopProductTags) {
                if (shopProductTags != null) {
                    mShopProductTags = shopProductTags;
                    // Only when the product id is 0 are the server's choosed flags overwritten:
                    // all are cleared, then each tag whose id matches one in selectList is marked.
                    // For example, server tags with ids 3, 7 and 9 and a selectList holding id 7
                    // leave only tag 7 chosen.
                    if (productId == 0) {
                        // 从新建商品进来之后，如果接收的数组不为空，那么，更新本地数据
                        if (selectList.size() > 0) {
                            //数据重置
                            for (ShopProductTagBean shopProductTag : mShopProductTags) {
                                if (shopProductTag.choosed) {
                                    shopProductTag.choosed = false;
                                }
                            }
                            // 更新本地数据，将已选择的标签数据供列表显示
                            for (ShopProductTagBean shopProductTag : mShopProductTags) {
                                for (ShopProductTagBean shopProductTagBean : selectList) {
                                    if (shopProductTagBean.getId() == shopProductTag.getId()) {
                                        shopProductTag.choosed = true;
                                    }
                                }
                            }
                        } else {
                            //数据重置
                            for (ShopProductTagBean shopProductTag : mShopProductTags) {
                                if (shopProductTag.choosed) {
                                    shopProductTag.choosed = false;
                                }
                            }
                        }
                    }

                    // updateLocalShopTags must run first, because initTagFlowlayout reads the
                    // mSelectedSet it fills when a tag name is given.
                    updateLocalShopTags(mShopProductTags, addTagName);
                    initTagFlowlayout(mShopProductTags,addTagName);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure, mShopProductTags and the flow layout are left as they were.
                ToastUtils.show(msg);
            }
        });
    }

    private void updateLocalShopTags(List<ShopProductTagBean> shopProductTags, String addTagName) {
        if (StringUtils.isNotBlank(addTagName)) {
            // Scanning from the end finds the last tag with that name; the loop stops at the first
            // match, so only one index is added.
            for (int x = shopProductTags.size() - 1; x >= 0; x--) {//从新增到旧的增加
                if (shopProductTags.get(x).getTagName().equals(addTagName)) {
                    // Adds the match's index to the set returned by the layout's getSelectedList,
                    // and keeps that set in mSelectedSet.
                    mSelectedSet = mTagflowlayout.getSelectedList();
                    mSelectedSet.add(x);
                    break;
                }
            }
        }
    }

    private void initTagFlowlayout(List<ShopProductTagBean> shopProductTags, String addTagName) {
        // A new adapter is built on every fetch, so positions in any selection set refer to the
        // newly loaded list.
        mTagFlowAdapter = new TagAdapter<ShopProductTagBean>(shopProductTags) {
            @Override
            public View getView(NewFlowLayout parent, int position, ShopProductTagBean shopProductTagBean) {
                TextView mTagNameTv = (TextView) View.inflate(SetProductTagActivity.this, R.layout.product_tag_flow_view, null);
                mTagNameTv.setText(shopProductTagBean.getTagName());
                return mTagNameTv;
            }
        };

        mTagflowlayout.setAdapter(mTagFlowAdapter);
        // 判断是否新增标签，如果新增标签，那么需要从下标刷新选中标签
        if (StringUtils.isBlank(addTagName)) {
            mTagFlowAdapter.setSelectedList(getChoosedPositionList(shopProductTags));
        } else {
            mTagFlowAdapter.setSelectedList(mSelectedSet);
        }
    }

    /**
     * Returns the indices whose choosed flag is set. For example, flags false, true, true give {1,
     * 2}; an empty list gives an empty set.
     */
    private Set<Integer> getChoosedPositionList(List<ShopProductTagBean> shopProductTagBeanList) {
        Set<Integer> positionSet = new HashSet<>();
        for (int i = 0; i < shopProductTagBeanList.size(); i++) {
            if (shopProductTagBeanList.get(i).choosed) {
                positionSet.add(i);
            }
        }
        return positionSet;
    }

    private void initView() {
        mTitlebar.setTitle("设置标签");
        mTagAddBtn.setOnClickListener(this);
        mTitlebar.setRightBtn("保存", R.color.white, R.drawable.main_red_round, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProductTag();
            }
        });
    }

    private void saveProductTag() {
        mProgress= DialogUtil.getCommonProgressDialog(this,"保存到草稿箱...",false);
        mProgress.show();
        ShopTagManager.productBindTag(mPorductId, getCheckedIds(), new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show("保存成功");
                mProgress.dismiss();
                // With no product id, the beans at the selected positions are gathered and sent
                // with event 1001 for the caller to use; otherwise event 1002 is posted without
                // data.
                if (mPorductId == 0) {
                    Set<Integer> selectedPositionSet = mTagflowlayout.getSelectedList();
                    for (Integer position : selectedPositionSet) {
                        ShopProductTagBean shopProductTagBean = mShopProductTags.get(position);
                        newAddList.add(shopProductTagBean);
                    }
                    LogUtils.d("newaDDLIST","" +newAddList.size());
                    EventBus.getDefault().post(new ShopTagEvent(1001, newAddList));
                    finish();
                } else {
                    EventBus.getDefault().post(new ShopTagEvent(1002));
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // Dismisses the progress dialog only if it is still showing.
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
            }
        });
    }

    private String getCheckedIds() {
        // Builds a comma-separated list of the selected tags' ids. For example, selected tags with
        // ids 5 and 9 give "5,9", in the set's iteration order. With nothing selected the string
        // stays empty and the trim step is skipped.
        String ids = "";
        Set<Integer> selectedPositionSet = mTagflowlayout.getSelectedList();
        for (Integer position : selectedPositionSet) {
            ShopProductTagBean shopProductTagBean = mShopProductTags.get(position);
            ids += shopProductTagBean.getId();
            ids += ",";
        }
        if (StringUtils.isNotBlank(ids)) {
            // Drops the trailing comma that was added after the last id.
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_product_tag_add_btn:
                final String tagName = mTagInputEdittext.getText().toString().trim();
                if (StringUtils.isBlank(tagName)) {
                    ToastUtils.show("标签名不能为空");
                    return;
                }
                // 判断标签是否已经存在
                for (int i = 0; mShopProductTags != null && i < mShopProductTags.size(); i++) {
                    ShopProductTagBean shopProductTag = mShopProductTags.get(i);
                    if (tagName.equals(shopProductTag.getTagName())) {
                        // 如果存在，设置对应位置选中，退出新增标签请求
                        Set<Integer> set = mTagflowlayout.getSelectedList();
                        // Adds the matching index to the selection and hands the set back to the
                        // adapter, which refreshes the display without a server call.
                        set.add(i);
                        // 重新设置选中位置集合，刷新选中
                        mTagFlowAdapter.setSelectedList(set);
                        ToastUtils.show("标签已存在，已为您选中");
                        return;
                    }
                }

                // Id 0 with the entered name creates a new tag. On success the input is cleared
                // and fetchData reloads with this name, so the new tag is selected.
                ShopTagManager.addShopTag(0, tagName, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show("添加成功");
                        mTagInputEdittext.setText("");
                        fetchData(mPorductId, tagName);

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
