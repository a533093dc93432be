package com.ralsatix.mendian.ui.member.product.publish;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.EditPushEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.EditProductItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布商品第四步: on sale now or into the warehouse (soldOut 0 / 1). "完成" saves it; once it is
 * published the title bar's button goes and back leaves the wizard.
 */
public class EditOwnFinishFragment extends BaseFragment {

    private RadioButton mOnSale;
    private RadioButton mWarehouse;
    private TextView mTip;

    public static EditOwnFinishFragment newInstance() {
        return new EditOwnFinishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_own_finish, container, false);
        mOnSale = (RadioButton) rootView.findViewById(R.id.finish_on_sale);
        mWarehouse = (RadioButton) rootView.findViewById(R.id.finish_warehouse);
        mTip = (TextView) rootView.findViewById(R.id.finish_tip);
        boolean soldOut = ((PublishOwnProductActivity) getActivity()).mProductItem.getSoldOut() == 1;
        mOnSale.setChecked(!soldOut);
        mWarehouse.setChecked(soldOut);
        return rootView;
    }

    public void save() {
        EditProductItem item = ((PublishOwnProductActivity) getActivity()).mProductItem;
        item.setSoldOut(mOnSale.isChecked() ? 0 : 1);
        final ProgressDialog progress = DialogUtil.getCommonProgressDialog(getActivity(), "发布中...", false);
        progress.show();
        ProductManager.saveOwnProduct(item, PublishOwnProductActivity.FINISH_STEP, new RequestListener<String>() {
            @Override
            public void onSuccess(String id) {
                progress.dismiss();
                mTip.setText(mOnSale.isChecked() ? "发布成功，商品已上架" : "发布成功，商品已放入仓库");
                mOnSale.setEnabled(false);
                mWarehouse.setEnabled(false);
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
