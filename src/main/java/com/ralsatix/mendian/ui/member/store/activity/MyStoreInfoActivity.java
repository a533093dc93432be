/*
 * Shows a form for the member's store (name, address, phone, introduction), loads the saved values
 * from the server and sends edits back. onCreate binds the views and runs initView, which sets up
 * the progress dialog and wires the title-bar button to the shared click listener. It then runs
 * getData, which fills the form and keeps the loaded record in mMyStoreInfo. On a click the
 * listener validates the fields in order, posts them with the record's id, and closes the screen
 * when the save succeeds. type only chooses the button's label.
 */
package com.ralsatix.mendian.ui.member.store.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.MyStoreManager;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.MyStoreInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MyStoreInfoActivity extends BaseActivity {
    @Bind(R.id.mystore_info_titlebar)
    TitleBar mystoreInfoTitlebar;
    @Bind(R.id.store_info_name)
    EditText storeInfoName;
    @Bind(R.id.store_info_address)
    EditText storeInfoAddress;
    @Bind(R.id.store_info_phone)
    EditText storeInfoPhone;
    @Bind(R.id.mystore_instro)
    EditText mystore_instro;
    @Bind(R.id.mystore_info_linear)
    LinearLayout mystoreInfoLinear;

    /**
     * Starts at 2 and becomes 1 only when a loaded store has a nonzero id; the click listener does
     * not read it.
     */
    private int type = 2;//  type 1 修改 ，2 完成。
    private ProgressDialog mProgressDialog;
    /**
     * Set only by a successful load; while it is null, a save sends no id.
     */
    private MyStoreInfo mMyStoreInfo;
    private MemberStoreInfo storeInfo;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyStoreInfoActivity.class);
        // If this activity is already on top of the stack, that instance is reused instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store2);
        // Must run before initView, which uses the bound title bar; otherwise the field is still
        // null.
        ButterKnife.bind(this);
        initView();
        getData();
    }



    private void initView() {
        mystoreInfoTitlebar.setTitle("门店信息");
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The initial label matches type 2; setFuctionShow replaces it when the load finds an
        // existing store.
        mystoreInfoTitlebar.setFuctionBtnCor("完成", R.drawable.btn_red_round_back, listener);

    }

    private void getData() {
        MyStoreManager.getMyStoreInfo(new RequestListener<MyStoreInfo>() {
            @Override
            public void onSuccess(MyStoreInfo myStoreInfo) {
                mMyStoreInfo = myStoreInfo;
                if (myStoreInfo != null) {
                    // A nonzero id marks a store that already exists, so the button switches to
                    // the 修改 label.
                    if (myStoreInfo.getId() != 0) {
                        type = 1;
                        setFuctionShow(type);
                    }
                    if (StringUtils.isNotBlank(myStoreInfo.getName())) {
                        storeInfoName.setText(myStoreInfo.getName());
                        // The cursor moves to the end of the text, and then the field is locked,
                        // so an existing name cannot be edited; a blank name leaves the field open
                        // for input.
                        storeInfoName.setSelection(storeInfoName.getText().length());
                        storeInfoName.setEnabled(false);
                    } else {
                        storeInfoName.setEnabled(true);
                    }
                    // Blank values from the server leave their fields untouched.
                    if (StringUtils.isNotBlank(myStoreInfo.getPhone())) {
                        storeInfoPhone.setText(myStoreInfo.getPhone());
                    }
                    if (StringUtils.isNotBlank(myStoreInfo.getAddress())) {
                        storeInfoAddress.setText(myStoreInfo.getAddress());
                    }
                    if (StringUtils.isNotBlank(myStoreInfo.getIntroduction())) {
                        mystore_instro.setText(myStoreInfo.getIntroduction());
                    }
                }
            }

            // On failure the form stays empty, the message is shown and the button is disabled.
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mystoreInfoTitlebar.setFuctionBtnCorClick(false, R.color.category_divider_color);
            }
        });
    }

    /**
     * 判断输入的内容是否是正确的手机号
     *
     * @param mobiles 待校验的号码
     * @return 验证通过返回true
     */
    public static boolean isChinaPhoneLegal(String mobiles) throws PatternSyntaxException {
        // Matches exactly 11 digits: one of the listed three-digit prefixes followed by 8 digits.
        // For example, "13812345678" passes (138 + 8 digits), but "15412345678" fails because
        // 15[0-35-9] covers only 150–153 and 155–159.
        String telRegex = "^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";
        Pattern p1 = Pattern.compile(telRegex);
        Matcher m = p1.matcher(mobiles);
        return m.matches();
    }

    //type 1 修改 ，2 完成。
    private void setFuctionShow(int type) {
        if (type == 1) {
            mystoreInfoTitlebar.setFuctionBtnCor("修改", R.drawable.btn_red_round_back, listener);
        } else if (type == 2) {
            mystoreInfoTitlebar.setFuctionBtnCor("完成", R.drawable.btn_red_round_back, listener);
        }
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //请求接口，更新门店信息
            if (StringUtils.isBlank(storeInfoAddress.getText().toString())) {
                ToastUtils.show(MyStoreInfoActivity.this, "门店地址信息未填写");
                return;
            }
            if (StringUtils.isBlank(storeInfoPhone.getText().toString())) {
                ToastUtils.show(MyStoreInfoActivity.this, "门店电话信息未填写");
                return;
            }
            if (StringUtils.isBlank(mystore_instro.getText().toString())) {
                ToastUtils.show(MyStoreInfoActivity.this, "门店介绍信息未填写");
                return;
            }
            // The format check comes after the blank check, so an empty phone gets the "not
            // filled" message rather than the format error.
            if (!isChinaPhoneLegal(storeInfoPhone.getText().toString())) {
                ToastUtils.show(MyStoreInfoActivity.this, "手机信息错误");
                return;
            }
            // The dialog stays up until one of the two callbacks dismisses it.
            mProgressDialog.show();
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", storeInfoName.getText().toString());
            map.put("address", storeInfoAddress.getText().toString());
            map.put("phone", storeInfoPhone.getText().toString());
            map.put("introduction", mystore_instro.getText().toString());
            // When a record was loaded, its id is sent as text, so a store whose id is 0 sends
            // "0".
            if (mMyStoreInfo != null) {
                map.put("id", String.valueOf(mMyStoreInfo.getId()));
            }
            MyStoreManager.UpdateStoreInfo(map, new RequestListener<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.show(s);
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // After the success toast the title-bar button and the layout are disabled,
                    // and then the activity finishes.
                    mystoreInfoTitlebar.setFuctionBtnCorClick(false, R.color.category_divider_color);
                    mystoreInfoLinear.setEnabled(false);
                    mystoreInfoLinear.setClickable(false);
                    mystoreInfoLinear.setFocusableInTouchMode(false);
                    finish();
                }

                @Override
                public void onFailed(int code, String msg) {
                    // On failure the form and the button stay as they were, so the user can edit
                    // the fields and tap again.
                    ToastUtils.show(msg);
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    };
}
