/*
 * Shows a full-screen popup where the user picks colours and sizes of one product, enters
 * quantities per SKU and confirms. One of three setData overloads (matched product, stock product
 * detail or cart item) fills in several pieces of state: the colour and size options, every known
 * SKU keyed "7:<colorId>;8:<sizeId>", the preselected ids and the ladder prices. It then builds
 * the two tag views and shows the SKU rows. Each tag click rebuilds the rows in SkuChooseView for
 * the selected colours × sizes, keeping quantities already entered, and refreshes the price, as
 * quantity changes do. The OK button checks the total against minimum-order and purchase-limit
 * rules, then hands the choice to SkuListener and dismisses.
 */
package com.ralsatix.mendian.ui.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.CartProduct;
import com.ralsatix.mendian.model.CartSelectSku;
import com.ralsatix.mendian.model.LadderPrice;
import com.ralsatix.mendian.model.MatchProductBean;
import com.ralsatix.mendian.model.MatchProductSku;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.Sku;
import com.ralsatix.mendian.model.SkuColorOrSize;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.model.SkuProp;
import com.ralsatix.mendian.model.StockProductDetail;
import com.ralsatix.mendian.net.YjjImageLoader;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.flowlayout.NewFlowLayout;
import com.ralsatix.mendian.widgets.flowlayout.TagAdapter;
import com.ralsatix.mendian.widgets.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * setData must run before the popup is useful: tags, prices and the OK click handler are all wired
 * there, not in the constructor.
 */
public class SkuPopupWindow extends PopupWindow {

    /**
     * Tag positions in the colour and size flow layouts are indexes into these two lists.
     */
    private List<SkuColorOrSize> mColorList;
    private List<SkuColorOrSize> mSizeList;
    /**
     * Every known SKU of the product, one entry per existing colour/size key; showSku picks its
     * rows from here by key.
     */
    private List<SkuData> mReserveList;
    /**
     * Ids to preselect when the tag views are built; getFlowLayoutSelectSet turns them into list
     * positions.
     */
    private List<Integer> mInitColorList;
    private List<Integer> mInitSizeList;
    /**
     * Set only by the stock-product setData; when true, showPrice returns at once and OK applies
     * the activity rules.
     */
    private boolean mIsActivity;
    private ImageView mImageView;
    private TagAdapter<SkuColorOrSize> mcolorTagAdapter;
    private TagAdapter mSizeTagAdapter;
    private TextView mName, mWholesaleText, mPriceRMB, mOkButton;
    private View mClose;
    private final TextView mCommission;
    private final TextView mClotheId;
    private final SkuChooseView mSkuChooseView;
    private final TagFlowLayout mColorTagView;
    private final TagFlowLayout mSizeTagView;
    private final LayoutInflater mInflater;
    /**
     * showPrice reads mStockProductDetail and mCartItem to decide whether the member-price label
     * and range apply.
     */
    private StockProductDetail mStockProductDetail;
    private MatchProductBean.MatchProductDetail mMatchProduct;
    private CartProduct mCartItem;
    private SkuListener mListener;
    private Context mContext;
    /**
     * Price tiers parsed from JSON; index 0 is the base price and its count is the non-activity
     * minimum order, and showPrice reads at most three tiers.
     */
    private List<LadderPrice> ladderPriceList;
    /**
     * Ids of the selected colours and sizes, refilled by getChooseIds just before the listener is
     * called.
     */
    private List<Integer> chooseColor = new ArrayList<>();
    private List<Integer> chooseSize = new ArrayList<>();
    /**
     * Rows as SkuChooseView held them just before a tag click, so showSku can carry buy counts
     * over; null after the adapters are rebuilt.
     */
    private List<SkuData> chooseData;
    /**
     * Selected colour and size objects in option order, rebuilt on every showSku.
     */
    List<SkuColorOrSize> chooseColorList = new ArrayList<>();
    List<SkuColorOrSize> chooseSizeList = new ArrayList<>();
    /**
     * Rows given to SkuChooseView; null when either no colour or no size is selected.
     */
    List<SkuData> showList;

