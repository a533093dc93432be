/*
 * Screen that shows the store's modules either as a fixed column of ModuleNormalView rows or as a
 * reorderable RecyclerView, and switches between the two with the edit icon. onCreate binds the
 * views and wires the adapter and an ItemTouchHelper to the shared list. onResume fetches the
 * saved order from the server into that list and rebuilds both views. Leaving edit mode rebuilds
 * the column from the adapter's data and sends it back with setModuleSort. While edit mode is on,
 * back navigation asks for confirmation.
 */
package com.ralsatix.mendian.ui.member.store;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.StoreModule;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能模块设置页面
 */
public class IntelligenceModuleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar) TitleBar mTitleBar;
    @Bind(R.id.module_edit) ImageView mEditImage;
    @Bind(R.id.module_recycl) RecyclerView mRecycler;
    @Bind(R.id.module_container) LinearLayout mContainer;
    private EditModuleAdapter mEditAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * A single list instance is passed to the drag callback and filled by getData, and both the
     * adapter and the static column are built from it.
     */
    private List<StoreModule> list = new ArrayList<>();
    /**
     * True while the draggable list is shown; it drives the visibility swap, the edit icon and the
     * unsaved-changes prompt in back.
     */
    private boolean isEdit = false;
    private StorePicItemTouchHelperCallBack storePicItemTouchHelperCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_module);
        ButterKnife.bind(this);
        initView();
        mEditImage.setOnClickListener(this);

    }

    @Override protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a module's own screen refreshes the order and
        // the switch states.
        getData();
    }

    /**
     * Clears the shared list in place instead of replacing it, because the touch callback holds
     * this same instance. A null or empty response or a failure leaves the list, the adapter and
     * the container as they were.
     */
    private void getData() {
        AccountManager.getModuleSort(new RequestListener<List<StoreModule>>() {
            @Override public void onSuccess(List<StoreModule> storeModules) {
                if (storeModules != null && storeModules.size() > 0) {
                    list.clear();
                    list.addAll(storeModules);
                    mEditAdapter.setData(list);

                    setContainer(list);
                }
            }

            @Override public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void initView() {
        mTitleBar.setTitle("智能模块");
        mTitleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);

        // set Adapter
        mEditAdapter = new EditModuleAdapter(this, true);
        mRecycler.setAdapter(mEditAdapter);

        // 修改排序
        storePicItemTouchHelperCallBack = new StorePicItemTouchHelperCallBack(mEditAdapter, list);
        mItemTouchHelper = new ItemTouchHelper(storePicItemTouchHelperCallBack);
        mItemTouchHelper.attachToRecyclerView(mRecycler);

        // Starts in view mode, with the static column visible and the draggable list hidden until
        // the edit icon is pressed.
        mRecycler.setVisibility(View.INVISIBLE);
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Prompts only while edit mode is on; otherwise, or before the adapter exists, the screen
        // closes at once.
        if (mEditAdapter != null && isEdit == true) {
            DialogUtil.showAlertDialog(this, null, " 智能模块设置尚未保存，确定要离开吗", "确定",
                    new DialogUtil.PositiveListener() {
                        @Override public void OnPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }, "取消", new DialogUtil.NegativeListener() {
                        @Override public void OnNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.module_edit) {

            // Before any modules are loaded the icon does nothing, so edit mode cannot be entered
            // on an empty screen.
            if (list == null || list.size() == 0) {
                return;
            }

            // Flips the mode: false to true shows the list for dragging, and true to false saves
            // and returns to the column.
            isEdit = isEdit ? false : true;
            if (isEdit == false) {
                // Takes the adapter's data as the list that both the rebuilt column and keepStore
                // use.
                list = mEditAdapter.getData();
                setContainer(list);

                // 保存信息
                keepStore();
            }

            // Exactly one of the two views is visible at a time. For example, isEdit true makes
            // the list VISIBLE and the column INVISIBLE, and shows the save icon.
            mRecycler.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            mContainer.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);

            mEditImage.setImageResource(isEdit ? R.drawable.icon_module_keep : R.drawable.icon_module_edit);
        }
    }

    private void setContainer(List<StoreModule> mList) {
        // A null or empty list leaves the current rows in place instead of clearing them.
        if (mList != null && mList.size() > 0) {
            mContainer.removeAllViews();
            for (StoreModule storeModule : list) {
                ModuleNormalView view = new ModuleNormalView(this);
                view.setData(storeModule, false);
                mContainer.addView(view);
            }
        }
    }

    /**
     * 保存模块管理
     */
    private void keepStore() {
        // Sends the current order and switch states. A failure is reported with a toast.
        AccountManager.setModuleSort(list, new RequestListener<String>() {
            // Nothing is updated on success, because the screen already shows the order that was
            // sent.
            @Override public void onSuccess(String s) {

            }

            @Override public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

}
