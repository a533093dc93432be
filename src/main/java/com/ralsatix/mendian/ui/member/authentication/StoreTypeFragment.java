/*
 * Lets the user pick one of four store authentication types from a radio group and reports the
 * choice. onCreateView binds the views and puts the four buttons into rbList in a fixed order, so
 * a button's list index is the type number, 0 to 3. getChooseType maps the group's checked id to
 * that index. getStoreAuthentication uses it to refuse with a toast when no button is checked.
 */
package com.ralsatix.mendian.ui.member.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.StoreAuthenticationFragment;
import com.ralsatix.mendian.model.StoreAuthenticationBean;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreTypeFragment extends StoreAuthenticationFragment {

    private StoreAuthenticationBean storeAuthenticationBean;

    @Bind(R.id.offline_stores_has)
    RadioButton offlineStoresHas;
    @Bind(R.id.offline_stores_no)
    RadioButton offlineStoresNo;
    @Bind(R.id.online_stores)
    RadioButton onlineStores;
    @Bind(R.id.other_derivative)
    RadioButton otherDerivative;
    @Bind(R.id.store_type_rg)
    RadioGroup mRg;
    private List<RadioButton> rbList;

    public static StoreTypeFragment newInstance() {
        return new StoreTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_store_type, container, false);

        ButterKnife.bind(this, view);

        // Order sets the returned type: offlineStoresHas is 0, offlineStoresNo 1, onlineStores 2,
        // otherDerivative 3. Reordering these lines changes what getChooseType reports.
        rbList = new ArrayList<>();
        rbList.add(offlineStoresHas);
        rbList.add(offlineStoresNo);
        rbList.add(onlineStores);
        rbList.add(otherDerivative);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }


    /**
     * Example: with onlineStores checked, the loop matches at index 2. With nothing checked, the
     * group reports -1, which matches no button, so -1 is returned. It needs onCreateView to have
     * run first, since rbList and mRg are null before that.
     */
    public int getChooseType() {
        for (int i = 0; i < rbList.size(); i++) {
            if (rbList.get(i).getId() == mRg.getCheckedRadioButtonId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public StoreAuthenticationBean getStoreAuthentication() {
        // A null return after the toast signals that no type has been chosen; otherwise
        // storeAuthenticationBean is returned as it stands.
        if (getChooseType() == -1) {
            ToastUtils.show("请选择认证类型");
            return null;
        }

        return storeAuthenticationBean;
    }
}
