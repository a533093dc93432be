/*
 * Shows one brand's group in the match-product list. The header has the brand name, the wholesale
 * limit tip and an image toggle that selects all rows, and below it sits one MatchProductItemGoods
 * per product detail. setData rebuilds the rows and registers this view as each row's check
 * listener. changeChecked works out the header image and flag from the rows. A header tap pushes
 * the opposite of the current flag to every row, and the header itself is then updated through the
 * rows' change callbacks.
 */
package com.ralsatix.mendian.ui.member.goodsdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.MatchProductBean;
import com.ralsatix.mendian.ui.member.goodsdetail.MatchProductActivity;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchProductItemView extends LinearLayout implements MatchProductItemGoods.OnCheckedChangeListener {

    private Context mContext;

    private TextView mBrandLogoName;
    private TextView mBrandDesc;
    private ImageView mCheckBox;
    private LinearLayout mContainer;

    private MatchProductBean mProductBean;

    /**
     * Header state. Only changeChecked changes it: it is true when no valid unchecked row with
     * stock precedes the first invalid row.
     */
    private boolean mIsChecked = true;
    private ArrayList<MatchProductItemGoods> mMatchItemGoodsList;

    public MatchProductItemView(Context context) {
        super(context);
        init(context);
    }

    public MatchProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        initView();

        // The flag is not flipped here. If no row's checkbox actually changes, for example when
        // every row lacks stock, no callback arrives and the header keeps its look.
        mCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMatchItemGoodsList == null) {
                    return;
                }
                boolean check = !mIsChecked;
                for (MatchProductItemGoods goods : mMatchItemGoodsList) {
                    goods.setChecked(check);
                }
            }
        });

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.match_product_item, this);

        mBrandLogoName = (TextView) view.findViewById(R.id.match_product_item_logo_name);
        mBrandDesc = (TextView) view.findViewById(R.id.match_product_item_limit_desc);
        mCheckBox = (ImageView) view.findViewById(R.id.match_product_item_check);
        mContainer = (LinearLayout) view.findViewById(R.id.match_product_item_goods_container);

        mMatchItemGoodsList = new ArrayList<>();
    }

    public void setData(MatchProductBean data, MatchProductActivity.MatchProductAdapter adapter) {
        mProductBean = data;

        if (mProductBean == null) {
            return;
        }

        mBrandLogoName.setText(mProductBean.getBrandName());
        // A blank tip leaves whatever text the description view already holds.
        if (StringUtils.isNotBlank(mProductBean.getWholesaleLimitTip())) {
            mBrandDesc.setText(mProductBean.getWholesaleLimitTip());
        }

        // The container and the list are cleared together so the list index of each row matches
        // its position in the container and its position argument.
        mContainer.removeAllViews();
        mMatchItemGoodsList.clear();

        List<MatchProductBean.MatchProductDetail> details = mProductBean.getProductInfo();
        if (details != null && details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                MatchProductItemGoods goods = new MatchProductItemGoods(mContext);
                goods.setData(details.get(i), i, adapter);

                // The listener is attached after setData, so checkbox changes made while binding
                // do not reach this view.
                goods.setCheckedListener(this);
                mContainer.addView(goods);
                mMatchItemGoodsList.add(goods);
            }
        }

        // Called here because binding does not trigger callbacks to this view, so the header would
        // otherwise keep its previous state.
        changeChecked();
    }

    @Override
    public void changeChecked() {
        // 如果有一项未选中
        if (mMatchItemGoodsList == null) {
            return;
        }
        // Scanning stops at the first invalid row, so rows after it do not affect the header. A
        // valid unchecked row with stock before that point unchecks the header.
        Iterator<MatchProductItemGoods> iterator = mMatchItemGoodsList.iterator();
        while (iterator.hasNext()) {
            MatchProductItemGoods goods = iterator.next();
            if (goods.getInvalid()) {
                break;
            }
            if (!goods.getChecked() && goods.hasStock()) {
                mIsChecked = false;
                mCheckBox.setBackgroundResource(R.drawable.unchecked);
                return;
            }
        }
        // Reached when the scan finds no valid unchecked row with stock, which includes an empty
        // list. For example, rows [checked, unchecked without stock] leave the header checked.
        mCheckBox.setBackgroundResource(R.drawable.checked);
        mIsChecked = true;
    }
}
