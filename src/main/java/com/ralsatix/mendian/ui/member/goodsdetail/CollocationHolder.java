/*
 * Renders one matching product as a cell in a list. The constructor sizes the cell to a quarter of
 * the screen width and the image to a square 19.7% of the screen width. setData loads the
 * product's first image and shows the minimum ladder price only for members; everyone else sees
 * asterisks. Tapping the cell opens GoodsDetailActivity for the matched product.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.MatchProduct;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.ToastUtils;

public class CollocationHolder extends BaseRViewHolder<MatchProduct> {

    private final View mItemView;
    private Context context;
    private final RelativeLayout mLayout;
    private final ImageView img;
    private final TextView mRmb;

    /**
     * The view is inflated without a parent, so the constructor supplies the layout params.
     */
    public static CollocationHolder createView(Context mcontext) {
        View rootView = View.inflate(mcontext, R.layout.collocation_recycle_item, null);
        return new CollocationHolder(rootView);
    }

    @Override
    public void setData(final MatchProduct matchProduct) {

        GlideUtils.setImage(context, matchProduct.getFirstImage(), img, false);

        System.out.println("YjjStringRequest.mHeaderMap2" + YjjStringRequest.mHeaderMap2);
        //判断用户是否VIP。 0不是  1是
        if (YApplication.getInstance().member != 0) {
            // Any non-zero member value shows the price, formatted by the two-decimal RMB string
            // resource.
            mRmb.setText(context.getResources().getString(R.string.two_decimal_places_rmb, matchProduct.getMinLadderPrice()));
        } else {
            mRmb.setText("***");
        }

        //进入搭配商品的详情页面
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or non-numeric matchProductId makes parseInt throw. The catch then shows
                // a toast instead of navigating.
                try {
                    GoodsDetailActivity.startActivity(context, Integer.parseInt(matchProduct.getMatchProductId()));
                } catch (Exception e) {
                    ToastUtils.show("数据格式错误");
                }
            }
        });
    }

    public CollocationHolder(View itemView) {
        super(itemView);

        mItemView = itemView;
        context = itemView.getContext();

        mLayout = (RelativeLayout) itemView.findViewById(R.id.collocation_layout);

        // On a 1080 px wide screen the cell is 1080/4 = 270 px wide. The image is (int) 212.76 =
        // 212 px square.
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth()/4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(rparams);

        //适应手机 缩放图片
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.197),(int) (ScreenUtils.getScreenWidth() * 0.197));

        img = (ImageView) itemView.findViewById(R.id.collocation_img);
        // These params replace the image's XML params, so the image keeps the computed square
        // size.
        img.setLayoutParams(imgParams);


        mRmb = (TextView) itemView.findViewById(R.id.collocation_rmb);

        itemView.invalidate();

    }
}
