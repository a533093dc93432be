/*
 * Form that creates a new delivery address or, when started with a serializable "address" extra,
 * edits that address. Province, city and district come from an AddressPickerDialog, opened by
 * touching the region field. They are held in mProvinceName, mCityName and mAreaName, and
 * saveAddress sends these instead of the field's text. Both the title-bar "保存" button and the save
 * view call saveAddress, which validates the fields, builds a string map and passes it to
 * AddressManager's add or update call depending on whether mAddress is set. The activity finishes
 * only when the server reports success.
 */
package com.ralsatix.mendian.ui.address;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.AddressManager;
import com.ralsatix.mendian.model.Address;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class AddressNewActivity extends BaseActivity {

    private EditText mName;
    private EditText mPhone;
    private TextView mProvince;
    private EditText mDetail;
    private CheckBox mIsDefault;

    private AddressPickerDialog mPickerDialog;

    /**
     * Address being edited, or null in create mode. When it is set, the title, the button text and
     * the save path switch to editing.
     */
    private Address mAddress;

    /**
     * Region parts chosen in the picker or copied from mAddress. These, not the displayed text,
     * are what saveAddress sends.
     */
    private String mProvinceName;
    private String mCityName;
    private String mAreaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_new);

        TitleBar header = (TitleBar) findViewById(R.id.address_new_header_bar);
        header.setTitle("新建地址");
        header.setFunctionButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
            }
        });

        mName = (EditText) findViewById(R.id.address_new_name);
        mPhone = (EditText) findViewById(R.id.address_new_phone);
        mProvince = (TextView) findViewById(R.id.address_new_province);
        mDetail = (EditText) findViewById(R.id.address_new_detail);
        mAddress = (Address) getIntent().getSerializableExtra("address");

        mIsDefault = (CheckBox) findViewById(R.id.address_new_default);

        if (mAddress != null) {
            header.setTitle("编辑地址");
            ((TextView) findViewById(R.id.address_new_button)).setText("确定");
            mName.setText(mAddress.getReceiverName());
            mPhone.setText(mAddress.getTelephone());
            mProvinceName = mAddress.getProvinceName();
            mCityName = mAddress.getCityName();
            mAreaName = mAddress.getDistrictName();
            // The prefilled text joins the three names with no spaces, while picker selections are
            // shown separated by spaces.
            mProvince.setText(mProvinceName+mCityName+mAreaName);
            mDetail.setText(mAddress.getAddrDetail());
            mIsDefault.setChecked(mAddress.getIsDefault());
        }

        initialListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新建地址"); // 统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新建地址");// 保证 onPageEnd 在onPause 之前调用
                MobclickAgent.onPause(this);
    }

    private void initialListener() {
        findViewById(R.id.address_new_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                saveAddress();
            }
        });
        // A touch listener is used, and returning true consumes every touch event, so the field
        // does no touch handling of its own.
        mProvince.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new dialog is built on each finger-down, replacing the reference held in
                    // mPickerDialog.
                    mPickerDialog = new AddressPickerDialog(AddressNewActivity.this, new AddressPickerDialog.OnSelectedListener() {

                        @Override
                        public void setAddress(String province, String provinceCode, String city, String cityCode, String region,
                                String regionCode) {
                            mProvinceName = province;
                            mCityName = city;
                            mAreaName = region;
                            mPickerDialog.dismiss();
                            // A blank region is replaced by the city name. For example, province
                            // P, city C and region "" display as "P C C" and save districtName C.
                            if (StringUtils.isBlank(mAreaName)) {
                            	mAreaName = mCityName;
							}
                            mProvince.setText(mProvinceName + " " + mCityName + " " + mAreaName);
                        }
                    });
                    mPickerDialog.show();
                }
                return true;
            }
        });
    }

    private void saveAddress() {
        // The region check relies on mProvince's text, which is filled only by the picker or the
        // edit prefill.
        if (StringUtils.isBlank(mName.getText().toString()) || StringUtils.isBlank(mPhone.getText().toString())
                || StringUtils.isBlank(mProvince.getText().toString()) || StringUtils.isBlank(mDetail.getText().toString())) {
            ToastUtils.show("请完整收货人信息");
            return;
        }
        // The phone is trimmed before the mobile-number check and before it is stored, so
        // surrounding spaces do not cause rejection.
        if(!StringUtils.isMobilePhone(mPhone.getText().toString().trim())){
        	ToastUtils.show("内地手机号码为11位数字,请仔细填写您的手机号码");
        	return;
        }
        
        Map<String, String> map = new HashMap<String, String>();
        // Name and detail have their commas turned into spaces; district, province and city are
        // sent as chosen.
        map.put("receiverName", replaceComma(mName.getText().toString().trim()));
        map.put("districtName", mAreaName);
        map.put("provinceName", mProvinceName);
        map.put("cityName", mCityName);
        map.put("telephone", mPhone.getText().toString().trim());
        map.put("addrDetail", replaceComma(mDetail.getText().toString().trim()));
        // The boolean is sent as the string "true" or "false".
        map.put("isDefault", mIsDefault.isChecked() + "");
        if (mAddress != null) {
            // addrId is added only in edit mode, together with the switch to the update request.
            map.put("addrId", mAddress.getAddrId() + "");
            updateAddress(map);
        } else {
            addAddress(map);
        }
        

    }

    private void addAddress(Map<String, String> map) {
        AddressManager.addAddress(map, new RequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                // A false result keeps the form open with its input, so the user can retry.
                if (t) {
                    ToastUtils.show("新建地址成功");
                    AddressNewActivity.this.finish();
                } else {
                    ToastUtils.show("新建地址失败");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show("新建地址失败：" + msg);
            }
        });
    }

    private void updateAddress(Map<String, String> map) {
        AddressManager.updateAddress(map, new RequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                // As with adding, a false result leaves the form open.
                if (t) {
                    ToastUtils.show("修改地址成功");
                    AddressNewActivity.this.finish();
                } else {
                    ToastUtils.show("修改地址失败");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show("修改地址失败：" + msg);
            }
        });
    }
    
    /**
     * Replaces every ASCII comma and full-width comma with a space; for example "Room 1,Block 2"
     * becomes "Room 1 Block 2". Blank input returns an empty string.
     */
    private String replaceComma(String oldStr) {
    	if (StringUtils.isNotBlank(oldStr)) {
    		return oldStr.replaceAll("(?:,|，)", " ");
		}
		return "";
	}
}
