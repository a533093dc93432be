/*
 * Shows one reservation order whose id arrives as an intent extra. On creation it binds the views,
 * sets the title and asks ReservationManager for the order's details. On success, the returned
 * detail fills the text fields and the product image and price, and adds a color and size line
 * when getOwn() is 0. A non-blank phone number becomes tappable and opens the dialer, and tapping
 * the product row opens the product detail screen when a product id is present. A failed request
 * only shows its error message.
 */
package com.ralsatix.mendian.ui.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ReservationManager;
import com.ralsatix.mendian.model.ReservationDetailInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 预约单详情Activity
 */
public class ReservationDetailActivity extends BaseActivity {

    public static final String PARAMS_ID = "params_id";

    /**
     * Starting an activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only in that case.
     */
    public static void StartActivity(Context context, long order_id) {
        Intent intent = new Intent(context, ReservationDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_ID, order_id);
        context.startActivity(intent);
    }

    @Bind(R.id.reservation_detail_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.list_item_id_tv)
    TextView mIdTv;
    @Bind(R.id.list_item_date_tv)
    TextView mDateTv;
    @Bind(R.id.list_item_reservation_name)
    TextView mMemberName;
    @Bind(R.id.list_item_reservation_phone)
    TextView mReservationPhone;
    @Bind(R.id.list_item_reservation_time)
    TextView mReservationTime;
    @Bind(R.id.list_item_reservation_product)
    TextView mReservationProduct;
    @Bind(R.id.reservation_detail_product_layout)
    LinearLayout mProductLayout;
    @Bind(R.id.reservation_detail_product_img)
    ImageView mProductImg;
    @Bind(R.id.reservation_detail_symbol)
    TextView mSymbol;
    @Bind(R.id.reservation_detail_price_tv)
    TextView mProductPrice;
    @Bind(R.id.reservation_detail_product_name)
    TextView mProductName;
    @Bind(R.id.reservation_detail_product_clothes_num)
    TextView mProductClothesNum;
    @Bind(R.id.reservation_detail_clothes_num_layout)
    LinearLayout reservationDetailClothesNumLayout;
    @Bind(R.id.reservation_detail_product_info_tv)
    TextView mProductInfoTv;

    /**
     * Read once in onCreate. It is 0 when the extra is missing, and that 0 is still sent in the
     * request.
     */
    private long mReservationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_detail);
        // Binding comes before initView and fetchData because both use the bound views.
        ButterKnife.bind(this);
        mReservationId = getIntent().getLongExtra(PARAMS_ID, 0);
        initView();
        fetchData(mReservationId);
    }

    private void initView() {
        mTitlebar.setTitle("预约单详情");
    }

    private void fetchData(long id) {
        ReservationManager.getReservationDetail(id, new RequestListener<ReservationDetailInfo>() {
            @Override
            public void onSuccess(ReservationDetailInfo response) {
                // A missing response or missing detail leaves the screen as laid out, and no
                // message is shown.
                if (response == null || response.getShopMemberReservationsOrder() == null) {
                    return;
                }
                ReservationDetailInfo.ReservationDetail reservationDetail = response.getShopMemberReservationsOrder();
                fillData(reservationDetail);
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    private void fillData(final ReservationDetailInfo.ReservationDetail reservationDetail) {
        // Concatenating with an empty string turns the id into text before it is shown.
        mIdTv.setText("" + reservationDetail.getShopMemberReservationsOrderId());
        mDateTv.setText(reservationDetail.getCreateTime());
        mMemberName.setText(reservationDetail.getShopMemberName());
        final String shopMemberPhone = reservationDetail.getShopMemberPhone();
        mReservationPhone.setText(shopMemberPhone);
        mReservationTime.setText(reservationDetail.getAppointmentTime());
        mReservationProduct.setText(reservationDetail.getShopProductInfo());

        String picUrl = reservationDetail.getSummarImage();
        GlideUtils.setImage(ReservationDetailActivity.this, picUrl, mProductImg, false);
        mProductName.setText(reservationDetail.getShopProductName());

        String price = reservationDetail.getPrice();
        if (StringUtils.isNotBlank(price)) {
            // A price that is not a number is skipped, so the price view keeps its previous text,
            // yet the symbol is still shown because the price is not blank.
            if (ArithUtil.isDouble(price)) {
                double priceDouble = Double.parseDouble(price);
                StringUtils.keepTwo(priceDouble, 10, mProductPrice);
            }
            mSymbol.setVisibility(View.VISIBLE);
        } else {
            mSymbol.setVisibility(View.GONE);
        }

        String clothesNumber = reservationDetail.getClothesNumber();
        // INVISIBLE rather than GONE keeps the row's space when there is no clothes number.
        reservationDetailClothesNumLayout.setVisibility(StringUtils.isNotBlank(clothesNumber) ? View.VISIBLE : View.INVISIBLE);
        mProductClothesNum.setText(clothesNumber);

        // For any other getOwn() value the info text is left unchanged.
        if(reservationDetail.getOwn() == 0){
            mProductInfoTv.setText("颜色 : " + reservationDetail.getColor() + "      尺码 : " + reservationDetail.getSize());
        }

        // Without a phone number no listener is set, so tapping the phone text does nothing.
        if (StringUtils.isNotBlank(shopMemberPhone)) {
            mReservationPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + shopMemberPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }

        mProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is read at tap time, and a blank id makes the tap do nothing.
                String productId = reservationDetail.getShopProductId();
                if (StringUtils.isNotBlank(productId)) {
                    Intent intent = new Intent(ReservationDetailActivity.this, ProductDetailActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                }
            }
        });

    }
}
