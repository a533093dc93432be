/*
 * Lists activity rows for the manager screen, with one row layout for both group-buy and seckill
 * data. The base adapter holds the data list and calls createSelfViewHolder and
 * bindSelfViewHolder. Binding passes the adapter's type, so each row chooses which counts to show
 * and which detail screen a tap opens. setType must be called before rows bind: the field starts
 * at 0, which hides the count line and sets no click listener.
 */
package com.ralsatix.mendian.ui.member.store.activity.groupbuy;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.SpecialActivityBean;
import com.ralsatix.mendian.utils.SpannableUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.text.DecimalFormat;

public class SpecialActivityRecyclerAdapter extends BaseRLoadingAdapter<SpecialActivityBean> {
    private int type;   // 1：团购管理列表;2:秒杀管理列表

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SpecialActivityRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getSelfItemViewType(int i) {
        // Every data position uses the same row type, 0.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent leaves the row without layout params, so the holder
        // constructor supplies them.
        return new GroupBuyItemHolder(View.inflate(mContext, R.layout.item_group_buy_layout, null));
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder baseHolder, int position) {
        // Only GroupBuyItemHolder rows are filled, through the two-argument setData that also
        // receives the type.
        if (baseHolder instanceof GroupBuyItemHolder) {
            ((GroupBuyItemHolder) baseHolder).setData(mData.get(position), type);
        }
    }


    public class GroupBuyItemHolder extends BaseRViewHolder<SpecialActivityBean> {

        private TextView mIdTv;     // 团购活动id
        private TextView mStatusTv;     // 团购活动状态
        private ImageView mProductImg;      // 商品图片
        private TextView mProductNameTv;    // 商品名称
        private TextView mProductPriceTv;   // 商品价格
        private TextView mProductLimitCountTv;  // 销量/库存
        private TextView mPeopleCountTv;    // 已团人数
        private TextView mActivityDateTv;   // 活动时间
        private TextView mOriginPriceTv;   // 原价
        private View mItemView;     // 条目根布局

        public GroupBuyItemHolder(View itemView) {
            super(itemView);
            // A view inflated without a parent gets no layout params from its XML root; these
            // params give the row full width and content height.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mItemView = itemView;
            mIdTv = (TextView) itemView.findViewById(R.id.item_group_buy_id_tv);
            mStatusTv = (TextView) itemView.findViewById(R.id.item_group_buy_status_tv);
            mProductImg = (ImageView) itemView.findViewById(R.id.item_group_buy_product_image);
            mProductNameTv = (TextView) itemView.findViewById(R.id.item_group_buy_product_name);
            mProductPriceTv = (TextView) itemView.findViewById(R.id.item_group_buy_product_price_tv);
            mProductLimitCountTv = (TextView) itemView.findViewById(R.id.item_group_buy_product_limit_count);
            mPeopleCountTv = (TextView) itemView.findViewById(R.id.item_group_buy_product_people_count);
            mActivityDateTv = (TextView) itemView.findViewById(R.id.item_group_buy_product_date);
            mOriginPriceTv = (TextView) itemView.findViewById(R.id.item_group_buy_product_oringin_price_tv);
            // ORing in the flag keeps the paint's existing flags and adds a strike-through, so the
            // original price shows crossed out.
            mOriginPriceTv.getPaint().setFlags(mOriginPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void setData(final SpecialActivityBean bean) {

        }

        public void setData(final SpecialActivityBean bean, int type) {
            // Concatenating with an empty string turns the id into text.
            mIdTv.setText("" + bean.getId());
            mStatusTv.setText(bean.getActivityStatus());
            Glide.with(mContext).load(bean.getShopProductMainimg())
                    .dontAnimate()
                    .into(mProductImg);
            mProductNameTv.setText(bean.getShopProductName());
            // The pattern #.00 drops the leading zero below 1, so 0.5 formats as .50 and the check
            // below prefixes 0 to give 0.50; 12.5 gives 12.50 unchanged.
            DecimalFormat df = new DecimalFormat("#.00");
            String s = df.format(bean.getActivityProductPrice());
            if (bean.getActivityProductPrice() < 1.0) {
                s = "0" + s;
            }
            // The activity price goes to the price view through StringUtils, while the formatted
            // product price becomes the struck-out original price.
            StringUtils.keepTwo2(bean.getActivityPrice(), 10, mProductPriceTv);
            mOriginPriceTv.setText("￥" + s);

            String limit = "销量/库存:" + bean.getSalesVolume() + "/" + bean.getActivityProductCount();
            // Only the part after the colon is coloured; for 5 sold of 20 in stock, the span
            // covers 5/20.
            SpannableString limitConuntStr = SpannableUtils.setTextForeground(limit, limit.indexOf(":") + 1, limit.length(), mContext.getResources().getColor(R.color.main_red));
            mProductLimitCountTv.setText(limitConuntStr);

            // Group-buy rows show member counts for condition 1 and product counts for condition
            // 2. Seckill rows, and any other condition, hide this line.
            if (type == 1 && bean.getConditionType() == 1) {
                String member = "已团/成团:" + bean.getActivityMemberCount() + "/" + bean.getUserCount();
                SpannableString memberCountStr2 = SpannableUtils.setTextForeground(member, member.indexOf(":") + 1, member.length(), mContext.getResources().getColor(R.color.main_red));
                mPeopleCountTv.setText(memberCountStr2);
                mPeopleCountTv.setVisibility(View.VISIBLE);
            } else if (type == 1 && bean.getConditionType() == 2) {
                String member = "已团/成团:" + bean.getOrderedProductCount() + "/" + bean.getMeetProductCount();
                SpannableString memberCountStr2 = SpannableUtils.setTextForeground(member, member.indexOf(":") + 1, member.length(), mContext.getResources().getColor(R.color.main_red));
                mPeopleCountTv.setText(memberCountStr2);
                mPeopleCountTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the line's space in the layout. Visibility is set in every
                // branch because holders are reused for other rows.
                mPeopleCountTv.setVisibility(View.INVISIBLE);
            }

            mActivityDateTv.setText(bean.getActivityStartTime() + " 至 " + bean.getActivityEndTime());

            // The listener is replaced on each bind, so a reused row opens the detail screen for
            // its current bean, passing the type and the id as a string.
            if (type == 1) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转至团购活动的详情页面
                        SpecialActivityDetailActivity.startActivity(mContext, 1, String.valueOf(bean.getId()));
                    }
                });
            } else if (type == 2) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转至秒杀活动的详情页面
                        SpecialActivityDetailActivity.startActivity(mContext, 2, String.valueOf(bean.getId()));
                    }
                });
            }

        }

    }

}