    /**
     * Only inflates the layout and looks up views; data, tags and the OK handler come later from
     * setData.
     */
    @SuppressLint("InflateParams")
    public SkuPopupWindow(Context context, SkuListener listener) {

        mContext = context;
        mListener = listener;
        View layoutView = LayoutInflater.from(context).inflate(
                R.layout.sku_popup_window, null);
        setContentView(layoutView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // PopupWindow needs a background drawable for outside touches and back-key dismissal to
        // work on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        mInflater = LayoutInflater.from(mContext);
        setAnimationStyle(R.style.popwin_anim_filter2);
        View mLayout = layoutView.findViewById(R.id.sku_layout);
        // Taps on the outer backdrop close the popup.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        View mDataLayout = layoutView.findViewById(R.id.sku_data_layout);

        // consume clicks so tapping the content does not dismiss the window
        mDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mImageView = (ImageView) layoutView.findViewById(R.id.sku_popup_image);
        mName = (TextView) layoutView.findViewById(R.id.sku_popup_name);
        mWholesaleText = (TextView) layoutView.findViewById(R.id.sku_popup_wholesale_text);
        mPriceRMB = (TextView) layoutView.findViewById(R.id.sku_popup_price_rmb);
        mOkButton = (TextView) layoutView.findViewById(R.id.sku_popup_sure);

        mClose = layoutView.findViewById(R.id.sku_popup_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mCommission = (TextView) layoutView.findViewById(R.id.sku_popup_commission);
        mClotheId = (TextView) layoutView.findViewById(R.id.sku_popup_cloths_id);

        mSkuChooseView = (SkuChooseView) layoutView.findViewById(R.id.sku_choose_layout);
        mColorTagView = (TagFlowLayout) layoutView.findViewById(R.id.sku_pop_color_tag_view);
        mSizeTagView = (TagFlowLayout) layoutView.findViewById(R.id.sku_pop_size_tag_view);

    }

    /**
     * Turns the skuMap JSON into SkuData entries appended to mReserveList, so mColorList and
     * mSizeList must already be filled (setSku does this). With isProduct the fields sit in a
     * nested "sku" object and colour and size names come from the item; otherwise fields are read
     * from the item itself and names come from the option lists. Blank input adds nothing; a parse
     * or cast error is printed and ends the loop, keeping entries added so far.
     */
    private void generateReserveMap(String skuMap , boolean isProduct) {
        if (StringUtils.isBlank(skuMap)) {
            return;
        }

        try {

            JSONObject json = (JSONObject) JSON.parse(skuMap);
            // sku keys have the form "7:<colorId>;8:<sizeId>"
            for (int i = 0; i < mColorList.size(); i++) {
                for (int j = 0; j < mSizeList.size(); j++) {
                    JSONObject item = (JSONObject) json.get("7:"
                            + mColorList.get(i).getId() + ";8:"
                            + mSizeList.get(j).getId());
                    // Pairs missing from the map are skipped: 3 colours × 4 sizes with only 10
                    // keys present give 10 entries, not 12.
                    if (item == null) {
                        continue;
                    }

                    SkuData skuData = new SkuData();

                    if (isProduct){
                        JSONObject sku = item.getJSONObject("sku");
                        skuData.setId(sku.getInteger("id"));
                        skuData.setOnSaling(sku.getBoolean("onSaling"));
                        skuData.setRemainCount(sku.getInteger("remainCount"));
                        skuData.setRemainCountLock(sku.getInteger("remainCountLock"));
                        skuData.setIsRemainCountLock(sku.getInteger("isRemainCountLock"));
                        skuData.setColor(item.getString("color"));
                        skuData.setSize(item.getString("size"));
                    }else {
                        skuData.setId(item.getInteger("id"));
                        skuData.setOnSaling(item.getBoolean("onSaling"));
                        skuData.setRemainCount(item.getInteger("remainCount"));
                        skuData.setRemainCountLock(item.getInteger("remainCountLock"));
                        skuData.setIsRemainCountLock(item.getInteger("isRemainCountLock"));
                        skuData.setColor(mColorList.get(i).getPropertyValue());
                        skuData.setSize(mSizeList.get(j).getPropertyValue());
                    }


                    // The key is stored so showSku and getInitData can match rows by string.
                    skuData.setKey("7:" + mColorList.get(i).getId() + ";8:"
                            + mSizeList.get(j).getId());
                    mReserveList.add(skuData);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the popup from a matched product: options and SKUs come ready-made from its sku list,
     * preselected ids from the product, and ladder prices from its ladder JSON with no member
     * variant. The close button is hidden.
     */
    public void setData(MatchProductBean.MatchProductDetail matchProductDetail) {
        mClose.setVisibility(View.GONE);
        this.mMatchProduct = matchProductDetail;
        if (mMatchProduct == null) {
            ToastUtils.show("商品信息为空");
            return;
        }
        ladderPriceList = JSONArray.parseArray(mMatchProduct.getLadderPriceJson(), LadderPrice.class);
        MatchProductSku matchProductSku = mMatchProduct.getSkuList();
        if (matchProductSku != null) {

            mColorList = matchProductSku.getColors();
            mSizeList = matchProductSku.getSizes();
            Map<String,SkuData> skuMap = matchProductSku.getSkuMap();
            mReserveList = new ArrayList<>();
            for (String key : skuMap.keySet()){
                mReserveList.add(skuMap.get(key));
            }
        }
        this.mInitColorList = mMatchProduct.getColorIds();
        this.mInitSizeList = mMatchProduct.getSizeIds();

        initAdapterAndShowSku();
        // -1 turns off the purchase-limit check, so OK checks only the first tier's minimum count.
        initOkButton(-1, null);
        GlideUtils.setImage(mContext, mMatchProduct.getMainImg(), mImageView, false);
        mName.setText(mMatchProduct.getName());
        showPrice();
        mClotheId.setText("款号： " + mMatchProduct.getClothesNumber());
    }


    /**
     * Fills the popup from a stock product with the user's purchase limit. For an activity,
     * SkuChooseView gets the limit and the fixed activity price replaces ladder prices; otherwise
     * member ladder prices are used when the product's member level is nonzero.
     */
    public void setData(StockProductDetail stockProductDetail, int mUserCanBuyNum, boolean isActivity) {
        this.mIsActivity = isActivity;
        mClose.setVisibility(View.GONE);
        this.mStockProductDetail = stockProductDetail;
        if (mStockProductDetail == null) {
            ToastUtils.show("商品信息为空");
            return;
        }

        // Starts from empty lists so setSku can append without carrying over earlier data; the
        // preselected ids stay empty, so no tag starts selected.
        initContainer();

        setSku(mStockProductDetail, mUserCanBuyNum);

        // Must follow setSku, since it loops over the colour and size lists setSku just filled.
        generateReserveMap(mStockProductDetail.getSkuMap(),true);

        initAdapterAndShowSku();

        if (isActivity) {
            // 是活动
            mSkuChooseView.setLimitNum(mUserCanBuyNum);
        }

        Product product = mStockProductDetail.getProduct();
        if (product != null) {
           if (mStockProductDetail.getProduct().getMemberLevel() != 0){
                ladderPriceList = JSONArray.parseArray(product.getMemberLadderPriceJson(), LadderPrice.class);
           }else {
                ladderPriceList = JSONArray.parseArray(product.getLadderPriceJson(), LadderPrice.class);
            }

            GlideUtils.setImage(mContext, product.getImage(), mImageView, false);

            mName.setText(product.getName());
            if (mIsActivity){
                mWholesaleText.setVisibility(View.GONE);
                StringUtils.keepTwo(mStockProductDetail.getActivityProductPrice(), 9, mPriceRMB);
            }else {
                // 阶梯价格显示
                showPrice();
            }

            mClotheId.setText("款号： " + product.getClothesNumber());
        }
    }


    /**
     * Fills the popup from a cart line: member ladder JSON when its member level is above zero,
     * options and SKUs from the item, then its earlier colour, size and quantity choices preset
     * before the tags and price are shown.
     */
    public void setData(CartProduct cartItem) {
        mClose.setVisibility(View.GONE);
        this.mCartItem = cartItem;
        if (mCartItem == null) {
            ToastUtils.show("商品信息为空");
            return;
        }
        if (mCartItem.getMemberLevel() > 0){
            ladderPriceList = JSONArray.parseArray(mCartItem.getMemberLadderPriceJson(), LadderPrice.class);
        }else {
            ladderPriceList = JSONArray.parseArray(mCartItem.getLadderPriceJson(), LadderPrice.class);
        }
        initContainer();
        YjjImageLoader.setImage(mCartItem.getProductMainImg(), mImageView);
        mName.setText(mCartItem.getProductName());
        mClotheId.setText("款号： " + mCartItem.getClothesNumber());
        // initCartProduct must run before getInitData, which writes buy counts onto the
        // mReserveList entries built here.
        initCartProduct();
        getInitData();
        initAdapterAndShowSku();
        showPrice();

    }

    /**
     * Wires OK without a limit, takes the option lists from the cart item and builds mReserveList
     * from its SKU map, giving each entry its map key and its id from skuId so showSku and the
     * listener can use them as in the other paths.
     */
    private void initCartProduct() {
        initOkButton(-1, null);

        mColorList = mCartItem.getColorList();
        mSizeList = mCartItem.getSizeList();
        Map<String, SkuData> skuMap = mCartItem.getSkuMap();
        mReserveList = new ArrayList<>();
        for (String key : skuMap.keySet()) {
            SkuData skuData = skuMap.get(key);
            skuData.setKey(key);
            skuData.setId(skuData.getSkuId());
            mReserveList.add(skuData);
        }

    }

    private void initContainer() {
        mColorList = new LinkedList<>();
        mSizeList = new LinkedList<>();
        mReserveList = new ArrayList<>();
        mInitColorList = new ArrayList<>();
        mInitSizeList = new ArrayList<>();
    }

    /**
     * Converts the selected colour and size objects from the last showSku into id lists for the
     * listener.
     */
    private void getChooseIds() {
        chooseColor.clear();
        chooseSize.clear();
        for (int i = 0; i < chooseColorList.size(); i++) {
            chooseColor.add(chooseColorList.get(i).getId());
        }
        for (int j = 0; j < chooseSizeList.size(); j++) {
            chooseSize.add(chooseSizeList.get(j).getId());
        }
    }

    /**
     * Uses the cart's selected colour and size ids as preselection only when present and
     * non-empty. Each selected SKU's buy count is copied onto the mReserveList entry with the same
     * key; selected SKUs without a matching key are ignored.
     */
    private void getInitData() {
        if (mCartItem.getSelectColorList() != null
                && mCartItem.getSelectColorList().size() > 0) {
            mInitColorList = mCartItem.getSelectColorList();
        }
        if (mCartItem.getSelectSizeList() != null
                && mCartItem.getSelectSizeList().size() > 0) {
            mInitSizeList = mCartItem.getSelectSizeList();
        }
        for (CartSelectSku cartItem : mCartItem.getSelectSkuList()) {
            for (int i = 0; i < mReserveList.size(); i++) {
                if (mReserveList.get(i).getKey().equals(cartItem.getPropertyIds())) {
                    mReserveList.get(i).setBuyCount(cartItem.getBuyCount());
                    break;
                }
            }
        }

    }

    /**
     * Builds both tag views and makes each quantity change in SkuChooseView refresh the price.
     */
    private void initAdapter() {

        initColorTagView();

        initSizeTagView();
        mSkuChooseView
                .setListener(new SkuChooseView.OnSkuNumChangeListener() {
                    @Override
                    public void numChange() {
                        showPrice();
                    }
                });

    }

    /**
     * Each colour tag shows its option value, with preselection from mInitColorList. On a click,
     * the rows SkuChooseView currently holds are saved into chooseData before showSku rebuilds
     * them, so quantities already typed survive a change of selection.
     */
    private void initColorTagView() {
        //颜色
        mcolorTagAdapter = new TagAdapter<SkuColorOrSize>(mColorList) {
            @Override
            public View getView(NewFlowLayout parent, int position, SkuColorOrSize skuColorOrSize) {
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.color_tag_flow_view,
                        mColorTagView, false);
                tv.setText(skuColorOrSize.getPropertyValue());
                return tv;
            }
        };
        mColorTagView.setAdapter(mcolorTagAdapter);
        mcolorTagAdapter.setSelectedList(getFlowLayoutSelectSet(mColorList, mInitColorList));
        mColorTagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, NewFlowLayout parent) {
                chooseData = mSkuChooseView.getChooseData();
                showSku();
                showPrice();
                return false;
            }
        });
    }

    /**
     * Same as the colour view, for sizes, with preselection from mInitSizeList.
     */
    private void initSizeTagView() {
        //尺码
        mSizeTagAdapter = new TagAdapter<SkuColorOrSize>(mSizeList) {
            @Override
            public View getView(NewFlowLayout parent, int position, SkuColorOrSize skuColorOrSize) {
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.color_tag_flow_view,
                        mSizeTagView, false);
                tv.setText(skuColorOrSize.getPropertyValue());
                return tv;
            }
        };
        mSizeTagView.setAdapter(mSizeTagAdapter);
        mSizeTagAdapter.setSelectedList(getFlowLayoutSelectSet(mSizeList, mInitSizeList));
        mSizeTagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, NewFlowLayout parent) {
                chooseData = mSkuChooseView.getChooseData();
                showSku();
                showPrice();
                return false;
            }
        });
    }

    /**
     * Maps selected ids to positions in the option list, as the tag adapter selects by position.
     * Example: ids [12, 30] against options with ids [30, 5, 12] give {2, 0}. Ids not found are
     * dropped, and null or empty input on either side returns null instead of an empty set.
     */
    private Set<Integer> getFlowLayoutSelectSet(List<SkuColorOrSize> mList, List<Integer> chooseIdList) {
        if (chooseIdList != null && chooseIdList.size() > 0 && mList != null && mList.size() > 0){
            Set<Integer> set = new HashSet<Integer>();
            for (int i = 0; i < chooseIdList.size(); i++){
                for (int j = 0; j < mList.size(); j++){
                   if (chooseIdList.get(i).intValue() == mList.get(j).getId()){
                       set.add(j);
                       break;
                   }
                }
            }
            return set;
        }
        return null;
    }

    /**
     * Formats a price to two decimals. The pattern "#.00" drops the leading zero, so 0.5 formats
     * as ".50" and the prefix makes it "0.50"; 12.3 gives "12.30".
     */
    private SpannableString getMemberLadderPrice(double memberLadderPrice) {
        DecimalFormat df = new DecimalFormat("#.00");
        String s = df.format(memberLadderPrice);
        if (memberLadderPrice < 1){
            s = "0" + s;
        }
        return new SpannableString(s);
    }


    /**
     * Shows the price for the current total quantity; activity pricing is skipped because setData
     * already showed the fixed price. With nothing chosen it shows a range: member min~max from
     * the stock product, else last tier ~ first tier when there are several tiers, else the single
     * tier price. With a quantity it shows the price of the highest tier whose count is reached.
     */
    private void showPrice() {
        if (mIsActivity) {
            return;
        }
        int chooseNum = mSkuChooseView.getChooseNum();
        if (ladderPriceList != null && ladderPriceList.size() > 0) {
            LadderPrice ladderPriceOne = ladderPriceList.get(0);
            if (chooseNum == 0) {
                // 没有选颜色/尺寸
                if ((mStockProductDetail != null && mStockProductDetail.getProduct().getMemberLevel() != 0)
                    || (mCartItem != null && mCartItem.getMemberLevel() != 0)){
                    // The label switches to member price for member-level stock products or cart
                    // items.
                    mWholesaleText.setText("会员价");
                    if (mStockProductDetail != null) {
                    mPriceRMB.setText(getMemberLadderPrice(mStockProductDetail.getProduct().getMemberLadderPriceMin()) + "~" +
                                    "￥" + getMemberLadderPrice(mStockProductDetail.getProduct().getMemberLadderPriceMax()));
                    } else if (ladderPriceList.size() > 1) {
                        // Reached for member-level cart items, which have no min/max fields here,
                        // so the range comes from the tier list.
                        mPriceRMB.setText(StringUtils.keepTwo(ladderPriceList.get(ladderPriceList.size() - 1).getPrice(), 9)
                                + "~" + StringUtils.keepTwo(ladderPriceOne.getPrice(), 9));
                    } else {
                        StringUtils.keepTwo(ladderPriceOne.getPrice(), 9, mPriceRMB);
                    }

                }else {
                    if (ladderPriceList.size() > 1){
                        mPriceRMB.setText(StringUtils.keepTwo(ladderPriceList.get(ladderPriceList.size() - 1).getPrice(), 9)
                                + "~" + StringUtils.keepTwo(ladderPriceOne.getPrice(), 9));
                    }else {
                        StringUtils.keepTwo(ladderPriceOne.getPrice(), 9, mPriceRMB);
                    }
                }
            } else {

                // In the quantity branch, only the cart path sets the member label.
                if (mCartItem != null){
                    if (mCartItem.getMemberLevel() != 0){
                        mWholesaleText.setText("会员价");
                    }
                }

            if (ladderPriceList.size() == 1) {
            StringUtils.keepTwo(ladderPriceOne.getPrice(), 9,
                    mPriceRMB);
            } else if (ladderPriceList.size() == 2) {
            LadderPrice ladderPriceTwo = ladderPriceList.get(1);
            // Example with tiers (1, 10.00) and (10, 8.00): a total of 12 reaches the second count
            // and shows 8.00, while 5 shows 10.00.
            if (ladderPriceTwo.getCount() <= chooseNum) {
            StringUtils.keepTwo(ladderPriceTwo.getPrice(), 9,
                    mPriceRMB);
            } else {
            StringUtils.keepTwo(ladderPriceOne.getPrice(), 9,
                    mPriceRMB);
            }
            } else if (ladderPriceList.size() == 3) {
            LadderPrice ladderPriceTwo = ladderPriceList.get(1);
            LadderPrice ladderPriceThree = ladderPriceList.get(2);

            // Example with tier counts 1, 10 and 50: a total of 50 or more shows the third price,
            // 10 to 49 the second, anything lower the first.
            if (ladderPriceThree.getCount() <= chooseNum) {
            StringUtils.keepTwo(ladderPriceThree.getPrice(),
                    9, mPriceRMB);
            } else if (ladderPriceTwo.getCount() <= chooseNum
                    && chooseNum <= ladderPriceThree.getCount() - 1) {
            StringUtils.keepTwo(ladderPriceTwo.getPrice(), 9,
                    mPriceRMB);
            } else {
            StringUtils.keepTwo(ladderPriceOne.getPrice(), 9,
                    mPriceRMB);
            }
            }
            }
        }
    }

    /**
     * Rebuilds the rows for the current selection. Selected tag positions are sorted so rows
     * follow option order, each colour × size pair is looked up by key in mReserveList, and pairs
     * with no SKU are left out. Example: colour positions {1, 0} and one size give a row for
     * colour 0, then one for colour 1.
     */
    private void showSku() {

        chooseColorList.clear();
        chooseSizeList.clear();
        if (showList != null){
            showList.clear();
        }else {
            showList = new ArrayList<>();
        }

        // The tag views are read directly, so this reflects the click that triggered it as well as
        // the initial selection.
        Set<Integer> selectedColorSet = mColorTagView.getSelectedList();
        List<Integer> selectColorlist = new ArrayList<>(selectedColorSet);
        Collections.sort(selectColorlist);
        Set<Integer> selectedSizeSet = mSizeTagView.getSelectedList();
        List<Integer> selectSizelist = new ArrayList<>(selectedSizeSet);
        Collections.sort(selectSizelist);

        for (int i = 0; i < selectColorlist.size(); i++) {
            chooseColorList.add(mColorList.get(selectColorlist.get(i)));
        }

        for (int i = 0; i < selectSizelist.size(); i++) {
            chooseSizeList.add(mSizeList.get(selectSizelist.get(i)));
        }

        if (chooseColorList != null && chooseColorList.size() > 0 && chooseSizeList != null && chooseSizeList.size() > 0){
            for (int i = 0; i < chooseColorList.size(); i++) {
                for (int j = 0; j < chooseSizeList.size(); j++) {
                    String key = "7:" + chooseColorList.get(i).getId() + ";8:" + chooseSizeList.get(j).getId();
                    for (int k = 0; k < mReserveList.size(); k++) {
                        if (key.equals(mReserveList.get(k).getKey())) {
                            showList.add(mReserveList.get(k));
                            break;
                        }
                    }
                }
            }
        }else {
            // Without at least one colour and one size, SkuChooseView receives null instead of a
            // list.
            showList = null;

        }


        // Rows found in chooseData are replaced by copies of those rows, so buy counts entered
        // before the click carry over to the rebuilt list.
        if (showList != null && chooseData != null){
            for (int i = 0; i < showList.size(); i++){
                for (int j = 0; j < chooseData.size(); j++){
                    if (showList.get(i).getKey().equals(chooseData.get(j).getKey())){
                        SkuData skuData = chooseData.get(j);
                        showList.set(i, new SkuData(skuData.getId(), skuData.getColor(), skuData.getSize(),
                                skuData.getRemainCount(), skuData.getIsRemainCountLock(),
                                skuData.getRemainCountLock(), skuData.getOnSaling(),
                                skuData.getBuyCount(), skuData.getKey()));
                        break;
                    }
                }
            }
        }

        mSkuChooseView.setData(showList);
    }

    /**
     * Wires the OK button with the user's limit, then turns property "7" values into colours and
     * "8" values into sizes, parsing each value id as an int. A non-numeric id throws
     * NumberFormatException; with no properties the lists stay empty and no rows can be shown.
     */
    private void setSku(StockProductDetail stockProductDetail, int mUserCanBuyCount) {
        List<Sku> skuList = stockProductDetail.getSkuProps();
        initOkButton(mUserCanBuyCount, stockProductDetail);
        if (skuList == null || skuList.size() == 0){
            return;
        }
        // property "7" holds the colours, "8" the sizes
        for (Sku sku : skuList) {
            if (sku.getPropName().getId().equals("7")) {
                List<SkuProp> skuProps = sku.getPropValues();
                for (int i = 0; i < skuProps.size(); i++) {
                    mColorList.add(new SkuColorOrSize(Integer
                            .parseInt(skuProps.get(i).getId()), skuProps
                            .get(i).getPropertyValue()));
                }
            } else if (sku.getPropName().getId().equals("8")) {
                List<SkuProp> skuProps = sku.getPropValues();
                for (int i = 0; i < skuProps.size(); i++) {
                    mSizeList.add(new SkuColorOrSize(Integer
                            .parseInt(skuProps.get(i).getId()), skuProps
                            .get(i).getPropertyValue()));
                }
            }

        }
    }

    /**
     * Replaces the OK handler, capturing the limit and stock product, so the latest setData
     * decides the checks. A zero total asks the user to finish choosing. For an activity the
     * per-person limit is checked first, then the product's minimum purchase count; otherwise the
     * first tier's count is the minimum, then the limit applies. Nothing happens when there is no
     * listener.
     */
    private void initOkButton(final int mUserCanBuyCount, final StockProductDetail stockProductDetail) {
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int num = mSkuChooseView.getChooseNum();
                    if (num > 0) {
                        if (mIsActivity) {
                            // Example: with a limit of 5, a total of 6 is refused with the
                            // per-person message and the popup stays open.
                            if (mUserCanBuyCount != -1
                                    && num > mUserCanBuyCount) {
                                ToastUtils.show("每人限购" + mUserCanBuyCount
                                        + "件!");
                                return;
                            }
                            // stockProductDetail is read only when the limit is not -1; the
                            // callers that pass null also pass -1.
                            if (mUserCanBuyCount != -1 && num < stockProductDetail.getMiniPurchaseCount()) {
                                ToastUtils.show(
                                        "不能低于起订量");
                                return;
                            }
                        } else {
                            if (ladderPriceList != null
                                    && ladderPriceList.size() > 0
                                    && num < ladderPriceList.get(0).getCount()) {
                                ToastUtils.show(
                                        "不能低于起订量");
                                return;
                            }
                            if (mUserCanBuyCount != -1
                                    && num > mUserCanBuyCount) {
                                ToastUtils.show("该商品限购最多购买"
                                        + mUserCanBuyCount + "件");
                                return;
                            }

                        }
                        // Ids must be refreshed here because chooseColor and chooseSize are only
                        // filled on demand.
                        getChooseIds();
                        List<SkuData> chooseData = mSkuChooseView
                                .getChooseData();
                        mListener.onSkuSelected(chooseData, num, chooseColor, chooseSize);
                        dismiss();
                    } else {
                        ToastUtils.show("请完成选择");
                    }
                }
            }
        });
    }



    /**
     * initAdapter resets the tags to the initial selection, so quantities saved from an earlier
     * selection are cleared before the first showSku.
     */
    private void initAdapterAndShowSku() {
        initAdapter();
        chooseData = null;
        showSku();
    }

    /**
     * Receives the chosen rows, their total quantity and the selected colour and size ids when the
     * user confirms.
     */
    public interface SkuListener {
        void onSkuSelected(List<SkuData> chooseData, int num, List<Integer> chooseColor, List<Integer> chooseSize);
    }

}
