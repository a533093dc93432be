/*
 * Shows a member's profile: a header with avatar, nickname, registration time and a
 * recent-registration label, above a list of labelled profile rows. The member id comes from the
 * launching intent, and every onResume shows the progress dialog and asks ChatManager for the
 * member's memo data. A successful reply fills the header, keeps the bean in memberMemoBean and
 * rebuilds the rows through initData. The edit icon opens CustomerRemarkActivity with that bean,
 * the send button opens a chat, and both the back key and the title's left view go through back().
 */
package com.ralsatix.mendian.ui.member.customer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MemoNameEvent;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.model.CustomerInfoBean;
import com.ralsatix.mendian.model.MemberMemoBean;
import com.ralsatix.mendian.model.MemberMemoOption;
import com.ralsatix.mendian.model.MemberOptionSelect;
import com.ralsatix.mendian.model.OptionsBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.chat.ChatActivity;
import com.ralsatix.mendian.ui.member.customer.adapter.CustomerInfoAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ListUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户资料
 */
public class CustomerInfoActivity extends BaseActivity {
    @Bind(R.id.customer_info_title)
    TitleBar mTitle;

    @Bind(R.id.customer_info_send_message)
    TextView mSendMessage;

    @Bind(R.id.customer_info_list_view)
    ListView mListView;

    /**
     * Row adapter for the list; filled by initData, with headerView attached above its rows.
     */
    private CustomerInfoAdapter mAdapter;
    private View headerView;

    private RoundedImageView mImge;
    private TextView mName;
    private TextView mLabel;
    private TextView mTime;

    /**
     * Intent extra key for the member id, read in onCreate and passed on to the remark screen.
     */
    public static final String MEMBER_ID = "member_id";
    /**
     * Intent extra key under which the loaded memo bean is sent to the remark screen.
     */
    public static final String CUSTOMER_INFO = "customer_info";
    public static final int CUSTOMER_CODE = 50;
    public static final int CUSTOMER_RESULT_CODE = 60;

