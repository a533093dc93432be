/*
 * Inflates a message card into this FrameLayout, sizes its image to half the screen width, and
 * fills it from a MessageItem in setData. Clicking the card sends a read confirmation for that
 * item's id through MessageManager and then starts whatever intent UrlUtils builds for the item.
 * The push time is shown as a relative "今天" or "昨天" label or as a full date.
 */
package com.ralsatix.mendian.ui.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.MessageItem;
import com.ralsatix.mendian.model.MessageManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MessageContentItemView extends FrameLayout {

    private Context mContext;
    private View mMessageContainer;
    private TextView mMessageTime;
    private ImageView mMessageImg;
    private TextView mMessageTitle;
    private TextView mMessageDesc;

    /**
     * Shared by every click on this view: a successful confirmation needs no action, and a failure
     * is only logged under the tag "MessageConfirm".
     */
    private RequestListener mListener=new RequestListener() {
        @Override
        public void onSuccess(Object data) {

        }

        @Override
        public void onFailed(int code, String msg) {
            LogUtils.e("MessageConfirm",msg);
        }
    };


    public MessageContentItemView(Context context) {
        this(context, null);
    }

    public MessageContentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext=context;
        // Inflating with this view as the root attaches the layout directly, so rootView is this
        // view and the lookups below search inside it.
        View rootView= View.inflate(context,R.layout.message_center_content_item,this);
        int screenWidth=ScreenUtils.getScreenWidth();

        mMessageTime=(TextView)rootView.findViewById(R.id.message_center_content_item_date);
        mMessageContainer=rootView.findViewById(R.id.message_center_content_item_container);
        mMessageImg=(ImageView) rootView.findViewById(R.id.message_center_content_item_img);
        ViewGroup.LayoutParams lp=mMessageImg.getLayoutParams();
        // Image height is half the screen width, for example 540 px on a 1080 px wide screen; the
        // params object is changed in place and applies at the next layout pass.
        lp.height=(int)(screenWidth*50.0/100);
        mMessageTitle=(TextView)rootView.findViewById(R.id.message_center_content_item_title);
        mMessageDesc=(TextView)rootView.findViewById(R.id.message_center_content_item_desc);
    }


    public void setData(final MessageItem item){
        // A null item returns before touching any view, so a reused view keeps showing its
        // previous content.
        if (item == null) {
            return;
        }
        mMessageTime.setText(getDateString(item.getPushTime()));
        mMessageTitle.setText(item.getTitle());
        mMessageDesc.setText(item.getAbstracts());

        Glide.with(getContext()).load(item.getImage()).into(mMessageImg);

        // Each call replaces the listener, so a click always acts on the item from the latest
        // setData.
        mMessageContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> ids=new ArrayList<String>();
                ids.add(String.valueOf(item.getId()));
                // The confirmation is sent before navigating and is not awaited; it is sent even
                // when no intent follows.
                MessageManager.confirmMessage(ids,mListener);
                // 跳转链接
                Intent intent = UrlUtils.getMessageIntent(mContext, item);
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Compares the local day numbers from DateUtils.localDay: same day uses "今天 HH:mm", exactly
     * one day before today uses "昨天 HH:mm", and anything else, including future times, uses the
     * full date; for example, item day 18999 against today 19000 picks the yesterday format.
     */
    private String getDateString(long time){

        long day=DateUtils.localDay(time);
        long d=DateUtils.localDay(System.currentTimeMillis());
        SimpleDateFormat format;
        if (day==d){
            format=new SimpleDateFormat("今天 HH:mm");
        }else if (day+1==d){
            format=new SimpleDateFormat("昨天 HH:mm");
        }else {
            format=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        return format.format(time);
    }
}
