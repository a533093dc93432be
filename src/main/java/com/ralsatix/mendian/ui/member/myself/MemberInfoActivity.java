/*
 * Runs a store-authentication screen that either shows an audit status (in review or not passed)
 * or walks the user through a two-step form. Step one collects the purchaser name, store name, a
 * province/city/area address, a detail address, an optional recommender phone and at least three
 * photos. Changes to the name, store name, detail address, address and photos are saved into
 * preferences as JSON as they happen. Step two collects ids from five choice grids. On final
 * submit, each photo that is not already an http URL is uploaded to OSS under a random key; once
 * the last upload succeeds, the new and existing URLs are joined into one comma list and sent with
 * the form. The type field decides what initView builds, and getStoreInfo can switch it to the
 * form after loading server data.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.NormalBean;
import com.ralsatix.mendian.model.StoreAccept;
import com.ralsatix.mendian.model.StoreAuthentication;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.address.AddressPickerDialog;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.photo.ImageWithPlusAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.ListUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PictureUtil;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MemberInfoGridView;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.iwf.photopicker.utils.ImageCaptureManager;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MemberInfoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.member_info_bar)
    TitleBar mTitleBar;
    // 审核类型: 1:审核中，2:未通过，3:空档案
    public static final String SHOW_TYPE = "show_type";
    /**
     * Decides what initView builds. setNotPassData and getStoreInfo reassign it to
     * FILL_IN_INFORMATION before rebuilding the view.
     */
    private int type;
    public static final String SHOW_TIPS = "show_tips";
    private String tips;
    public static final String PHONE_NUMBER = "phone_number";
    /**
     * Taken from AccountManager in onCreate rather than from the intent. A blank value makes
     * setNotPassData skip the server lookup.
     */
    private String phoneNumber;
    // 审核类型
    public static final int IN_AUDIT = 1;
    public static final int NOT_PASS = 2;
    public static final int FILL_IN_INFORMATION = 3;

    @Bind(R.id.member_info_empty_layout)
    LinearLayout mEmptyLayout;
    @Bind(R.id.member_info_empty_img)
    ImageView mEmptyImg;
    @Bind(R.id.member_info_empty_text)
    TextView mEmptyText;
    @Bind(R.id.member_info_scroll)
    ScrollView mScrollView;
    //    推荐人手机号
    @Bind(R.id.member_info_recommender_phone)
    EditText mRecommenderPhone;
    @Bind(R.id.member_info_name)
    EditText mEditStoreName;
    @Bind(R.id.member_info_province)
    TextView mInfoProvince;
    @Bind(R.id.member_info_city)
    TextView mInfoCity;
    @Bind(R.id.member_info_area)
    TextView mInfoArea;
    @Bind(R.id.member_info_address_detail)
    EditText mAddressDetail;
    @Bind(R.id.member_info_person_name)
    EditText mEditName;
    /**
     * The address parts start as empty strings. The picker overwrites all three, and keepOneData
     * reloads them from the text views before the submit.
     */
    private String mAreaName = "";
    private String mCityName = "";
    private String mProvinceName = "";
    /**
     * Snapshots of the step-one inputs taken by keepOneData. commitData builds the request from
     * these fields rather than from the views, so they hold whatever passed validation when step
     * one was last completed.
     */
    private String mName;
    private String mStoreName;
    private String mRphoneNumber;
    // 商铺地址详细
    private String mAddressDetailInfo;


    @Bind(R.id.member_info_grid_view)
    MyGridView mGridView;

    /**
     * OSS keys of the current upload batch. Each upload callback compares the list it captured
     * with this one, so replacing or nulling it makes callbacks from an earlier batch do nothing.
     */
    private ArrayList<String> mPhotoUrlList;
    private OSSClient mOss;
    /**
     * Number of successful uploads in the current batch. Every change to it happens inside a block
     * synchronized on the activity, because the OSS callbacks run asynchronously.
     */
    private int mNum;
    private ProgressDialog mSendProgressDialog;
    private MyImageAdapter myImageAdapter;
    /**
     * Upper limit on photos. It is passed to the adapter and checked again in photoGraph before
     * the camera is launched.
     */
    private int mMaxNum = 10;
    private ImageCaptureManager captureManager;
    private AddressPickerDialog mPickerDialog;
    @Bind(R.id.member_info_submit)
    TextView mSubmit;
    @Bind(R.id.member_info_left_button)
    TextView mLeftButton;
    /**
     * Local draft that the text watchers, the address picker and photo changes update, and that
     * keepToPreferences saves. It is a separate object from the one commitData sends.
     */
    private StoreAccept mStoreAccept;
    private LayoutInflater mInflater;
    @Bind(R.id.member_info_one_step_layout)
    LinearLayout mOneStepLayout;
    @Bind(R.id.member_info_base_step)
    ImageView mBaseStepImg;
    @Bind(R.id.member_info_step_one)
    ImageView mOneStepImg;
    @Bind(R.id.member_info_step_two)
    ImageView mTwoStepImg;
    @Bind(R.id.member_info_two_step_layout)
    LinearLayout mTwoStepLayout;
    private static final int ONE_STEP = 1;
    private static final int TWO_STEP = 2;
    /**
     * Current form step, either ONE_STEP or TWO_STEP. back, the submit listener and initStepView
     * all branch on it.
     */
    private int STEP = ONE_STEP;
    /**
     * Photo URLs that already start with http, which are reused without uploading. upLoadData
     * rebuilds it on each submit, and addOldPhoto appends these URLs after the new ones.
     */
    private ArrayList<Object> mOldPhoto;
    @Bind(R.id.member_info_style_grid_view)
    MemberInfoGridView mStyleGridView;
    /**
     * Option lists from the server, set by initGridLayout. getSelectIndex maps saved ids to
     * positions within these lists.
     */
    private List<NormalBean> mStyleList;
    /**
     * Selection string read from the style grid by keepTwoData and passed unchanged to commitData,
     * as are the four other id fields below.
     */
    private String mStyleIds;

    @Bind(R.id.member_info_grade_grid_view)
    MemberInfoGridView mGradeGridView;
    private List<NormalBean> mGradeList;
    private String mGradeIds;

    @Bind(R.id.member_info_age_grid_view)
    MemberInfoGridView mAgeGridView;
    private List<NormalBean> mAgeList;
    private String mAgeIds;

    @Bind(R.id.member_info_area_grid_view)
    MemberInfoGridView mAreaGridView;
    private List<NormalBean> mAreaList;
    private String mAreaIds;

    @Bind(R.id.member_info_channel_grid_view)
    MemberInfoGridView mChannelGridView;
    private List<NormalBean> mChannelList;
    private String mChannelIds;

    private Dialog mDialog;
    // 判断是否上传成功
    private boolean uploadSuccess;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);
        // type decides whether the server lookup starts here. For the in-review state it never
        // starts, and for the not-passed state it waits until the user chooses to edit.
        type = getIntent().getIntExtra(SHOW_TYPE, FILL_IN_INFORMATION);
        phoneNumber = AccountManager.getUserPhone();
        if (type == FILL_IN_INFORMATION) {
            // getStoreInfo is asynchronous, so its callback can arrive after initView below has
            // built the form. Because type is already FILL_IN_INFORMATION, the callback then only
            // fills the choice grids.
            getStoreInfo();
        }
        mTitleBar.setTitle("店铺认证");
        mTitleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mInflater = LayoutInflater.from(this);
        mStoreAccept = new StoreAccept();
        myImageAdapter = new MyImageAdapter(this, mMaxNum);
        mGridView.setNumColumns(3);
        mGridView.setAdapter(myImageAdapter);
        captureManager = new ImageCaptureManager(this);
        // The progress dialog must exist before initClick, which attaches the dismiss listener
        // that re-enables submit.
        mSendProgressDialog = DialogUtil.getCommonProgressDialog(this, "上传中...", true);
        initView();
        initClick();
        // mOss is used only by uploadImage after a submit, so creating it last still has it ready
        // before any upload can start.
        initOSS();
    }

    /**
     * 返回
     */
    private void back() {
        // On step two, the back arrow and the back key return to step one and keep the typed
        // values. On step one they close the screen.
        if (STEP == TWO_STEP) {
            STEP = ONE_STEP;
            initStepView();
        } else {
            finish();
        }
    }

    /**
     * 控制步骤页面显示类型
     */
    private void initStepView() {
        // Re-enables submit because each step change follows a submit click that disabled it.
        mSubmit.setEnabled(true);
        switch (STEP) {
            // 第一步
            case ONE_STEP:
                mBaseStepImg.setImageResource(R.drawable.one_step_info);
                mOneStepImg.setImageResource(R.drawable.step_choose);
                mTwoStepImg.setImageResource(R.drawable.step_normal);
                mOneStepLayout.setVisibility(View.VISIBLE);
                mTwoStepLayout.setVisibility(View.GONE);
                mSubmit.setText("下一步");
                break;
            // 第二步
            case TWO_STEP:
                mBaseStepImg.setImageResource(R.drawable.two_step_info);
                mOneStepImg.setImageResource(R.drawable.step_normal);
                mTwoStepImg.setImageResource(R.drawable.step_choose);
                mOneStepLayout.setVisibility(View.GONE);
                mTwoStepLayout.setVisibility(View.VISIBLE);
                mSubmit.setText("完成认证");
                break;
            default:
                break;
        }
        // Scrolls to the top so the newly shown step starts at its first field.
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 设置保存的认证信息
     */
    private void fillData(StoreAccept storeAccept, boolean isLocal) {
        // Copies a StoreAccept into the form views. isLocal tells whether the photo entries are
        // file paths that must be checked or server URLs that are taken as they are.
        mRecommenderPhone.setText(storeAccept.getReferenceNumber());
        mEditName.setText(storeAccept.getName());
        mEditStoreName.setText(storeAccept.getStoreName());
        // City and area are set only when the province is not blank, so data without a province
        // leaves the three address views unchanged.
        if (StringUtils.isNotBlank(storeAccept.getProvince())) {
            mInfoProvince.setText(storeAccept.getProvince());
            mInfoCity.setText(storeAccept.getCity());
            mInfoArea.setText(storeAccept.getArea());
        }
        mAddressDetail.setText(storeAccept.getDetailAddress());

        // A null or empty list leaves the adapter's current photos untouched.
        List<String> imgs = storeAccept.getImgs();
        if (null != imgs && imgs.size() > 0) {
            ArrayList<String> imgList = new ArrayList<String>();
            //如果是本地数据
            if (isLocal) {
                // Local paths whose files no longer exist are dropped. For example, three saved
                // paths with one missing file leave two photos.
                for (String path : imgs) {
                    File file = new File(path);
                    if (file.exists()) {
                        imgList.add(path);
                    }
                }
            } else {
                // Server lists are used as they are. The cast requires the list to be an ArrayList
                // and throws otherwise.
                imgList = (ArrayList<String>) imgs;
            }
            myImageAdapter.setData(imgList);
        }
    }

    private void initClick() {
        // Any dismissal of the progress dialog re-enables submit, whether it follows a successful
        // commit, a failed commit or a failed upload.
        mSendProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mSubmit.setEnabled(true);
            }
        });
        mInfoProvince.setOnClickListener(this);
        mInfoCity.setOnClickListener(this);
        mInfoArea.setOnClickListener(this);
        // Only these three fields are watched. The recommender phone is not, so it never enters
        // the saved draft.
        textchangListener(mEditName);
        textchangListener(mEditStoreName);
        textchangListener(mAddressDetail);
    }

    private void textchangListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The view id picks which draft field receives the trimmed text. Each keystroke
                // then rewrites the whole draft JSON in preferences.
                String trim = editable.toString().trim();
                switch (editText.getId()) {
                    case R.id.member_info_person_name:
                        mStoreAccept.setName(trim);
                        break;
                    case R.id.member_info_name:
                        mStoreAccept.setStoreName(trim);
                        break;
                    case R.id.member_info_address_detail:
                        mStoreAccept.setDetailAddress(trim);
                        break;
                }
                keepToPreferences();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // All three address views open the same picker, so tapping city or area reselects the
        // whole address.
        switch (view.getId()) {
            case R.id.member_info_area:
            case R.id.member_info_city:
            case R.id.member_info_province:
                showAddressDialog();
                break;

        }
    }

    private void showAddressDialog() {
        // A new dialog is created on each tap and kept in mPickerDialog so the callback can
        // dismiss it.
        mPickerDialog = new AddressPickerDialog(this, new AddressPickerDialog.OnSelectedListener() {
            @Override
            public void setAddress(String province, String provinceCode,String city, String cityCode,String region, String regionCode) {
                mProvinceName = province;
                mCityName = city;
                mAreaName = region;
                mPickerDialog.dismiss();
                // 区县为空时使用城市名
                if (StringUtils.isBlank(mAreaName)) {
                    mAreaName = mCityName;
                }
                keepAddress(mProvinceName, mCityName, mAreaName);
            }
        });
        mPickerDialog.show();
    }

    /**
     * 保存地址到textview
     */
    private void keepAddress(String mProvinceName, String mCityName, String mAreaName) {
        // The parameters shadow the fields of the same names. The picked values go to both the
        // views and the draft, and the draft is then saved.
        mInfoProvince.setText(mProvinceName);
        mInfoCity.setText(mCityName);
        mInfoArea.setText(mAreaName);
        mStoreAccept.setProvince(mProvinceName);
        mStoreAccept.setCity(mCityName);
        mStoreAccept.setArea(mAreaName);
        keepToPreferences();
    }

    /**
     * 保存数据到本地
     */
    private void keepToPreferences() {
        // Overwrites the whole draft under one preferences key on every call, so the stored value
        // is the latest full snapshot.
        PreferencesUtils.saveString("accept_data", JSON.toJSONString(mStoreAccept));
    }

    /**
     * 初始化视图显示
     */
    private void initView() {
        // The left button is hidden first and shown again only by the two audit states.
        mLeftButton.setVisibility(View.GONE);
        switch (type) {
            // In review: the form and submit are hidden, the status layout is shown, and the left
            // button leads to the main screen. Submit stays hidden here, so its exit listener
            // cannot fire while this state is shown.
            case IN_AUDIT:
                mSubmit.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                mEmptyImg.setImageResource(R.drawable.in_audit);
                mEmptyText.setText("审核中...");
                mEmptyLayout.setVisibility(View.VISIBLE);
                mSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 审核中，返回登陆页面
                        exitLogon();
                    }
                });
                mLeftButton.setText("继续浏览");
                mLeftButton.setVisibility(View.VISIBLE);
                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 浏览进入首页
                        closeActivity(null);
                    }
                });
                break;
            // Not passed: the same status layout is shown, and the left button runs setNotPassData
            // to load the rejected data for editing.
            case NOT_PASS:
                mSubmit.setVisibility(View.GONE);
                mEmptyImg.setImageResource(R.drawable.not_pass);
                mEmptyText.setText("认证未通过");
                mScrollView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 退出
                        exitLogon();
                    }
                });
                mLeftButton.setText("修改店铺认证资料");
                mLeftButton.setVisibility(View.VISIBLE);
                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 修改店铺认证信息
                        setNotPassData();
                    }
                });

                break;
            case FILL_IN_INFORMATION:
                // Resets to step one each time the form is built, including after getStoreInfo
                // switches type.
                STEP = ONE_STEP;
                mSubmit.setVisibility(View.VISIBLE);
                // 初始化步骤布局
                initStepView();
                mEmptyLayout.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
