/*
 * Shows a brand's detail page and lets the user add the brand to favourites or remove it. onCreate
 * reads the brand id from the launching intent, binds the views, requests the detail through
 * BrandManager and attaches the favourite button listener. The response fills the page in
 * initData, which hides each section whose data is absent. Each tap on the favourite button
 * detaches its own listener, and the collect or cancel callbacks attach it again, so only one
 * favourite request runs at a time. isFavor is the shared state that decides which request a tap
 * sends and which label and colour the button shows.
 */
package com.ralsatix.mendian.ui.category.brand;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.BrandManager;
import com.ralsatix.mendian.model.Brand;
import com.ralsatix.mendian.model.BrandBusiness;
import com.ralsatix.mendian.model.BrandData;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.HorizontalImageView;
import com.ralsatix.mendian.widgets.TitleBar;

public class BrandPresentActivity extends BaseActivity {

    /**
     * Intent extra key for the brand id; callers must put a long under this key.
     */
    public static final String BRAND_ID = "brand_id";

    private TitleBar titleBar;
    private HorizontalImageView container;
    private ImageView mBrandLogo;
    private TextView goodsDesc, mBrandName, mBrandNum, mBrandTime, mBrandProvince, mBrandCity, mCollect;

    private View mBrandDescLayout, mBrandListLayout, mBrandNumLayout,
            mBrandTimeLayout, mBrandProvinceLayout, mBrandCityLayout;
    /**
     * True when the brand is favourited. It is set from the detail response and flipped only by a
     * successful collect or cancel request.
     */
    private boolean isFavor;
    private long brandId;
    /**
     * Whether the description is currently expanded. It is shared between expandTextView and the
     * click listener that method installs, because the listener outlives the call.
     */
    public boolean sIsExpand; // 标识
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_present);
        // If the extra is missing this yields 0, and the detail request is still sent with that
        // id.
        brandId = getIntent().getLongExtra(BRAND_ID, 0);
        // Views must be bound before getData and setOnClick, since both the response handler and
        // the click listener write to them.
        initView();
        getData();
        setOnClick();
    }

    /**
     * The result arrives through RequestListener. On success the page is filled; on failure the
     * server message is shown as a toast and the views keep their layout defaults.
     */
    private void getData() {
        BrandManager.getBrandDetail(brandId,
                new RequestListener<BrandData>() {
                    @Override
                    public void onSuccess(BrandData brandData) {
                        initData(brandData);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(BrandPresentActivity.this, msg);
                    }
                });
    }

    /**
     * Redraws the favourite button from isFavor, so callers must update isFavor first.
     */
    private void changCollectView() {
        if (isFavor) {
            mCollect.setText("取消收藏");
            mCollect.setBackgroundColor(getResources().getColor(R.color.brand_cancel_collect));
        } else {
            mCollect.setText("收藏该品牌");
            mCollect.setBackgroundColor(getResources().getColor(R.color.category_filter_text));
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.brand_activity_title_bar);
        container = findViewById(R.id.brand_container);
        mBrandLogo = findViewById(R.id.brand_logo);
        goodsDesc = findViewById(R.id.brand_goods_desc);
        mBrandName = findViewById(R.id.brand_name);
        mBrandNum = findViewById(R.id.brand_num);
        mBrandTime = findViewById(R.id.brand_time);
        mBrandProvince = findViewById(R.id.brand_province);
        mBrandCity = findViewById(R.id.brand_city);
        mCollect = findViewById(R.id.brand_collect);

        titleBar.setTitle("品牌介绍");

        mBrandDescLayout = findViewById(R.id.brand_desc_layout);
        mBrandListLayout = findViewById(R.id.brand_img_list_layout);
        mBrandNumLayout = findViewById(R.id.brand_num_layout);
        mBrandTimeLayout = findViewById(R.id.brand_time_layout);
        mBrandProvinceLayout = findViewById(R.id.brand_province_layout);
        mBrandCityLayout = findViewById(R.id.brand_city_layout);

    }

    /**
     * Installs the favourite toggle. Each collect and cancel callback calls this again to re-arm
     * the button after the button has detached its own listener.
     */
    private void setOnClick() {
        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求结束前禁止重复点击
                mCollect.setOnClickListener(null);
                if (isFavor) {
                    cancle();
                } else {
                    collect();
                }
            }
        });


    }

    /**
     * Fills the page from the detail response. Each optional section is shown only when its data
     * is present; otherwise its whole layout goes GONE, so the label disappears along with the
     * empty value.
     */
    private void initData(BrandData brandData) {
        Brand brand = brandData.getBrand();
        BrandBusiness brandBusiness = brandData.getBrandBusiness();
        // Only a flag of exactly 1 counts as favourited; 0 or any other value means not
        // favourited.
        if (brandData.getFavoriteFlag() == 1) {
            isFavor = true;
        } else {
            isFavor = false;
        }
        changCollectView();

        if (brandBusiness != null && StringUtils.isNotBlank(brandBusiness.getBrandDescription())) {
            goodsDesc.setText(brandBusiness.getBrandDescription());
            // Passing false starts the description collapsed; the check for more than four lines
            // runs after layout.
            expandTextView(this, goodsDesc, false);
        } else {
            mBrandDescLayout.setVisibility(View.GONE);
        }
        // An empty image list hides the gallery, the same as a null list.
        if (brandBusiness != null && brandBusiness.getBrandShowImgArray() != null
                && brandBusiness.getBrandShowImgArray().size() > 0) {
            container.fill(brandBusiness.getBrandShowImgArray());
        } else {
            mBrandListLayout.setVisibility(View.GONE);
        }
        mBrandName.setText(brand.getBrandName());

        GlideUtils.setImage(this,brand.getLogo(),mBrandLogo,false);

        // A count of 120 is shown as 120 followed by the unit character. Null hides the row, while
        // 0 is still shown.
        if (brandData.getSaleNum() != null) {
            mBrandNum.setText(brandData.getSaleNum() + "件");
        } else {
            mBrandNumLayout.setVisibility(View.GONE);
        }

        if (brandBusiness != null && StringUtils.isNotBlank(brandBusiness.getProvince())) {
            mBrandProvince.setText(brandBusiness.getProvince());
        } else {
            mBrandProvinceLayout.setVisibility(View.GONE);
        }

        if (brandBusiness != null && StringUtils.isNotBlank(brandBusiness.getCity())) {
            mBrandCity.setText(brandBusiness.getCity());
        } else {
            mBrandCityLayout.setVisibility(View.GONE);
        }

        // A create time of 0 is treated as absent and hides the row; any other value is formatted
        // as year-month-day by DateUtils.
        if (brandBusiness != null && brandBusiness.getCreateTime() != 0) {
            mBrandTime.setText(DateUtils.DateFormatYMD(brandBusiness.getCreateTime()));
        } else {
            mBrandTimeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * TextView展开或关闭封装
     *
     * @param context    容器
     * @param textView    要展开的控件
     * @param isExpand    是否是展开状态
     */
    public void expandTextView(final Context context, final TextView textView, final boolean isExpand) {

        // Stored in the field so the click listener installed below can keep toggling it across
        // taps.
        sIsExpand = isExpand;
        // 设置图标与文字间距
        textView.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(this,8));
        // Posted so it runs after the TextView has been laid out, because before layout
        // getLineCount returns 0.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = textView.getLineCount();
                // Text of four lines or fewer gets no arrow and no click listener, so it cannot be
                // toggled.
                if (lineCount > 4) {
                    textView.setMaxLines(4);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, null, drawable);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collapsing goes back to four lines with an ellipsis and the down
                            // arrow.
                            if (sIsExpand) {
                                textView.setMaxLines(4);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(null, null, null, drawable);

                            } else {
                                // setSingleLine(false) lifts the four-line cap, so the full text
                                // shows with the up arrow beneath it.
                                textView.setSingleLine(false);
                                textView.setEllipsize(null);
                                Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_up);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(null, null, null, drawable);
                            }
                            // The flag flips after the redraw so the next tap takes the other
                            // branch. Starting from false, the first tap expands the text and sets
                            // the flag to true.
                            sIsExpand = !sIsExpand;
                        }
                    });
                }
            }
        });
    }

    /**
     * Removes the favourite. On success isFavor is set to false before the button is redrawn. Both
     * outcomes re-attach the click listener that the tap removed.
     */
    private void cancle() {
        BrandManager.cancleCollectBrand(brandId, new RequestListener<String>() {

            @Override
            public void onSuccess(String s) {
                isFavor = false;
                setOnClick();
                changCollectView();
                ToastUtils.show(BrandPresentActivity.this, "取消收藏成功");

            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(BrandPresentActivity.this, "取消收藏失败:" + msg);
                setOnClick();
            }
        });


    }

    /**
     * Adds the favourite, mirroring cancle: on success isFavor becomes true before the redraw, and
     * both outcomes re-arm the button.
     */
    private void collect() {
        BrandManager.collectBrand(brandId, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                isFavor = true;
                setOnClick();
                changCollectView();
                ToastUtils.show(BrandPresentActivity.this, "收藏成功");

            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(BrandPresentActivity.this, "收藏失败:" + msg);
                setOnClick();
            }
        });
    }


}