    /**
     * Id of the member shown; 0 when the launching intent has no MEMBER_ID extra.
     */
    private long memberId;
    private ProgressDialog mProgress;
    /**
     * Last successfully loaded profile; null until the first request succeeds, which both the send
     * button and back() check before using it.
     */
    private MemberMemoBean memberMemoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);

        ButterKnife.bind(this);

        memberId = getIntent().getLongExtra(MEMBER_ID, 0);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("客户资料");
        MobclickAgent.onResume(this);
        // Reloading on every resume means edits made on the remark screen show up when the user
        // comes back, since onActivityResult does nothing beyond the default.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("客户资料");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        mProgress = DialogUtil.getCommonProgressDialog(this, "获取数据中...", true);
        mTitle.setTitle("客户资料");
        // The edit icon hands the current bean (null if nothing has loaded yet) and the member id
        // to the remark screen.
        mTitle.setRightDrawable(getResources().getDrawable(R.drawable.customer_info_edit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(CustomerInfoActivity.this, CustomerRemarkActivity.class);
                intent1.putExtra(CUSTOMER_INFO, memberMemoBean);
                intent1.putExtra(MEMBER_ID, memberId);
                startActivityForResult(intent1, CUSTOMER_CODE);
            }
        });
        mTitle.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // The header views must exist before they are attached to the list; the header is also
        // added before setAdapter, which older ListView versions require.
        initHeaderView();

        mAdapter = new CustomerInfoAdapter(this);
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mAdapter);

        mSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 资料尚未加载完成
                if (memberMemoBean == null) {
                    return;
                }
                // The chat title prefers the memo name and falls back to the nickname when the
                // memo name is blank; the current time is passed as the fourth argument.
                ChatActivity.startActivity(CustomerInfoActivity.this,
                        memberId,
                        StringUtils.isNotBlank(memberMemoBean.getMemo_name()) ? memberMemoBean.getMemo_name() : memberMemoBean.getUserNickname(),
                        System.currentTimeMillis());
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Posts the memo name, which may be null or empty, so listeners can update this member's name;
     * nothing is posted if the profile never loaded, and the screen finishes either way.
     */
    private void back() {
        if (memberMemoBean != null) {
            String memo_name = memberMemoBean.getMemo_name();
            EventBus.getDefault().post(new MemoNameEvent(memo_name));
        }

        finish();
    }

    /**
     * 填充信息
     */
    private void initData(MemberMemoBean memberMemoBean) {
        // Builds the rows in a fixed order and replaces the adapter data; a null bean leaves the
        // list unchanged.
        if (memberMemoBean != null) {
            List<CustomerInfoBean> customerInfoBeans = new ArrayList<>();
            customerInfoBeans.add(new CustomerInfoBean("备注名", memberMemoBean.getMemo_name()));
            customerInfoBeans.add(new CustomerInfoBean("手机", memberMemoBean.getMemo_phone()));
            String time = "";
            // Birthday is shown only when year, month and day are all positive, without zero
            // padding, so 1990, 5 and 3 give 1990-5-3.
            if (memberMemoBean.getBirthday_year() > 0 && memberMemoBean.getBirthday_month() > 0 && memberMemoBean.getBirthday_day() > 0) {
                time = memberMemoBean.getBirthday_year() + "-" + memberMemoBean.getBirthday_month() + "-" + memberMemoBean.getBirthday_day();
            }
            customerInfoBeans.add(new CustomerInfoBean("生日", time));
            customerInfoBeans.add(new CustomerInfoBean("性别", memberMemoBean.getMemo_gender()));
            customerInfoBeans.add(new CustomerInfoBean("三围", getMeasurements(memberMemoBean)));
            customerInfoBeans.add(new CustomerInfoBean("身高", memberMemoBean.getHeight()));
            customerInfoBeans.add(new CustomerInfoBean("体重", memberMemoBean.getWeight()));
            customerInfoBeans.add(new CustomerInfoBean("性格", getSelectOption(memberMemoBean.getMemoCharacter(), memberMemoBean.getCharacterOption())));
            customerInfoBeans.add(new CustomerInfoBean("职业", getSelectOption(memberMemoBean.getMemoCareer(), memberMemoBean.getCareerOption())));
            String memberEarning = "";
            // Earning is stored as an option id; the first option with that id supplies the text,
            // and an id of 0 or less, or one with no match, leaves the row blank.
            if (memberMemoBean.getMemo_earning() > 0) {
                for (OptionsBean option : memberMemoBean.getEarningOption().getOptions()) {
                    if (option.getId() == memberMemoBean.getMemo_earning()) {
                        memberEarning = option.getText();
                        break;
                    }
                }
            }
            customerInfoBeans.add(new CustomerInfoBean("收入", memberEarning));
            String address = "";
            // Province, city, district and detail are joined with no separator, skipping blank
            // parts.
            if (StringUtils.isNotBlank(memberMemoBean.getMemo_province_name())) {
                address = address + memberMemoBean.getMemo_province_name();
            }
            if (StringUtils.isNotBlank(memberMemoBean.getMemo_city_name())) {
                address = address + memberMemoBean.getMemo_city_name();
            }
            if (StringUtils.isNotBlank(memberMemoBean.getDistrict_name())) {
                address = address + memberMemoBean.getDistrict_name();
            }
            if (StringUtils.isNotBlank(memberMemoBean.getMemo_address_detail())) {
                address = address + memberMemoBean.getMemo_address_detail();
            }
            customerInfoBeans.add(new CustomerInfoBean("住址", address));
            customerInfoBeans.add(new CustomerInfoBean("描述", memberMemoBean.getMemo_content()));

            mAdapter.setData(customerInfoBeans);
        }
    }

    /**
     * Joins the positive bust, waist and hip sizes in that order, each with its label and cm,
     * separated by two spaces; bust 90, waist 0, hip 95 yields only the bust and hip parts, and
     * all zeros yield an empty string.
     */
    private String getMeasurements(MemberMemoBean memberMemoBean) {
        String result = "";
        if (memberMemoBean.getBust_size() > 0) {
            result = "胸围" + memberMemoBean.getBust_size() + "cm";
        }

        if (memberMemoBean.getWaist_size() > 0) {
            if (StringUtils.isNotBlank(result)) {
                result = result + "  ";
            }

            result = result + "腰围" + memberMemoBean.getWaist_size() + "cm";
        }

        if (memberMemoBean.getHip_size() > 0) {
            if (StringUtils.isNotBlank(result)) {
                result = result + "  ";
            }

            result = result + "臀围" + memberMemoBean.getHip_size() + "cm";
        }

        return result;
    }

    /**
     * ListUtils parses the selected ids string into ids, each id is matched against the option
     * list in selection order, and matched texts are joined with two spaces; id -1 takes the
     * member's free-text other value, but only if the option list contains -1. Ids 3 and -1, with
     * option 3 text A and other text B, give A  B; a null selection or blank ids give an empty
     * string, and an empty parsed list shows a format error toast.
     */
    private String getSelectOption(MemberOptionSelect memberOptionSelect, MemberMemoOption memoOption) {
        String temp = "";
        if (memberOptionSelect != null) {
            String json = memberOptionSelect.getSelected_ids();
            if (StringUtils.isNotBlank(json)) {
                List<Integer> option = ListUtils.strFormatList(json);

                List<OptionsBean> listOption = memoOption.getOptions();
                if (option.size() > 0) {
                    int index = 1;
                    for (Integer integer : option) {
                        for (OptionsBean optionsBean : listOption) {
                            if (optionsBean.getId() == integer) {
                                String opttion;
                                if (integer == -1) {
                                    // 其他
                                    opttion = memberOptionSelect.getOther();
                                } else {
                                    opttion = optionsBean.getText();
                                }

                                if (index == 1) {
                                    temp = temp + opttion;
                                } else {
                                    temp = temp + "  " + opttion;
                                }

                                index++;
                            }
                        }
                    }
                } else {
                    ToastUtils.show(this, "数据格式错误");
                }
            }
        }

        return temp;
    }

    /**
     * 获取个人资料
     */
    private void getData() {
        // Shows the dialog only if it isn't already showing, since getData runs on every resume.
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
        ChatManager.getMemberInfo(memberId, new RequestListener<MemberMemoBean>() {
            @Override
            public void onSuccess(MemberMemoBean data) {
                // A null reply keeps the earlier header, bean and rows, but the dialog is still
                // dismissed.
                if (data != null) {
                    GlideUtils.setImage(CustomerInfoActivity.this, data.getUserIcon(), mImge, false, R.drawable.bad_img_bg);

                    mName.setText(data.getUserNickname());
                    mTime.setText(data.getRegTime());
                    // is48HourBefore 等于0 标识是在48小时以内
                    mLabel.setVisibility(data.getIs48HourBefore() == 0 ? View.VISIBLE : View.GONE);

                    // The bean is stored before initData so the edit and send buttons and back()
                    // see the same data the rows show.
                    memberMemoBean = data;

                    initData(memberMemoBean);
                }
                mProgress.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the previous data stay in place and the server message is shown as a
                // toast.
                mProgress.dismiss();
                ToastUtils.show(CustomerInfoActivity.this, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initHeaderView() {
        // Inflated with no parent, so the list applies its own layout params when the view is
        // added as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.customer_info_list_header, null);

        mImge = (RoundedImageView) headerView.findViewById(R.id.customer_info_img);
        mName = (TextView) headerView.findViewById(R.id.customer_info_name);
        mLabel = (TextView) headerView.findViewById(R.id.customer_info_label);
        mTime = (TextView) headerView.findViewById(R.id.customer_info_time);
    }
}
