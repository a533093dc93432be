/*
 * Shows read-only details of one ordered product: main image, brand logo, name, style number, unit
 * price, total count, color and size tags, and a row for each SKU. The Product arrives as the
 * serializable intent extra "product", and its ProductSkuInfo supplies most of the fields.
 * onCreate binds the views first, then reads the extra, then fills them in initData. initData does
 * nothing when the product or its SKU info is missing.
 */
package com.ralsatix.mendian.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ProductSkuInfo;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.FlowLayout;
import com.ralsatix.mendian.widgets.MyListView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

public class OrderShowActivity extends BaseActivity {
    private ProductSkuInfo productSkuInfo;
    private Product product;
    private ImageView mImage;
    private TextView mProductName;
    private TextView mClothesId;
    private TextView mPrice;
    private FlowLayout mOrderSize;
    private FlowLayout mOrderColor;
    /**
     * Holds the most recent tag created by setFlowLayout; each loop pass replaces it.
     */
    private TextView tView;
    private MyListView mListView;
    private TextView mCount;
    private ImageView mImgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_show);
        // Views must be bound before initData writes into them.
        initView();
        if (getIntent() != null) {
            product = (Product) getIntent().getSerializableExtra("product");
            productSkuInfo = product.getProductSkuInfo();
        }
        initData();
    }

    private void initData() {
        if (product == null || productSkuInfo == null) {
            return;
        }
        // Images are loaded through GlideUtils from the SKU info's main image and the product's
        // brand logo.
        GlideUtils.setImage(this, productSkuInfo.getMainImg(), mImage, true);
        GlideUtils.setImage(this, product.getBrandLogo(), mImgLogo, true);
        mProductName.setText(productSkuInfo.getProductName());
        mClothesId.setText("款号: " + productSkuInfo.getClothesNumber());
        // Formatting the unit price into mPrice is left to StringUtils.keepTwo.
        StringUtils.keepTwo(productSkuInfo.getUnitPrice(), 13, mPrice);
        mCount.setText(productSkuInfo.getBuyCount() + "件");
        setFlowLayout(productSkuInfo.getColorNameList(), mOrderColor);
        setFlowLayout(productSkuInfo.getSizeNameList(), mOrderSize);
        OrderInfoAdapter adapter = new OrderInfoAdapter(productSkuInfo.getProductSkuList());
        mListView.setAdapter(adapter);
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.order_show_title);
        titleBar.setTitle("商品信息");
        mImage = (ImageView) findViewById(R.id.order_show_image);
        mImgLogo = (ImageView) findViewById(R.id.order_show_brand_logo);
        mProductName = (TextView) findViewById(R.id.order_show_name_tv);
        mClothesId = (TextView) findViewById(R.id.order_show_cloths_number);
        mPrice = (TextView) findViewById(R.id.order_show_price);
        mOrderColor = (FlowLayout) findViewById(R.id.order_show_color);
        mOrderSize = (FlowLayout) findViewById(R.id.order_show_size);
        mListView = (MyListView) findViewById(R.id.order_show_listview);
        mCount = (TextView) findViewById(R.id.order_show_count);
    }

    private void setFlowLayout(List<String> strings, FlowLayout flowLayout) {
        // Tag padding is converted from dp to pixels: 13 dp left and right, 7 dp top and bottom.
        int padding = ScreenUtils.dpToPx(13);
        int vPadding = ScreenUtils.dpToPx(7);
        // A single LayoutParams instance (wrap content, weight 17) is shared by every tag created
        // in this call.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17);
        // The list must be non-null. Each string becomes one tag, in list order, and an empty list
        // adds nothing.
        for (int i = 0; i < strings.size(); i++) {
            //动态添加TextView
            tView = new TextView(this);
            tView.setBackgroundResource(R.drawable.main_gray_round_rect);
            tView.setLayoutParams(lParams); //设置布局
            tView.setTextColor(getResources().getColor(R.color.text_black));
            tView.setText(strings.get(i)); //设置文本文字
            tView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Keeps each tag on one line and cuts long names with a trailing ellipsis.
            tView.setSingleLine(true);
            tView.setEllipsize(TextUtils.TruncateAt.END);
            tView.setPadding(padding, vPadding, padding, vPadding);
            tView.setGravity(Gravity.CENTER);
            // Tags are appended, so a second call on the same layout would duplicate them;
            // initData calls this once per layout.
            flowLayout.addView(tView); //加到容器中去
        }
    }

    public static class OrderViewHolder {
        TextView skuId;
        TextView skuColor;
        TextView skuSize;
        TextView skuCount;
    }

    /**
     * Adapts the SKU rows of the product's SKU info; a null list yields zero rows.
     */
    public class OrderInfoAdapter extends BaseAdapter {
        private List<ProductSkuInfo.ProductSkuList> mList;

        public OrderInfoAdapter(List<ProductSkuInfo.ProductSkuList> showList) {
            this.mList = showList;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            OrderViewHolder holder;
            if (null == convertView) {
                holder = new OrderViewHolder();
                convertView = View.inflate(OrderShowActivity.this, R.layout.item_sku_choose_view, null);
                holder.skuId = (TextView) convertView.findViewById(R.id.item_sku_id);
                holder.skuColor = (TextView) convertView.findViewById(R.id.item_sku_color);
                holder.skuSize = (TextView) convertView.findViewById(R.id.item_sku_size);
                holder.skuCount = (TextView) convertView.findViewById(R.id.item_sku_remain_count);
                // The number view is hidden once, at inflate time, and recycled rows keep it
                // hidden.
                View view = convertView.findViewById(R.id.item_sku_num);
                view.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }
            ProductSkuInfo.ProductSkuList skuData = mList.get(i);
            // Appending "" turns the numbers into text before setText, so they are shown as
            // strings rather than used as other setText arguments.
            holder.skuId.setText(skuData.getSkuId() + "");
            holder.skuColor.setText(skuData.getColorName());
            holder.skuSize.setText(skuData.getSizeName());
            holder.skuCount.setText(skuData.getBuyCount() + "");
            return convertView;
        }
    }
}
