/*
 * Final step of the own-product publish wizard: it reads the EditProductItem that the host
 * PublishOwnProductActivity keeps in mProductItem, shows a text summary whenever the page becomes
 * visible, and on save sends the item with FINISH_STEP through ProductManager. Success updates the
 * tip and posts EditPushEvent and MemberProductListEvent on EventBus; failure only shows the
 * message.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.EditPushEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.EditProductItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布商品第四步: what the draft holds; "完成" puts it on sale (soldOut 1). Once it is published
 * the title bar's button goes and back leaves the wizard.
 */
public class EditOwnFinishFragment extends BaseFragment {

    private TextView mSummary;
    private TextView mTip;

    public static EditOwnFinishFragment newInstance() {
        return new EditOwnFinishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_own_finish, container, false);
        mSummary = (TextView) rootView.findViewById(R.id.finish_summary);
        mTip = (TextView) rootView.findViewById(R.id.finish_tip);
        return rootView;
    }

    /** The pager shows this step: the summary of what the earlier steps saved. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView, while mSummary is still null; the summary
        // then waits for the next time the page shows.
        if (isVisibleToUser && mSummary != null) {
            // Casting getActivity() ties this fragment to PublishOwnProductActivity; it reads the
            // shared item itself, so it reflects what earlier steps stored.
            EditProductItem item = ((PublishOwnProductActivity) getActivity()).mProductItem;
            String images = item.getSummaryImages();
            int count = 0;
            if (StringUtils.isNotBlank(images)) {
                // Images may be a JSON array or a comma list: "[\"a\",\"b\"]" counts 2, "a,b,c"
                // counts 3, and a blank value counts 0.
                count = images.startsWith("[") ? JSON.parseArray(images).size() : images.split(",").length;
            }
            mSummary.setText(item.getName() + "\n款号：" + item.getClothesNumber() + "\n门店价：￥" + item.getPrice()
                    + "\n主图：" + count + "张" + (StringUtils.isNotBlank(item.getVideoUrl()) ? "，含视频" : ""));
        }
    }

    public void save() {
        EditProductItem item = ((PublishOwnProductActivity) getActivity()).mProductItem;
        // The item is marked before the request and keeps soldOut 1 even when the request fails.
        item.setSoldOut(1);
        final ProgressDialog progress = DialogUtil.getCommonProgressDialog(getActivity(), "发布中...", false);
        progress.show();
        ProductManager.saveOwnProduct(item, PublishOwnProductActivity.FINISH_STEP, new RequestListener<String>() {
            @Override
            public void onSuccess(String id) {
                // The dialog is dismissed on both outcomes, so it never stays up.
                progress.dismiss();
                mTip.setText("发布成功，商品已上架");
                EventBus.getDefault().post(new EditPushEvent(true));
                EventBus.getDefault().post(new MemberProductListEvent(1));
            }

            @Override
            public void onFailed(int code, String msg) {
                progress.dismiss();
                ToastUtils.show(msg);
            }
        });
    }
}