//                  提交数据
                        mSubmit.setEnabled(false);
                        if (STEP == ONE_STEP) {
//                           保存第一步数据
                            keepOneData();
                        } else if (STEP == TWO_STEP) {
//                            保存第二步数据
                            keepTwoData();
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void exitLogon() {
        // Clears the stored cookie first. closeActivity then starts the main screen and finishes
        // this one, and the login screen opens above the main screen.
        PreferencesUtils.saveString("local_cookie", "");
        closeActivity(null);
        startActivity(new Intent(this, MemberLoginActivity.class));
    }

    /**
     * 审核失败，修改认证资料
     */
    private void setNotPassData() {
        // With no phone number there is nothing to look up, so the empty form is shown directly.
        // Otherwise the saved data is fetched from the server first.
        if (StringUtils.isBlank(phoneNumber)) {
//            未获取到手机号码，重新填写
            type = FILL_IN_INFORMATION;
            initView();
        } else {
//            获取服务器数据，再次认证
            getStoreInfo();
        }
    }

    /**
     * 获取认证信息
     */
    private void getStoreInfo() {
        // Both outcomes end with the form shown. Success fills the grids and, when the form is not
        // already showing, fills the fields from the server before switching. Failure switches to
        // the form without loading any grid options.
        AccountManager.getMemberUserInfoOfPhone(phoneNumber, new RequestListener<StoreAuthentication>() {
            @Override
            public void onSuccess(StoreAuthentication storeInfo) {
                initGridLayout(storeInfo);
                // When the form is already showing (the onCreate path), only the option grids are
                // filled, so values the user typed are not overwritten.
                if(type!=FILL_IN_INFORMATION){
                    setNetStoreData(storeInfo);
                    // type changes before initView so that the rebuild shows the form.
                    type = FILL_IN_INFORMATION;
                    initView();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                type = FILL_IN_INFORMATION;
                initView();
            }
        });
    }

    /**
     * Stores the five option lists and hands each one to its grid. The number passed is 4 for
     * channels and 5 for the others, and the boolean is false only for the area grid.
     */
    private void initGridLayout(StoreAuthentication storeInfo) {
        mStyleList = storeInfo.getStoreStyleList();
        mAreaList = storeInfo.getStoreAreaScopeList();
        mAgeList = storeInfo.getStoreAgeList();
        mChannelList = storeInfo.getPurchaseChannels();
        mGradeList = storeInfo.getPriceLevel();
        mStyleGridView.setData(5, true, mStyleList);
        mAreaGridView.setData(5, false, mAreaList);
        mAgeGridView.setData(5, true, mAgeList);
        mChannelGridView.setData(4, true, mChannelList);
        mGradeGridView.setData(5, true, mGradeList);
    }

    /**
     * Maps the server's field names onto a StoreAccept so fillData can reuse it. The photos are
     * server URLs, hence isLocal is false.
     */
    private void setNetStoreData(StoreAuthentication storeInfo) {
        if (storeInfo != null) {
            StoreAccept storeAccept = new StoreAccept();
            storeAccept.setReferenceNumber(storeInfo.getReferenceNumber());
            storeAccept.setName(storeInfo.getLegalPerson());
            storeAccept.setStoreName(storeInfo.getBusinessName());
            storeAccept.setProvince(storeInfo.getProvince());
            storeAccept.setCity(storeInfo.getCity());
            storeAccept.setArea(storeInfo.getCounty());
            storeAccept.setDetailAddress(storeInfo.getBusinessAddress());
            storeAccept.setImgs(storeInfo.getQualificationProofImages());
            fillData(storeAccept, false);

            // The option lists must already be set, which holds because getStoreInfo calls
            // initGridLayout before this method.
            mStyleGridView.setSelect(getSelectIndex(mStyleList, storeInfo.getChoosedStoreStyle()));
            mAreaGridView.setSelect(getSelectIndex(mAreaList, storeInfo.getChoosedStoreAreaScope()));
            mAgeGridView.setSelect(getSelectIndex(mAgeList, storeInfo.getChoosedStoreAge()));
            mChannelGridView.setSelect(getSelectIndex(mChannelList, storeInfo.getPurchaseChannelSelected()));
            mGradeGridView.setSelect(getSelectIndex(mGradeList, storeInfo.getPriceLevelSelected()));
        }
    }

    /**
     * Shared result list that getSelectIndex clears and refills on each call, so every returned
     * list is this same object.
     */
    List<Integer> selectIndexList = new ArrayList<>();

    /**
     * Turns the chosen ids into positions in mList. Each id is matched with equals against getId,
     * the first match wins, and an id with no match is skipped. For example, chosen ids 3 and 7
     * against options with ids 1, 3 and 5 give [1]. A blank id string, or a null or empty list,
     * gives an empty result.
     */
    private List<Integer> getSelectIndex(List<NormalBean> mList, String chooseIdStr) {
        selectIndexList.clear();
        if (StringUtils.isNotBlank(chooseIdStr) && null != mList && mList.size() > 0) {
            List<String> chooseList = ListUtils.strFormatStrList(chooseIdStr);
            for (int i = 0; i < chooseList.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (chooseList.get(i).equals(mList.get(j).getId())) {
                        selectIndexList.add(j);
                        break;
                    }
                }

            }
        }
        return selectIndexList;
    }

    /**
     * Checks step one in form order and stops at the first problem with a toast and focus on that
     * field. Only when every check passes does it move to step two, keeping the values it read in
     * the fields.
     */
    private void keepOneData() {
        mName = getViewText(mEditName);
        if (StringUtils.isBlank(mName)) {
            ToastUtils.show(this, "服装店采购人姓名不能为空");
            getFocus(mEditName);
            return;
        }
        mStoreName = getViewText(mEditStoreName);
        if (StringUtils.isBlank(mStoreName)) {
            ToastUtils.show(this, "服装店门头名称不能为空");
            getFocus(mEditStoreName);
            return;
        }
        // The province view counts as empty when it is blank or still shows the placeholder 省. In
        // that case the picker is opened directly instead of focusing a text field.
        if (StringUtils.isBlank(getViewText(mInfoProvince)) || "省".equals(getViewText(mInfoProvince))) {
            ToastUtils.show(this, "门店地址不能为空");
            mSubmit.setEnabled(true);
            mScrollView.smoothScrollTo(0, 0);
            mInfoProvince.performClick();
            return;
        }
        // City and area get no checks of their own, since the picker sets all three together.
        mProvinceName = getViewText(mInfoProvince);
        mCityName = getViewText(mInfoCity);
        mAreaName = getViewText(mInfoArea);
        mAddressDetailInfo = getViewText(mAddressDetail);
        if (StringUtils.isBlank(mAddressDetailInfo)) {
            ToastUtils.show(this, "联系地址不能为空");
            getFocus(mAddressDetail);
            return;
        }
        mRphoneNumber = getViewText(mRecommenderPhone);
        // The recommender phone is optional: blank passes, but any text must pass isMobilePhone.
        if (StringUtils.isNotBlank(mRphoneNumber) && !StringUtils.isMobilePhone(mRphoneNumber)) {
            ToastUtils.show("请输入正确手机号");
            getFocus(mRecommenderPhone);
            return;
        }
        // 至少需要3张图片
        if (myImageAdapter.getList() == null || myImageAdapter.getList().size() <= 2) {
            ToastUtils.show(this, "请至少上传3张图");
            mSubmit.setEnabled(true);
            return;
        }
        STEP = TWO_STEP;
        initStepView();
    }

    /**
     * 第二步数据不为空保存到服务器
     */
    private void keepTwoData() {
        // Each grid must have a selection. The checks run in order, and the first blank one stops
        // with a toast and re-enables submit.
        mStyleIds = mStyleGridView.getCheckIds();
        if (StringUtils.isBlank(mStyleIds)) {
            ToastUtils.show("请选择女装风格");
            mSubmit.setEnabled(true);
            return;
        }
        mAreaIds = mAreaGridView.getCheckIds();
        if (StringUtils.isBlank(mAreaIds)) {
            ToastUtils.show("请选择店铺面积");
            mSubmit.setEnabled(true);
            return;
        }
        mAgeIds = mAgeGridView.getCheckIds();
        if (StringUtils.isBlank(mAgeIds)) {
            ToastUtils.show("请选择店铺年龄定位");
            mSubmit.setEnabled(true);
            return;
        }
        mChannelIds = mChannelGridView.getCheckIds();
        if (StringUtils.isBlank(mChannelIds)) {
            ToastUtils.show("请选择进货渠道");
            mSubmit.setEnabled(true);
            return;
        }
        mGradeIds = mGradeGridView.getCheckIds();
        if (StringUtils.isBlank(mGradeIds)) {
            ToastUtils.show("请选择价格档次");
            mSubmit.setEnabled(true);
            return;
        }
        // Uploading starts only after all five selections pass. The ids stay in fields for
        // commitData.
        upLoadData();
    }


    private void upLoadData() {
        // Showing the progress dialog first means that its later dismissal is what re-enables
        // submit.
        mSendProgressDialog.show();
        // A new list starts a new batch. Callbacks from an earlier batch still hold the old list
        // and are ignored.
        synchronized (this) {
            mNum = 0;
            mPhotoUrlList = new ArrayList<>();
        }
        List<String> list = myImageAdapter.getList();
        mOldPhoto = new ArrayList<>();
        // Each photo is either kept as an existing http URL or given a new random .jpg key and
        // uploaded. Uploads start in list order but can finish in any order.
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i);
            if (path.startsWith("http")) {// 服务器数据，不需要上传
                mOldPhoto.add(path);
            } else {
//                新添加图片上传
                String fileKey = UUID.randomUUID().toString() + ".jpg";
                // The key is added before its upload starts, so the final URL order follows the
                // list order, not the order in which uploads complete.
                mPhotoUrlList.add(fileKey);
                uploadImage(fileKey, path);
            }
        }
