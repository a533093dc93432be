/*
 * Builds a full-width popup with a chat share target and a circle share target, and hands the
 * chosen one to ShareToWeixin with the URL, title, description and image held in fields. Those
 * fields start from stored preference defaults and are overwritten by a ShareContent passed to the
 * constructor or to setData. The product form of setData shows a price and count editor, keeps a
 * summary line in step with both fields, and swaps the two share click handlers for ones that
 * validate the input first. Each share path checks the host activity and the network, then
 * dismisses the popup, and isShowing also dims or restores the host window.
 */
package com.ralsatix.mendian.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.LadderPrice;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ShareContent;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.utils.NetWorkUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.List;

public class SharePopWindow  extends PopupWindow {
    public static final int INVITE_TYPE = 1110;
    private View mWeixin;
    private View mWeixinCircle;
    private Button mCancel;
    private String mUrl;
    private String mTitle;
    private String mContent;
    private Context mContext;
    private String mImageUrl;
    private View mDescContainer;
    private TextView mDescTitle;
    private View mShareTitleContainer;
    private TextView mDescContent;
    private EditText mProductPrice;
    private EditText mProductCount;
    private TextView mProductDescripe;
    private OnCancelListener listener;
    private int mType;
    private View mProductContainer;

    /**
     * Incremented by every isShowing call and reset to zero when the popup is found showing. Any
     * other write to it changes when the dim is applied.
     */
    private int showCount=0;


    public SharePopWindow(Context context, ShareContent content) {
        mContext = context;
        init(content);
        initListener();
    }

    /**
     * mType is assigned after init and initListener have run, so neither of them sees the passed
     * type. Apart from that, both constructors build the same view.
     */
    public SharePopWindow(Context context,ShareContent content,int type){
        mContext = context;
        init(content);
        initListener();
        mType=type;
    }

    public void setOnCancelListener(OnCancelListener li) {
        listener = li;
    }

    /**
     * Runs after the popup is dismissed through the cancel button only. Tapping the background
     * dismisses the popup without calling it.
     */
    interface OnCancelListener {
        void onCancelListener();
    }

