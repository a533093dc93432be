/*
 * A cart-screen footer layout that sizes its child views once inflation finishes and then fills
 * them from a CartAdInfo in setData. It has three parts: a screen-wide banner, a pair of hot
 * images and a recommendation list. The banner and hot images come from the first cart banner.
 * Each part is hidden when its data is blank or empty. Tapping an image opens a page through
 * HomeUtils.toPageByType, using the type, link and title stored with that image. onFinishInflate
 * must run before setData, because it looks up every view setData uses.
 */
package com.ralsatix.mendian.ui.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.CartAdInfo;
import com.ralsatix.mendian.model.CartBanner;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.RecommendationView;

import java.util.List;

public class CartFootView extends LinearLayout {
    private ImageView mTopImg;
    private View mHotContainer;
    private ImageView mHotLeftImg;
    private ImageView mHotRightImg;

    private RecommendationView mRecommendView;

    public CartFootView(Context context) {
        super(context);
    }

    public CartFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int width = ScreenUtils.getScreenWidth();

        mTopImg = (ImageView) findViewById(R.id.cart_foot_img);
        mHotContainer = findViewById(R.id.cart_foot_hot_container);
        View hotTitle = findViewById(R.id.cart_foot_hot_title);
        mHotLeftImg = (ImageView) findViewById(R.id.cart_foot_hot_left_img);
        mHotRightImg = (ImageView) findViewById(R.id.cart_foot_hot_right_img);

        // Sets each hot image's height to the width given in the layout params, which makes the
        // image square when the layout gives it a fixed width.
        mHotLeftImg.getLayoutParams().height = mHotLeftImg.getLayoutParams().width;
        mHotRightImg.getLayoutParams().height = mHotRightImg.getLayoutParams().width;

        // top img
        mTopImg.getLayoutParams().width = width;
        // The top banner spans the screen at a 10:6 ratio. For example, a 1080-pixel-wide screen
        // gives a height of 1080 × 6 / 10 = 648 pixels.
        mTopImg.getLayoutParams().height = (int) (width * 6.0 / 10.0);

        // recommend
        mRecommendView = (RecommendationView) findViewById(R.id.cart_foot_like);
        TextView title = (TextView) mRecommendView.findViewById(R.id.recommendation_title);
        // Reuses the shared recommendation view with the title "Guess you like", and keeps it
        // hidden until setData supplies goods.
        title.setText("猜你喜欢");
        mRecommendView.setVisibility(GONE);
    }

    /**
     * Only the first banner is used. When the banner list is null or empty, the top image and the
     * hot container keep their current visibility. The recommendation view's visibility is set on
     * every call.
     */
    public void setData(CartAdInfo data) {
        List<CartBanner> banners = data.getShoppingCartBanner();
        if (banners != null && banners.size() > 0) {
            final CartBanner cartBanner = banners.get(0);

            // top img
            String imgBanner = cartBanner.getBannerImage();
            if (StringUtils.isNotBlank(imgBanner)) {
                Glide.with(getContext()).load(imgBanner).into(mTopImg);

                mTopImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The page type is stored as a string and parsed when the banner is
                        // tapped, using the banner captured when setData ran.
                        HomeUtils.toPageByType(getContext(), Integer.parseInt(cartBanner.getBannertype()),
                                cartBanner.getBannerlinkUrl(), cartBanner.getBannertitle());
                    }
                });

                mTopImg.setVisibility(VISIBLE);
            } else {
                mTopImg.setVisibility(GONE);
            }

            // hot img
            String imgLeft = cartBanner.getImage1();
            String imgRight = cartBanner.getImage2();
            // The hot container shows when at least one of the two images has a URL. Each side
            // without a URL is hidden on its own, while the other side stays visible.
            if (StringUtils.isNotBlank(imgLeft) || StringUtils.isNotBlank(imgRight)) {
                if (StringUtils.isNotBlank(imgLeft)) {
                    Glide.with(getContext()).load(imgLeft).into(mHotLeftImg);

                    mHotLeftImg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeUtils.toPageByType(getContext(), Integer.parseInt(cartBanner.getType1()),
                                    cartBanner.getLinkUrl1(), cartBanner.getTitle1());
                        }
                    });

                    mHotLeftImg.setVisibility(VISIBLE);
                } else {
                    mHotLeftImg.setVisibility(GONE);
                }

                if (StringUtils.isNotBlank(imgRight)) {
                    Glide.with(getContext()).load(imgRight).into(mHotRightImg);

                    mHotRightImg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeUtils.toPageByType(getContext(), Integer.parseInt(cartBanner.getType2()),
                                    cartBanner.getLinkUrl2(), cartBanner.getTitle2());
                        }
                    });

                    mHotRightImg.setVisibility(VISIBLE);
                } else {
                    mHotRightImg.setVisibility(GONE);
                }

                mHotContainer.setVisibility(VISIBLE);
            } else {
                mHotContainer.setVisibility(GONE);
            }
        }

        // recommend
        List<Goods> likes = data.getGuessProduct();
        // An empty or null guess list hides the recommendation view, so it does not show goods
        // left from an earlier call.
        if (likes != null && likes.size() > 0) {
            mRecommendView.setData(likes);
            mRecommendView.setVisibility(VISIBLE);
        } else {
            mRecommendView.setVisibility(GONE);
        }
    }
}