//        没有上传图片，直接请求认证
        if (mPhotoUrlList.size() < 1) {
            String imageUrl = addOldPhoto("");
            commitData(imageUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // After a successful submit, back leaves for the main screen and dismisses the success
        // dialog if its button already stored it. Otherwise back behaves like the title bar's back
        // arrow.
        if (uploadSuccess) {
            //  上传成功，回到首页页面
            closeActivity(mDialog);
        } else {
            back();
        }
    }

    /**
     * 提交认证信息
     */
    private void commitData(String imageUrl) {
        // The request is built from the snapshot fields and the joined image string, not from
        // mStoreAccept.
        StoreAccept storeAccept = new StoreAccept(mRphoneNumber,mName, mStoreName, mProvinceName, mCityName, mAreaName, imageUrl, mStyleIds, mAreaIds, mAgeIds, mChannelIds, mGradeIds, mAddressDetailInfo);
        AccountManager.submitMemberInfo(storeAccept, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                mSendProgressDialog.dismiss();
                // Set before the success dialog appears, so any back press from now on goes to the
                // main screen.
                uploadSuccess = true;
                mTitleBar.setTitle("提交成功");
                DialogUtil.showEditPromptDialog(MemberInfoActivity.this, false, "店铺资料提交成功", "将会在1-3个工作日内审核，\n请耐心等候。", "继续浏览", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                            mDialog=dialog;
                            MemberInfoActivity.this.closeActivity(dialog);
                    }
                });
                // 清除掉本地缓存文件
                AccountManager.logoutAcceptData();
                EventBus.getDefault().post(new MessageEvent(8001));
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the progress dialog closes, which re-enables submit, and the server's
                // message is shown. The form stays on step two with its values.
                mSendProgressDialog.dismiss();
                ToastUtils.show(MemberInfoActivity.this, msg);
            }
        });

    }

    /**
     * Starts the main screen before finishing this one. dialog is null when called from the
     * in-review button or from exitLogon.
     */
    private void closeActivity(Dialog dialog) {
        startActivity(new Intent(this, MemberMainActivity.class));
        if (null != dialog) {
            dialog.dismiss();
        }
        finish();
    }


    private void uploadImage(String filekey, String filePath) {
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, filekey, filePath);
        // The list captured here marks which submit this upload belongs to.
        final ArrayList<String> batch = mPhotoUrlList;
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                synchronized (MemberInfoActivity.this) {
                    // A callback from a superseded or failed batch returns without counting.
                    if (batch != mPhotoUrlList) {
                        return;
                    }
                    mNum++;
                    // The batch is complete when the success count equals the number of non-http
                    // photos. For example, five photos with two URLs need three successes. The
                    // target is computed from the adapter's current list at callback time.
                    if (mNum == (myImageAdapter.getList().size() - mOldPhoto.size())) {
                        // URLs are built from the keys in batch order, and the reused URLs are
                        // appended after them.
                        String imageUrl = generateImageUrl(mPhotoUrlList);
                        imageUrl = addOldPhoto(imageUrl);
                        commitData(imageUrl);
                        mNum = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The first failure of a submit resets the count, drops its keys and closes the
                // progress dialog, which re-enables submit.
                synchronized (MemberInfoActivity.this) {
                    if (batch == mPhotoUrlList) {
                        mNum = 0;
                        mPhotoUrlList = null;
                        mSendProgressDialog.dismiss();
                    }
                }
                // Only one of the two exception arguments may be set, so each is checked
                // separately.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();

                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

            }
        });
    }

    /**
     * Appends the reused URLs after url, adding a separating comma only when url is not blank. For
     * example, a with old [b, c] gives a,b,c, and an empty url with [b] gives b. With no old
     * photos, url is returned unchanged.
     */
    private String addOldPhoto(String url) {
        StringBuffer sb = new StringBuffer(url);
        if (mOldPhoto != null && mOldPhoto.size() > 0) {
            if (StringUtils.isNotBlank(url)) {
                sb.append(",");
            }
            for (int i = 0; i < mOldPhoto.size(); i++) {
                sb.append(mOldPhoto.get(i));
                if (i != mOldPhoto.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Prefixes each key with OSSConstants.IMG_SERVICE and a slash and joins the results with
     * commas. For example, keys k1 and k2 give IMG_SERVICE/k1,IMG_SERVICE/k2. A null or empty list
     * gives the empty string.
     */
    private String generateImageUrl(List<String> mPhothList) {
        if (mPhothList == null || mPhothList.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mPhothList.size(); i++) {
            sb.append(OSSConstants.IMG_SERVICE + "/" + mPhothList.get(i));
            if (i != mPhothList.size() - 1) {
                sb.append(",");
            }
        }
        LogUtils.e("imageUrl", sb.toString());
        return sb.toString();
    }


    /**
     * 跳转获取到焦点
     */
    private void getFocus(EditText editText) {
        // Re-enables submit because it is called only from a failed step-one check. It then
        // scrolls to the top, makes the field focusable, focuses it and asks the input method to
        // show the keyboard.
        mSubmit.setEnabled(true);
        mScrollView.smoothScrollTo(0, 0);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setCursorVisible(true);
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);

    }

    /**
     * 控件值
     */

    private String getViewText(TextView textView) {
        // Returns the trimmed text, so a field holding only spaces counts as blank in the checks.
        return textView.getText().toString().trim();
    }

    /**
     * Photo grid adapter whose entries are either http URLs or local file paths. Photo cells are
     * filled by fillImageData, and the add cell is wired in fillPlusData.
     */
    class MyImageAdapter extends ImageWithPlusAdapter<String> {
        public MyImageAdapter(Context context, int maxImageNum) {
            super(context, maxImageNum);
        }

        @Override
        protected void fillImageData(View convertView, final String imgUrl, final int position) {
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_imagewithplus_img_content);
            Uri uri = null;
            // http entries load from the network. Local paths go through the app's FileProvider
            // authority on API 24 and above, and older versions use a plain file URI.
            if (imgUrl.startsWith("http")) {
                uri = Uri.parse(imgUrl);
            } else {
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(), "com.ralsatix.mendian.fileprovider", new File(imgUrl));
                } else {
                    uri = Uri.fromFile(new File(imgUrl));
                }
            }

            Glide.with(MemberInfoActivity.this).load(uri).into(imageView);
            final View deleteView = convertView.findViewById(R.id.item_imagewithplus_img_delete);
            // The delete handler keeps the position from when the cell was filled. The size check
            // skips the removal if the list has since become too short for that position.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showMemberNormalDialog(MemberInfoActivity.this, "删除后将无法恢复", "确定删除吗？", "确定", new DialogUtil.PositiveListener() {
                        @Override
                        public void OnPositiveClick(Dialog dialog) {
                            if (null != myImageAdapter.getList() && myImageAdapter.getList().size() > position) {
                                myImageAdapter.getList().remove(position);
                            }
                            notifyDataSetChanged();
                            dialog.dismiss();
                            // After a removal, the draft's photo list is updated and saved, so the
                            // stored copy matches the grid.
                            mStoreAccept.setImgs(myImageAdapter.getList());
                            keepToPreferences();

                        }
                    }, "取消", new DialogUtil.NegativeListener() {
                        @Override
                        public void OnNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

        @Override
        protected void fillPlusData(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the add cell goes through the permission check before any camera
                    // launch.
                    methodRequiresTwoPermission();
                }
            });
        }

        @Override
        protected int getPlusLayoutId() {
            return R.layout.item_imagewithplus_plus;
        }

        @Override
        protected int getImageLayoutId() {
            return R.layout.item_imagewithplus_img;
        }
    }

    private static final int RP_CAMERA_AND_STORAGE = 10;

    /**
     * Asks for camera and storage together. If both are already held, the camera opens at once;
     * otherwise the outcome arrives through onPermissionsGranted or onPermissionsDenied.
     */
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            photoGraph();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限", RP_CAMERA_AND_STORAGE, perms);
        }
    }


    private void photoGraph() {
        // Opens the camera only while fewer than mMaxNum photos are held. With ten photos the tap
        // does nothing.
        if (myImageAdapter.getList() == null || mMaxNum > myImageAdapter.getList().size()) {
            try {
                Intent intent = captureManager.dispatchTakePictureIntent();
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A cancelled capture is not RESULT_OK, so it adds nothing.
            if (resultCode == RESULT_OK) {
                // The capture manager keeps the path of the photo it last dispatched, and that
                // path is read after the photo is added to the gallery.
                captureManager.galleryAddPic();
                String path = captureManager.getCurrentPhotoPath();
                if (StringUtils.isNotBlank(path)) {
                    try {
                        // If compression throws or yields no file, the uncompressed original is
                        // used instead.
                        String s = compressPhoto(path);
                        addPhone(StringUtils.isNotBlank(s) ? s : path);
                    } catch (Exception e) {
                        addPhone(path);
                    }
                }
            }
        }
    }


    /**
     * Writes a resized, rotation-corrected copy to a path from FileUtils and returns that path. It
     * returns an empty string when the save reports failure or no file exists at that path.
     */
    private String compressPhoto(String path) {
        String GalPicPath = FileUtils.getSavePicPath();
        Bitmap bitmap = PictureUtil.compressSizeImage(path);
        boolean isSave = FileUtils.saveBitmap(PictureUtil.reviewPicRotate(bitmap, path), GalPicPath);
        File file = new File(GalPicPath);
        if (file.exists() && isSave) {
            return GalPicPath;
        } else {
            return "";
        }
    }


    private void addPhone(String path) {
        ArrayList<String> photos = new ArrayList<>();
        // Integer.MIN_VALUE for both sizes asks Glide for the original size. The load is
        // asynchronous and only warns: an image 300 pixels wide or narrower still stays in the
        // list, and a toast suggests at least 800.
        Glide.with(this).load(path).asBitmap().into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                if (bitmap.getWidth() <= 300) {
                    ToastUtils.showMyToast(Toast.makeText(MemberInfoActivity.this, "图片太小，建议宽度至少800像素", Toast.LENGTH_LONG), 5000);
                }
            }
        });
        photos.add(path);
        // addAll appends the single path. The draft then takes the adapter's list and is saved.
        myImageAdapter.addAll(photos);
        mStoreAccept.setImgs(myImageAdapter.getList());
        keepToPreferences();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause under the same page
        // name.
        MobclickAgent.onPageStart("店铺认证");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("店铺认证");
        MobclickAgent.onPause(this);
    }

    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        // Builds the OSS client from the endpoint and key pair in OSSConstants using a plain-text
        // key credential provider.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the matching lists.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // With both permissions granted, the camera opens. With only one granted, a toast asks
            // the user to grant the other.
            if (perms.size() == 2) {
                photoGraph();

            } else {
                String s = perms.get(0);
                LogUtils.e("tag", s);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings prompt, using the same request code. An
        // ordinary denial does nothing.
        if (requestCode == RP_CAMERA_AND_STORAGE && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                    .setTitle("提示")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消", null)
                    .setRequestCode(RP_CAMERA_AND_STORAGE)
                    .build()
                    .show();
        }
    }
}
