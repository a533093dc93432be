/*
 * Shows a grade choice screen with two images, built from a JSON array cached in preferences under
 * "grade_data". onCreate sizes the image row to a 4:3 box and then calls initView, which either
 * loads the first two entries' icons or shows an empty state with a reload button. Reload fetches
 * configuration over the network and, if the response is not blank, runs initView again, which
 * rereads the stored value. Tapping an image saves 1 or 2 under "choose_grade" and replaces this
 * screen with MemberMainActivity.
 */
package com.ralsatix.mendian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.ConfigManager;
import com.ralsatix.mendian.model.GradeBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.NetWorkUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.List;

public class ChooseGradeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.grade_load_again)
    TextView mLoadAgain;

    @Bind(R.id.grade_no_data)
    LinearLayout mNoData;
    @Bind(R.id.grade_choose_one)
    ImageView mChooseOne;
    @Bind(R.id.grade_choose_two)
    ImageView mChooseTwo;
    @Bind(R.id.grade_choose_layout)
    RelativeLayout mChooseLayout;
    @Bind(R.id.grade_choose_img_layout)
    LinearLayout mImgLayout;

    // 本地存储的等级数据
    private String gradeData;
    /**
     * Pixel height for the image row and for each image, computed once in onCreate; setImage
     * copies it, so it must be set before any image is loaded.
     */
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_grade);
        ButterKnife.bind(this);

        /**
         * 图片的宽高比为4:3
         */
        height = (ScreenUtils
                .getScreenWidth() - ScreenUtils.dpToPx(30)) * 3 / 4;
        // Example: a 1080px screen with dpToPx(30) = 90px gives (1080 - 90) * 3 / 4 = 2970 / 4 =
        // 742 with integer division.
        mImgLayout.getLayoutParams().height = height;
        // initView runs after height is assigned because setGradeData → setImage writes height
        // into each ImageView.
        initView();

        initClick();
    }

    private void initView() {
        // A missing or blank value selects the empty-state layout with the reload button.
        gradeData = PreferencesUtils.getString("grade_data", "");
        if (StringUtils.isNotBlank(gradeData)) {
            setGradeData();
            // The choice layout is made visible even when setGradeData only showed an error toast,
            // so a short or bad array leaves the images empty.
            mChooseLayout.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        } else {
            mChooseLayout.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }

    }

    private void setGradeData() {
        try {
            // Malformed JSON throws and lands in the catch below. Fewer than two entries shows the
            // same toast. Entries after the second are ignored.
            List<GradeBean> gradeBeanList = JSONObject.parseArray(gradeData, GradeBean.class);
            if (gradeBeanList != null && gradeBeanList.size() >= 2) {
                setImage(gradeBeanList.get(0).getSelectBrandTypeIcon(), mChooseOne);
                setImage(gradeBeanList.get(1).getSelectBrandTypeIcon(), mChooseTwo);
            } else {
                ToastUtils.show("出错啦~请稍后再试");
            }
        } catch (Exception e) {
            ToastUtils.show("出错啦~请稍后再试");
        }

    }

    /**
     * The image is loaded on the next global layout, after the layout pass that applies the new
     * height.
     */
    private void setImage(final String url, final ImageView img) {
        img.getLayoutParams().height = height;
        ViewTreeObserver observer = img.getViewTreeObserver();
        // The listener removes itself after its first callback, so each setImage call loads its
        // image once; a later initView adds fresh listeners.
        observer.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        GlideUtils.setImage(
                                ChooseGradeActivity.this, url, img, false);
                        //避免重复回调
                        img.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    private void initClick() {
        mLoadAgain.setOnClickListener(this);
        mChooseOne.setOnClickListener(this);
        mChooseTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Routes by view id: the reload text refetches, and the first and second images choose
        // grade 1 and 2.
        switch (view.getId()) {
            case R.id.grade_load_again:
                getGradeData();
                break;
            case R.id.grade_choose_one:
                toMainActivity(1);
                break;
            case R.id.grade_choose_two:
                toMainActivity(2);
                break;
            default:
                break;
        }
    }

    // 跳到主界面
    private void toMainActivity(int grade) {
        // The grade is saved before the main screen starts, and finish drops this screen from the
        // back stack.
        PreferencesUtils.saveInt("choose_grade", grade);
        Intent intent = new Intent(this, MemberMainActivity.class);
        startActivity(intent);
        finish();
    }

    // 重新请求数据
    private void getGradeData() {
        // When the network is unavailable, a centered toast is shown and no request is made.
        if (!NetWorkUtils.isNetworkAvailable(
                YApplication.getInstance()
                        .getApplicationContext())) {
            ToastUtils.showSingleCenter("示例店铺助手需要连网才能更好的为您提供服务哦");
        } else {
            ConfigManager.getConfig(new RequestListener<String>() {
                @Override
                public void onSuccess(String response) {
                    // A blank response and a failed request both show the same toast and leave the
                    // screen as it is.
                    if (StringUtils.isNotBlank(response)) {
                        initView();
                    } else {
                        ToastUtils.show("服务器开小差了，请稍后再试");
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    ToastUtils.show("服务器开小差了，请稍后再试");
                }
            });
        }
    }

}
