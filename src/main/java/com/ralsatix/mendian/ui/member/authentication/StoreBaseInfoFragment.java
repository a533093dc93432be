/*
 * Shows the basic-information step of store authentication and reads back what the user entered.
 * onCreateView inflates the layout and binds the views. showView then decides from type which
 * sections are visible, and initView attaches an address picker to the contact-address field. The
 * picker callback stores the chosen province, city and area and writes them into that field.
 * getData copies the trimmed text of every input into the matching string fields. With type at its
 * initial 1, the offline section is shown.
 */
package com.ralsatix.mendian.ui.member.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.StoreAuthenticationFragment;
import com.ralsatix.mendian.ui.address.AddressPickerDialog;
import com.ralsatix.mendian.utils.StringUtils;

public class StoreBaseInfoFragment extends StoreAuthenticationFragment {

    /**
     * Values 1 and 2 show the offline block, 3 shows the online block, and 4 hides the QQ row. Any
     * other value only reveals the comment block.
     */
    private int type = 1;  //不同的认证类型

    private String entityName;  //实体门店名称
    private String contactAddress;  //联系地址
    private String detailAddress;  //详细地址
    private String operationPlatform;  //经营平台
    private String shopName;  //微店名称
    private String shopLink;  //店铺链接
    private String contactsName;  //联系人名称
    private String phoneNumber;  //联系电话
    private String wechatNumber;  //微信号
    private String qqNumber;  //QQ号
    private String email;  //邮箱

    /**
     * 地址选择
     */
    private AddressPickerDialog mPickerDialog;
    /**
     * All three start empty and are set only by the picker callback. mAreaName falls back to the
     * city name when the picked region is blank.
     */
    private String mProvinceName = "";            //省
    private String mCityName = "";                //市
    private String mAreaName = "";                //区/城镇

    /**
     * Bound fields are not private because the binder in this package assigns them directly.
     */
    @Bind(R.id.store_entity_name)
    EditText mEntityName;
    @Bind(R.id.store_contact_address)
    TextView mContactAddress;
    @Bind(R.id.store_detail_address)
    EditText mDetailAddress;

    @Bind(R.id.offline_base_info)
    LinearLayout offlineBaseInfoLayout;  //线下实体基本信息

    @Bind(R.id.store_operation_platform)
    EditText mOperationPlatform;
    @Bind(R.id.store_shop_name)
    EditText mShopName;
    @Bind(R.id.store_shop_link)
    EditText mShopLink;

    @Bind(R.id.online_base_info)
    LinearLayout onlineBaseInfoLayout;  //线上微店基本信息

    @Bind(R.id.store_contacts_name)
    EditText mContactsName;
    @Bind(R.id.store_phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.store_wechat_number)
    EditText mWechatNumber;
    @Bind(R.id.store_qq_number)
    EditText mQqNumber;
    @Bind(R.id.store_qq_layout)
    LinearLayout mQqLayout;
    @Bind(R.id.store_email)
    EditText mEmail;

    @Bind(R.id.base_info_comment)
    LinearLayout baseInfoCommentLayout;  //传来的基本信息，用做参考

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public StoreBaseInfoFragment() {
        // Required empty public constructor
    }

    public static StoreBaseInfoFragment newInstance() {
        return new StoreBaseInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_store_base_info, container, false);

        // Must come before showView and initView, because both use the bound views.
        ButterKnife.bind(this, view);

        showView();

        initView();

        return view;
    }


    private void showView() {
        // Only reveals sections, or hides the QQ row; nothing here hides a section again. The
        // final visibility therefore combines the layout's initial state with this branch.
        if (type == 1 || type == 2) {
            /*线下实体基本信息展示*/
            offlineBaseInfoLayout.setVisibility(View.VISIBLE);

        } else if (type == 3) {
            /*线上微店基本信息展示*/
            onlineBaseInfoLayout.setVisibility(View.VISIBLE);

        } else if (type == 4) {
            /*线上其它展示，不需要QQ*/
            mQqLayout.setVisibility(View.GONE);

        }

        /*注释信息展示*/
        baseInfoCommentLayout.setVisibility(View.VISIBLE);

    }


    /**
     * contactAddress receives the combined "province city area" text set by the picker, or the
     * field's previous text if nothing was picked.
     */
    private void getData() {
        entityName = getViewText(mEntityName);
        contactAddress = getViewText(mContactAddress);
        detailAddress = getViewText(mDetailAddress);

        operationPlatform = getViewText(mOperationPlatform);
        shopName = getViewText(mShopName);
        shopLink = getViewText(mShopLink);

        contactsName = getViewText(mContactsName);
        phoneNumber = getViewText(mPhoneNumber);
        wechatNumber = getViewText(mWechatNumber);
        qqNumber = getViewText(mQqNumber);
        email = getViewText(mEmail);

    }


    private void initView() {
        /**
         * 地址选择
         */
        mContactAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Reacting only to ACTION_DOWN opens one dialog per touch rather than another on
                // each move or up event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {


                    // Each press builds a new dialog and replaces the mPickerDialog reference. The
                    // callback dismisses whatever dialog that field holds at the time.
                    mPickerDialog = new AddressPickerDialog(getContext(),
                            new AddressPickerDialog.OnSelectedListener() {
                                @Override
                                public void setAddress(String province, String provinceCode, String city,
                                                       String cityCode, String region, String regionCode) {

                                    // The province, city and region codes are received but not
                                    // kept; only the names are stored.
                                    mProvinceName = province;
                                    mCityName = city;
                                    mAreaName = region;

                                    mPickerDialog.dismiss();

                                    // Example: province "A", city "B" and a blank region give "A B
                                    // B" in the field.
                                    if (StringUtils.isBlank(mAreaName)) {
                                        mAreaName = mCityName;
                                    }
                                    mContactAddress.setText(mProvinceName + " " + mCityName + " " + mAreaName);
                                }
                            });
                    mPickerDialog.show();
                }
                // Returning true consumes every touch event, so the TextView's own touch handling
                // does not run on this field.
                return true;
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after super.onDestroyView and nulls the bound fields through the binder, so the
        // fragment stops holding the destroyed views.
        ButterKnife.unbind(this);
    }


    /**
     * Trims leading and trailing whitespace, so "  abc " becomes "abc" and whitespace-only input
     * becomes "".
     */
    private String getViewText(TextView textView) {
        return textView.getText().toString().trim();
    }

}
