/*
 * Login screen. It restores the last user name, and the remembered password if one is stored, from
 * preferences. It checks that neither field is blank and then calls LoginManager.loginWithCookie.
 * On success it stores the password only if the remember box is checked, and it starts a member
 * info request that caches store details. It then opens the first-login web page when activeFlag
 * is 0, or MemberMainActivity otherwise. While a login is pending, the button's click listener is
 * detached; setOnClickListener reattaches it after a failure or a first login. Back sends the user
 * to the home screen instead of closing the activity.
 */
package com.ralsatix.mendian.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.manager.LoginManager;
import com.ralsatix.mendian.model.LoginData;
import com.ralsatix.mendian.model.MemberStoreInfo;
import com.ralsatix.mendian.model.StoreBusiness;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.web.FirstActionActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    public static final int REGISTER_CODE = 101;

    /**
     * Static handle to the live instance: set in onCreate and nulled in onDestroy, so any reader
     * must expect null.
     */
    public static LoginActivity sInstance;

    private EditText mUserName, mPassWord;
    private CheckBox mChecked;
    private View mProgressbar;
    private View mLoginBt;
    /**
     * mAccount and mPwd are captured on each login click and read later by the callbacks;
     * remenberPd saves mPwd.
     */
    private String mAccount;
    private String mPwd;
    private TextView mEntryTextView;
    private View btRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        // initView must run first because echo, closeFocuse, initLogin and setOnClickListener all
        // use the view fields it assigns.
        initView();
        echo();
        closeFocuse();
        initLogin();
        setOnClickListener();
    }

    /**
     * Refills the fields from the last saved name and remembered password. A stored password also
     * ticks the checkbox, so the next successful login keeps it stored.
     */
    private void echo() {
        String old_user_name = PreferencesUtils.getString("UserName", "");
        String old_user_pd = PreferencesUtils.getString("remenber_pass_word", "");
        if (StringUtils.isNotBlank(old_user_name)) {
            mUserName.setText(old_user_name);
        }
        if (StringUtils.isNotBlank(old_user_pd)) {
            mChecked.setChecked(true);
            mPassWord.setText(old_user_pd);
        }
    }

    private void initView() {
        mUserName = (EditText) findViewById(R.id.editTextUName);
        mPassWord = (EditText) findViewById(R.id.editTextPwd);
        // Hints stored in preferences replace the layout hints only when they are not blank.
        String passWordText = PreferencesUtils.getString(this, "login_password_text", "");
        String userText = PreferencesUtils.getString(this, "login_user_text", "");
        mUserName.setHintTextColor(getResources().getColor(R.color.login_hint_text));
        mPassWord.setHintTextColor(getResources().getColor(R.color.login_hint_text));
        if (StringUtils.isNotBlank(userText)) {
            mUserName.setHint(userText);
        }
        if (StringUtils.isNotBlank(passWordText)) {
            mPassWord.setHint(passWordText);
        }
        mEntryTextView = (TextView) findViewById(R.id.buttonLoginText);
        mChecked = (CheckBox) findViewById(R.id.remenber_pd_cb);
        mProgressbar = findViewById(R.id.progressbar_login);
        mLoginBt = findViewById(R.id.buttonLogin);
        btRegister = findViewById(R.id.tv_register);
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirstActionActivity.startActivity(LoginActivity.this, HttpConstants.STORE_REGISTER);
            }
        });


    }

    private View viewContainer;

    /**
     * Touching the container while the input method is active for either field moves focus to the
     * container and hides the keyboard. Returning false leaves the touch unconsumed, so other
     * handling still happens.
     */
    private void closeFocuse() {
        viewContainer = findViewById(R.id.login_container);
        viewContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive(mUserName) || imm.isActive(mPassWord)) {
                    // The container has to be focusable, including in touch mode, before
                    // requestFocus can take focus away from the EditTexts.
                    viewContainer.setFocusable(true);
                    viewContainer.setFocusableInTouchMode(true);
                    viewContainer.requestFocus();
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    manager.hideSoftInputFromWindow(mUserName.getWindowToken(), 0); //强制隐藏键盘
                    manager.hideSoftInputFromWindow(mPassWord.getWindowToken(), 0); //强制隐藏键盘
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sInstance = null;
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen and does not finish this activity, so the login screen stays
        // in the background.
        goHome();
    }

    private void goHome() {
        Intent backHome = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK lets the launcher start in its own task.
        backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backHome.addCategory(Intent.CATEGORY_HOME);
        startActivity(backHome);
    }

    private void initLogin() {
        // The clear buttons are final so the anonymous listeners below can capture them.
        final ImageButton delNameButton = (ImageButton) findViewById(R.id.imagetBtnUname);
        final ImageButton delPwdButton = (ImageButton) findViewById(R.id.imagetBtnPwd);

        delNameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mUserName.setText(null);
            }
        });

        // The clear button is hidden when the field loses focus and shown on focus only if text is
        // present; the watcher below keeps it in step while typing.
        mUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    delNameButton.setVisibility(View.GONE);
                } else {
                    String username = mUserName.getText().toString();
                    if (!StringUtils.isBlank(username)) {
                        delNameButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = s.toString();
                if (!StringUtils.isBlank(username)) {
                    delNameButton.setVisibility(View.VISIBLE);
                } else {
                    delNameButton.setVisibility(View.GONE);
                }
            }

        });

        delPwdButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPassWord.setText(null);
            }
        });
        mPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (!StringUtils.isBlank(password)) {
                    delPwdButton.setVisibility(View.VISIBLE);
                } else {
                    delPwdButton.setVisibility(View.GONE);
                }
            }
        });
        // Same focus rule for the password clear button as for the name field.
        mPassWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    delPwdButton.setVisibility(View.GONE);
                } else {
                    String password = mPassWord.getText().toString();
                    if (!StringUtils.isBlank(password)) {
                        delPwdButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setOnClickListener() {
        // Null checks guard against layouts that lack the login button or the forgot-password
        // link.
        if (mLoginBt != null) {
            mLoginBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mAccount = mUserName.getText().toString();
                    mPwd = mPassWord.getText().toString();
                    // The account is checked first, so when both fields are empty only the account
                    // message appears.
                    if (StringUtils.isBlank(mAccount)) {
                        ToastUtils.show(LoginActivity.this, "账号不能为空");
                    } else if (StringUtils.isBlank(mPwd)) {
                        ToastUtils.show(LoginActivity.this, "密码不能为空");
                    } else {
                        // Detaching the listener makes repeated taps do nothing while the request
                        // is pending.
                        mLoginBt.setOnClickListener(null);
                        // The name is saved before the request, so it is restored on the next
                        // launch even if login fails.
                        YApplication.getInstance().userName = mAccount;
                        PreferencesUtils.saveString("UserName", mAccount);
                        cancelProgressBar();
                        LoginManager.loginWithCookie(mAccount, mPwd, new RequestListener<LoginData>() {
                            @Override
                            public void onSuccess(LoginData loginData) {
                                int activeFlag = loginData.getData().getActiveFlag();
                                // The password is saved or cleared only after a successful login,
                                // according to the checkbox at that moment.
                                remenberPd();
                                cancelProgressBar();
                                YApplication.getInstance().userName = mAccount;
                                PreferencesUtils.saveString("UserName", mAccount);

                                // The code below does not wait for this result. Store fields are
                                // saved only if onSuccess runs with a non-null StoreBusiness; a
                                // failure just shows the server message.
                                AccountManager.getMemberUserInfo(new RequestListener<MemberStoreInfo>() {
                                    @Override
                                    public void onSuccess(MemberStoreInfo userData) {
                                        StoreBusiness storeBusiness = userData.getStoreBusiness();
                                        if (storeBusiness != null) {
                                            PreferencesUtils.saveString("business_number", storeBusiness.getBusinessNumber());
                                            PreferencesUtils.saveString("store_id", storeBusiness.getId());
                                            PreferencesUtils.saveString("store_phone_number", storeBusiness.getPhoneNumber());
                                            LogUtils.e("business_number", storeBusiness.getBusinessNumber());
                                            LogUtils.e("business_id", storeBusiness.getId());
                                            LogUtils.e("business_phone", storeBusiness.getPhoneNumber());
                                        }
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        ToastUtils.show(LoginActivity.this, msg);
                                    }
                                });

                                // With activeFlag 0, the first-login page opens and this screen
                                // stays open with the button re-enabled. Any other value opens the
                                // main screen and finishes this one.
                                if (activeFlag == 0) {//首次登陆
                                    FirstActionActivity.startActivity(LoginActivity.this, HttpConstants.FIRST_LOGIN);

                                    cancelProgressBar();
                                    setOnClickListener();
                                } else {
                                    ToastUtils.show(LoginActivity.this, "登录成功");
                                    startActivity(new Intent(LoginActivity.this, MemberMainActivity.class));
                                    finish();
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String msg) {
                                // Clears the stored cookie, restores the button text and
                                // reattaches the click listeners so the user can retry.
                                PreferencesUtils.saveString("cookie", "");
                                cancelProgressBar();
                                ToastUtils.show(LoginActivity.this, "登录失败");
                                setOnClickListener();
                            }
                        });
                        // Keyboard hiding and the spinner follow right after the request is
                        // issued.
                        hideSoftKeyboard();
                        showProgressBar();
                    }
                }
            });
        }
        TextView textForgot = (TextView) findViewById(R.id.textForgot);
        if (textForgot != null) {
            textForgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                }
            });
        }
    }


    // 记住密码
    private void remenberPd() {
        // An unchecked box stores an empty string, which echo treats as nothing to restore.
        if (mChecked.isChecked()) {
            PreferencesUtils.saveString("remenber_pass_word", mPwd);
        } else {
            PreferencesUtils.saveString("remenber_pass_word", "");
        }
    }

    /**
     * Swaps the login button's text for the spinner; cancelProgressBar below reverses it.
     */
    public void showProgressBar() {
        mEntryTextView.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
    }

    public void cancelProgressBar() {
        mEntryTextView.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
    }
}