    /**
     * Inflates the layout, sets full width and content height, and looks up every child view that
     * the other methods touch. It must therefore run before initListener or either setData.
     */
    @SuppressLint("InflateParams") private void init(ShareContent content) {
        View mMenuView = LayoutInflater.from(mContext).inflate(R.layout.share_popwindow, null);
        this.setContentView(mMenuView);
        this.setWidth(android.view.WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.share_pop_bottom_anim);
        // Being focusable with a background drawable set lets outside touches and the back key
        // dismiss the popup.
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        mWeixin = mMenuView.findViewById(R.id.share_to_weixin);
        mWeixinCircle = mMenuView.findViewById(R.id.share_to_weixin_circle);
        mDescContainer = mMenuView.findViewById(R.id.share_popwindow_desc_container);
        mDescTitle = (TextView) mMenuView.findViewById(R.id.share_popwindow_desc_title);
        mShareTitleContainer = mMenuView.findViewById(R.id.share_popwindow_desc_container);
        mDescContent = (TextView) mMenuView.findViewById(R.id.share_popwindow_desc_content);
        mProductContainer = mMenuView.findViewById(R.id.share_product_container);
        mProductPrice= (EditText) mMenuView.findViewById(R.id.share_product_price);
        mProductCount = (EditText) mMenuView.findViewById(R.id.share_product_count);
        mProductDescripe = (TextView) mMenuView.findViewById(R.id.share_product_descripe);

        // The stored values are only fallbacks. A non-null content replaces URL, title and
        // description without checks, so a blank value in content wins over a stored one.
        mUrl = PreferencesUtils.getString("shareUrl", "http://www." + HttpConstants.DOMAIN_NAME +
            ".com/static/app/hongbao/index.html");
        mTitle = PreferencesUtils.getString("shareTitle", "");
        mContent = PreferencesUtils.getString("shareContent", "");
        if(content!=null){
            mUrl = content.getUrl();
            mTitle = content.getTitle();
            mContent = content.getDescription();
            mImageUrl = content.getImageUrl();
            if(StringUtils.isNotBlank(content.getShareTitle())){
                mDescTitle.setText(content.getShareTitle());
            }
            if(StringUtils.isNotBlank(content.getShareRule())){
                mDescContent.setText((content.getShareRule()));
                mDescContent.setVisibility(View.VISIBLE);
            }
            // When content is given, the description block is hidden, even though its title and
            // rule text were just filled in.
            mDescContainer.setVisibility(View.GONE);
        }
        mCancel = (Button) mMenuView.findViewById(R.id.share_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SharePopWindow.this.dismiss();
                if (listener != null) {
                    listener.onCancelListener();
                }
            }
        });
        // A click on the root view that no child consumes dismisses the popup without notifying
        // the cancel listener.
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SharePopWindow.this.dismiss();
            }
        });
    }

    /**
     * Shows the product editor, applies the share content, prefills price and count, then adds
     * text watchers and validating share handlers. Each call adds another pair of watchers to the
     * two fields.
     */
    public void setData(final Product product,final double maxLadderPrice,ShareContent content){
        mProductContainer.setVisibility(View.VISIBLE);
        setData(content);
        final String name = product.getName();
        // The price is set before its watcher is added, so it is not rewritten. For example, a
        // maxLadderPrice of 12.5 shows as 25.0, and the count starts at 10.
        mProductPrice.setText(String.valueOf(2*maxLadderPrice));
        mProductCount.setText("10");
        mProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point. For 12.345, length 6 minus 1 minus
                // index 2 gives 3, so the text is cut to index plus 3, giving 12.34, with the
                // cursor at the end.
                if(s.toString().contains(".")){
                    if(s.length() - 1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".")+3);
                        // setText fires this watcher again with the shortened text, which then
                        // passes the check.
                        mProductPrice.setText(s);
                        mProductPrice.setSelection(s.length());
                    }
                }

                // A lone point becomes "0." with the cursor placed after it.
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0"+s;
                    mProductPrice.setText(s);
                    mProductPrice.setSelection(2);
                }

                // A leading zero followed by anything but a point collapses to the single 0, so 05
                // becomes 0 while 0.5 is kept.
                if(s.toString().startsWith("0")
                        && s.toString().trim().length()>1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        mProductPrice.setText(s.subSequence(0, 1));
                        mProductPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit to either field rebuilds the summary line from the current text.
                showProductDescripe(name);
            }
        });
        mProductCount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                showProductDescripe(name);
            }
        });
        // Fills the summary once for the prefilled values, because the watchers only fire on later
        // edits.
        showProductDescripe(name);
        // These handlers replace the unvalidated ones set by initListener, since a view holds a
        // single click listener.
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(checkEditProduct(product)){
                    weiXinShare();
                }

            }
        });
        mWeixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(checkEditProduct(product)){
                    weiXinCircleShare();
                }

            }
        });
    }

    /**
     * Joins the raw field text without parsing it, so an empty or malformed entry appears in the
     * summary exactly as typed.
     */
    private void showProductDescripe(String name){
        String price = mProductPrice.getText().toString();
        String count = mProductCount.getText().toString();
        mProductDescripe.setText(name + "  拼单价只要" + price + "元，" + count + "件成拼。");
    }

    /**
     * Returns true only when the product has ladder prices and both fields parse within range. The
     * price floor is the last ladder entry's price: for entries 30, 25, 20 the floor is 20, so
     * 19.5 fails, 20 and 9999 pass, and 9999.01 fails.
     */
    private boolean checkEditProduct(Product product){

        if(product==null){
            return false;
        }

        // 输入拼购价检查，是否合法
        String priceString ;
        List<LadderPrice> lp= JSON.parseArray(product.getLadderPriceJson(), LadderPrice.class);
        // A null product or an empty ladder list fails silently, with no toast.
        if(lp==null || lp.size()<=0){
            return false;
        }
        LadderPrice endLP = lp.get(lp.size() - 1);
        double minPrice = endLP.getPrice();
        priceString = mProductPrice.getText().toString().trim();
        try{
            double price = Double.parseDouble(priceString);
            if(price<minPrice){
                ToastUtils.show("拼单价过低，请重新输入");
                return false;
            }
            if(price>9999){
                ToastUtils.show("拼单价过高，请重新输入");
                return false;
            }
        }catch (Exception e){

            // An empty field, or text such as 1.2.3, throws while parsing and is reported here.
            ToastUtils.show("请输入正确的价格");
            return false;
        }

        // 输入人数检查，是否合法
       int count;
        priceString = mProductCount.getText().toString().trim();
        try{
            // The count must be a whole number from 1 to 1000 inclusive. Input such as 1.5 or an
            // empty field throws and is reported below.
            count = Integer.parseInt(priceString);
            if(count<1){
                ToastUtils.show("拼成数量过低，请重新输入");
                return false;
            }
            if(count>1000){
                ToastUtils.show("拼成数量过高，请重新输入");
                return false;
            }
        }catch (Exception e){

            ToastUtils.show("请输入正确的数量");
            return false;
        }
        return true;
    }


    /**
     * Unlike init, this substitutes a fixed label for a blank title and leaves the description
     * block's visibility alone. Null content changes nothing.
     */
    public void setData(ShareContent content){
        if(content!=null) {
            mUrl = content.getUrl();
            mTitle = content.getTitle();
            if(StringUtils.isBlank(mTitle)){
                mTitle = "分享";
            }
            mContent = content.getDescription();
            mImageUrl = content.getImageUrl();
            if(StringUtils.isNotBlank(content.getShareTitle())){
                mDescTitle.setText(content.getShareTitle());
            }
            if(StringUtils.isNotBlank(content.getShareRule())){
                mDescContent.setText((content.getShareRule()));
                mDescContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Default handlers that share without validation; the product form of setData overrides them.
     */
    private void initListener() {
        mWeixin.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                weiXinShare();
            }
        });
        mWeixinCircle.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                weiXinCircleShare();
            }
        });
    }

    /**
     * Sends to the circle scene with an empty description. If the host activity is finishing, it
     * returns without dismissing; otherwise it dismisses whether or not the network check passed.
     */
    private void weiXinCircleShare() {
        int type= mType;
                Log.i("SharePopWindow","share to Weixin circle");
                if(mContext instanceof Activity && ((Activity) mContext).isFinishing()){
                    Log.i("SharePopWindow","share to error, activity is finishing");
                    return;
                }
                // The sharer is given the application context, which it keeps for its background
                // task.
                ShareToWeixin shareToWeixin = new ShareToWeixin(mContext.getApplicationContext());
                if(isNetConnected()) {
                    shareToWeixin.shareWebView(mUrl, mTitle, "", mImageUrl, false);
                }
        SharePopWindow.this.dismiss();
    }

    /**
     * Follows the same path as the circle share but passes mContent as the description and targets
     * a chat.
     */
    private void weiXinShare() {
        int type;
            type = mType;
                Log.i("SharePopWindow","share to Weixin");
                if(mContext instanceof Activity && ((Activity) mContext).isFinishing()){
                    Log.i("SharePopWindow","share to error, activity is finishing");
                    return;
                }
                ShareToWeixin shareToWeixin = new ShareToWeixin(mContext.getApplicationContext());
                if(isNetConnected()) {
                    shareToWeixin.shareWebView(mUrl, mTitle, mContent, mImageUrl, true);
                }

        SharePopWindow.this.dismiss();
    }


    /**
     * Shows a toast when offline and returns the result, so callers only need to skip the share.
     */
    private boolean isNetConnected(){
        boolean isNetOk = NetWorkUtils.isNetworkAvailable(
            mContext);
        if (!isNetOk) {
            ToastUtils.show("网络连接错误");
        }
        return isNetOk;
    }

    /**
     * This query has side effects. The very first call, made while the popup is hidden, dims the
     * activity window to 0.6. Any call made while it is showing restores full opacity and resets
     * the count. Later hidden calls never dim again until such a reset, so any extra caller shifts
     * this behavior.
     */
    @Override
    public boolean isShowing() {
        showCount++;
        boolean value = super.isShowing();
        if(!value){
            if(showCount==1) {
                if (mContext instanceof Activity) {
                    WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                    lp.alpha = 0.6f;
                    ((Activity) mContext).getWindow().setAttributes(lp);
                }
            }
        }else{
            showCount = 0;
            if (mContext instanceof Activity) {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        }
        return value;
    }

    public void setCancelText(String desc){
        mCancel.setText(desc);
    }
}
