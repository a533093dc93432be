/*
 * Drives a chat message list in a RecyclerView. Adapter position 0 is always a header that shows
 * the history-loading state, and each later position p shows message p-1 of the supplied list.
 * getItemViewType maps a message's send type and message type to an incoming or outgoing text or
 * image bubble, or to an unknown-type placeholder. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the holder and the list index to one bind method per layout.
 * Each bind decides whether to show a timestamp by comparing with the previous message, outgoing
 * bubbles also show send state, and image taps open a viewer over a caller-supplied image list.
 */
package com.ralsatix.mendian.ui.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.chat.ChatMessageBean;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.BubbleImageView;
import com.ralsatix.mendian.widgets.CustomShapeTransformation;
import com.ralsatix.mendian.widgets.GifTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天界面消息列表适配器
 */
public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Three minutes in milliseconds (3 * 60 * 1000 = 180000). isShowTime shows a message's time
     * only when the message is at least this much later than the one before it.
     */
    private static final long SHOW_TIME_INTERVAL = 3 * 60 * 1000;
    // 正在加载
    public static final int LOADING = 2;
    // 可以加载更多
    public static final int LOAD_MORE = 1;
    // 加载完全部数据
    public static final int LOAD_END = 0;
    /**
     * Starts as LOAD_MORE, so the header is visible at first. loadMoreLayout reacts only to
     * LOAD_MORE and LOAD_END; for any other value, LOADING included, it leaves the header's text
     * and visibility as they were last bound.
     */
    private int loadStatus = LOAD_MORE;

    // 发送消息Type
    public static final int TO_USER_MSG = 0x01;
    // 接收消息Type
    public static final int FROM_USER_MSG = 0x00;
    //发送图片
    public static final int TO_USER_IMG = 0x03;
    //接收图片消息
    public static final int FROM_USER_IMG = 0x02;

    // 未知消息Type
    public static final int FROM_USER_UNKNOW = -0x01;
    // 加载消息更多view
    public static final int LOAD_MORE_VIEW = -0x02;

    /**
     * The activity is kept as the context for Glide loads, avatar loading and opening the photo
     * page.
     */
    private Activity mContext;
    /**
     * Held by reference, not copied, so the owner's changes show up here. The owner must then call
     * the RecyclerView notify methods so view types and positions stay consistent.
     */
    private List<ChatMessageBean> mChatMessageList;

    /**
     * Bound to the looper of the thread that builds the adapter, and passed to every
     * GifTextView.setSpanText call.
     */
    public Handler mHandler;
    /**
     * Reassigned on every bind of a message in the sending state, so it only ever refers to the
     * most recently started spinner animation.
     */
    private Animation animation;
    private SendErrorListener sendErrorListener;
    private int mMaxItemWidth;
    private int mMinItemWidth;

    /**
     * Maps a message's list index (adapter position minus one) to its index in mImageList. Image
     * taps on messages with no entry do nothing. Both collections start empty until the setters
     * replace them.
     */
    private HashMap<Integer, Integer> imagePosition = new HashMap<>();
    private ArrayList<String> mImageList = new ArrayList<>();
    private boolean isGif = true;

    public void setSendErrorListener(SendErrorListener sendErrorListener) {
        this.sendErrorListener = sendErrorListener;
    }

    /**
     * Receives the list index of an outgoing message whose failure icon was tapped.
     */
    public interface SendErrorListener {
        void onClick(int position);
    }

    public ChatRecyclerAdapter(Activity context, List<ChatMessageBean> list) {
        this.mContext = context;
        this.mChatMessageList = list;
        LayoutInflater.from(context);
        // Reads the full display metrics so bubble width limits can be derived from the screen
        // width.
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        // Half and fifteen percent of the screen width; on a 1080-pixel-wide screen that gives 540
        // and 162 pixels.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.5f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);
        mHandler = new Handler();
    }

    public void setImageList(ArrayList<String> imageList) {
        this.mImageList = imageList;
    }

    public void setImagePosition(HashMap<Integer, Integer> imagePosition) {
        this.imagePosition = imagePosition;
    }

    public void setIsGif(boolean isGif) {
        this.isGif = isGif;
    }

    /**
     * Position 0 is always the load-more header. For messages, send type 1 is treated as incoming
     * and 0, 2 or 3 as outgoing, while message types 0 and 2 are text and 1 is an image. For
     * example, sendType 3 with messageType 1 gives TO_USER_IMG. Any other combination, such as
     * sendType 1 with messageType 5, falls through to FROM_USER_UNKNOW.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return LOAD_MORE_VIEW;
        }
        // The minus one skips the header row, so adapter position 1 reads list index 0.
        ChatMessageBean msg = mChatMessageList.get(position - 1);
        // 消息类型: 0、2 文字/表情, 1 图片
        if (msg.getSendType() == 1) {
            if (msg.getMessageType() == 0 ||
                    msg.getMessageType() == 2) {
                return FROM_USER_MSG;
            } else if (msg.getMessageType() == 1) {
                return FROM_USER_IMG;
            }
        } else if (msg.getSendType() == 0 ||
                msg.getSendType() == 2 ||
                msg.getSendType() == 3) {
            if (msg.getMessageType() == 0 ||
                    msg.getMessageType() == 2) {
                return TO_USER_MSG;
            } else if (msg.getMessageType() == 1) {
                return TO_USER_IMG;
            }
        }

        return FROM_USER_UNKNOW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Each case inflates with attachToRoot false because RecyclerView attaches the item view
        // itself. getItemViewType only returns the six types handled here.
        RecyclerView.ViewHolder mHolder = null;
        LayoutInflater mInflater = null;
        switch (viewType) {
            case FROM_USER_MSG: {
                mInflater = LayoutInflater.from(parent.getContext());
                View userView = mInflater.inflate(R.layout.layout_msgfrom_list_item, parent, false);
                mHolder = new FromUserMsgViewHolder(userView);
                break;
            }
            case TO_USER_MSG: {
                mInflater = LayoutInflater.from(parent.getContext());
                View userView = mInflater.inflate(R.layout.layout_msgto_list_item, parent, false);
                mHolder = new ToUserMsgViewHolder(userView);
                break;
            }
            case FROM_USER_IMG: {
                mInflater = LayoutInflater.from(parent.getContext());
                View userView = mInflater.inflate(R.layout.layout_imagefrom_list_item, parent, false);
                mHolder = new FromUserImgViewHolder(userView);
                break;
            }
            case TO_USER_IMG: {
                mInflater = LayoutInflater.from(parent.getContext());
                View userView = mInflater.inflate(R.layout.layout_imageto_list_item, parent, false);
                mHolder = new ToUserImgViewHolder(userView);
                break;
            }
            case FROM_USER_UNKNOW: {
                mInflater = LayoutInflater.from(parent.getContext());
                View userView = mInflater.inflate(R.layout.tb_unknow_item, parent, false);
                mHolder = new UnknowViewHolder(userView);
                break;
            }
            case LOAD_MORE_VIEW:
                mInflater = LayoutInflater.from(parent.getContext());
                View loadMoreView = mInflater.inflate(R.layout.chat_load_more_header, parent, false);
                mHolder = new LoadMoreViewHolder(loadMoreView);
                break;
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputes the view type from the current list and casts the holder to match. This
        // relies on the list not changing between the notify call and the bind; otherwise the type
        // used at creation and the cast here could disagree.
        switch (getItemViewType(position)) {
            case TO_USER_MSG:
                // Passes the list index (position - 1) so the bind methods can look at the
                // previous message and at imagePosition.
                toMsgUserLayout((ToUserMsgViewHolder) holder, mChatMessageList.get(position - 1), position - 1);
                break;
            case TO_USER_IMG:
                toImgUserLayout((ToUserImgViewHolder) holder, mChatMessageList.get(position - 1), position - 1);
                break;
            case FROM_USER_MSG:
                fromMsgUserLayout((FromUserMsgViewHolder) holder, mChatMessageList.get(position - 1), position - 1);
                break;
            case FROM_USER_IMG:
                fromImgUserLayout((FromUserImgViewHolder) holder, mChatMessageList.get(position - 1), position - 1);
                break;
            case FROM_USER_UNKNOW:
                fromUnknowLayout((UnknowViewHolder) holder);
                break;
            case LOAD_MORE_VIEW:
                loadMoreLayout((LoadMoreViewHolder) holder);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Adds one for the header. A null list gives zero items, so not even the header appears,
        // while an empty list gives just the header.
        return mChatMessageList == null ? 0 : mChatMessageList.size() + 1;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * Only stores the value. The header changes on screen only when position 0 is bound again, for
     * example after notifyItemChanged(0).
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    /**
     * ************************************************************************************************
     * ************************************************************************************************
     * ************************************************************************************************
     * ***********************************每项不同的item布局******************************************
     * ************************************************************************************************
     * ************************************************************************************************
     * ************************************************************************************************
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private TextView loadMoreText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created, so binding needs no findViewById; the
            // other holders follow the same pattern.
            loadMoreText = (TextView) itemView.findViewById(R.id.chat_load_more_text);
        }
    }

    // 加载更过得view
    private void loadMoreLayout(LoadMoreViewHolder holder) {
        switch (loadStatus) {
            case LOAD_MORE:
                holder.loadMoreText.setText("加载历史消息...");
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            case LOAD_END:
                holder.loadMoreText.setText("本地记录加载完成");
                // The header stays counted in getItemCount but is hidden with GONE, so it takes no
                // space once all history is loaded.
                holder.itemView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the placeholder layout for unrecognised messages; binding it sets nothing.
     */
    class UnknowViewHolder extends RecyclerView.ViewHolder {

        public UnknowViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 未知消息
    private void fromUnknowLayout(UnknowViewHolder holder) {

    }

    class FromUserMsgViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private GifTextView content;

        public FromUserMsgViewHolder(View view) {
            super(view);
            // Incoming layouts use the other-user avatar id, while the outgoing holders below use
            // the "my" ids from their own layouts.
            headicon = (ImageView) view.findViewById(R.id.tb_other_user_icon);
            chat_time = (TextView) view.findViewById(R.id.chat_time);
            content = (GifTextView) view.findViewById(R.id.content);
        }
    }

    // 接收到消息
    private void fromMsgUserLayout(FromUserMsgViewHolder holder, ChatMessageBean chat, int position) {
        // The avatar is loaded only when the message carries a non-blank head image URL, with the
        // default avatar resource as fallback.
        if (StringUtils.isNotBlank(chat.getMemberHeadimg())) {
            GlideUtils.setImage(mContext, chat.getMemberHeadimg(), holder.headicon, false, R.drawable.icon_default_avatar);
        }

        // The first message (index 0) always shows its time, and a later one shows it only if
        // isShowTime passes against the previous message. For example, a previous message at
        // 10:00:00 and this one at 10:02:59 differ by 179000 ms, so the time is hidden; at
        // 10:03:00 it shows. A null previous message also hides it.
        if (position > 0 && mChatMessageList.get(position - 1) != null &&
                isShowTime(chat.getCreateTime(), mChatMessageList.get(position - 1).getCreateTime())) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else {
            holder.chat_time.setVisibility(View.GONE);
        }
        // The text is set whether or not the view is visible, so a recycled holder never keeps
        // another message's time.
        holder.chat_time.setText(getDateString(chat.getCreateTime()));
        holder.content.setVisibility(View.VISIBLE);
        // Renders the text through GifTextView using the shared handler, with isGif passed
        // straight through.
        holder.content.setSpanText(mHandler, chat.getTextContent(), isGif);

    }

    class FromUserImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private BubbleImageView image_Msg;

        public FromUserImgViewHolder(View view) {
            super(view);
            headicon = (ImageView) view.findViewById(R.id.tb_other_user_icon);
            chat_time = (TextView) view.findViewById(R.id.chat_time);
            image_Msg = (BubbleImageView) view.findViewById(R.id.image_message);
        }
    }

    //接收图片消息
    private void fromImgUserLayout(FromUserImgViewHolder holder, ChatMessageBean chat, final int position) {
        if (StringUtils.isNotBlank(chat.getMemberHeadimg())) {
            GlideUtils.setImage(mContext, chat.getMemberHeadimg(), holder.headicon, false, R.drawable.icon_default_avatar);
        }

        if (position > 0 && mChatMessageList.get(position - 1) != null &&
                isShowTime(chat.getCreateTime(), mChatMessageList.get(position - 1).getCreateTime())) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else {
            holder.chat_time.setVisibility(View.GONE);
        }
        holder.chat_time.setText(getDateString(chat.getCreateTime()));

        int defaultDrawable = R.drawable.chatfrom_bg_focused;
        // Incoming images load only from the remote URL, reshaped by CustomShapeTransformation
        // using the incoming bubble background drawable.
        Glide.with(mContext)
                .load(chat.getImagePicUrl())
                .transform(new CustomShapeTransformation(mContext, defaultDrawable))
                .into(holder.image_Msg);
        // A new listener is set on every bind, capturing this bind's list index. The lookup in
        // imagePosition happens at tap time, so a map replaced later through setImagePosition is
        // used.
        holder.image_Msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePosition.get(position) != null) {
                    PhotoUtils.openPhotoPageActivity(mContext, mImageList, imagePosition.get(position));
                }
            }
        });
    }

    class ToUserMsgViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private GifTextView content;
        private ImageView sendFailImg;

        public ToUserMsgViewHolder(View view) {
            super(view);
            headicon = (ImageView) view.findViewById(R.id.tb_my_user_icon);
            chat_time = (TextView) view.findViewById(R.id.mychat_time);
            content = (GifTextView) view.findViewById(R.id.mycontent);
            sendFailImg = (ImageView) view.findViewById(R.id.mysend_fail_img);
        }
    }

    // 发生消息
    private void toMsgUserLayout(ToUserMsgViewHolder holder, ChatMessageBean chat, final int position) {

        // Outgoing avatars prefer the message's admin head image and otherwise use the
        // "member_user_icon" string from preferences. If both are blank, nothing is loaded.
        if (StringUtils.isNotBlank(chat.getAdminHeadimg())) {
            GlideUtils.setImage(mContext, chat.getAdminHeadimg(), holder.headicon, false, R.drawable.icon_default_avatar);
        } else if (StringUtils.isNotBlank(PreferencesUtils.getString("member_user_icon", ""))) {
            GlideUtils.setImage(mContext, PreferencesUtils.getString("member_user_icon", ""), holder.headicon, false, R.drawable.icon_default_avatar);
        }

        if (position > 0 && mChatMessageList.get(position - 1) != null &&
                isShowTime(chat.getCreateTime(), mChatMessageList.get(position - 1).getCreateTime())) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else {
            holder.chat_time.setVisibility(View.GONE);
        }
        holder.chat_time.setText(getDateString(chat.getCreateTime()));

        // 0 发送成功 1 发送失败 2 发送中
        switch (chat.getSendState()) {
            case 0:
                holder.sendFailImg.clearAnimation();
                holder.sendFailImg.setVisibility(View.GONE);
                break;
            case 1:
                holder.sendFailImg.clearAnimation();
                holder.sendFailImg.setBackgroundResource(R.mipmap.msg_state_fail_resend_pressed);
                holder.sendFailImg.setVisibility(View.VISIBLE);
                // Reports the list index, not the adapter position, to the retry listener; a null
                // listener makes the tap do nothing.
                holder.sendFailImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendErrorListener != null) {
                            sendErrorListener.onClick(position);
                        }
                    }
                });
                break;
            case 2:
                holder.sendFailImg.setOnClickListener(null);
                // A fresh animation is loaded on every bind. The linear interpolator keeps the
                // spin at constant speed, and INFINITE repeats it until a later bind in state 0 or
                // 1 calls clearAnimation.
                animation = AnimationUtils.loadAnimation(
                        mContext, R.anim.update_loading_progressbar_anim);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                animation.setRepeatCount(Animation.INFINITE);
                holder.sendFailImg.setBackgroundResource(R.mipmap.xsearch_loading);
                holder.sendFailImg.startAnimation(animation);
                animation.startNow();
                holder.sendFailImg.setVisibility(View.VISIBLE);
                break;
        }

        holder.content.setVisibility(View.VISIBLE);
        holder.content.setSpanText(mHandler, chat.getTextContent(), isGif);

    }

    class ToUserImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private LinearLayout image_group;
        private BubbleImageView image_Msg;
        private ImageView sendFailImg;

        public ToUserImgViewHolder(View view) {
            super(view);
            headicon = (ImageView) view.findViewById(R.id.tb_my_user_icon);
            chat_time = (TextView) view.findViewById(R.id.mychat_time);
            sendFailImg = (ImageView) view.findViewById(R.id.mysend_fail_img);
            image_group = (LinearLayout) view.findViewById(R.id.image_group);
            image_Msg = (BubbleImageView) view.findViewById(R.id.image_message);
        }
    }

    // 发生图片
    private void toImgUserLayout(final ToUserImgViewHolder holder, ChatMessageBean chat, final int position) {

        // Uses the same avatar precedence as text messages: the message's admin image first, then
        // the stored preference.
        if (StringUtils.isNotBlank(chat.getAdminHeadimg())) {
            GlideUtils.setImage(mContext, chat.getAdminHeadimg(), holder.headicon, false, R.drawable.icon_default_avatar);
        } else if (StringUtils.isNotBlank(PreferencesUtils.getString("member_user_icon", ""))) {
            GlideUtils.setImage(mContext, PreferencesUtils.getString("member_user_icon", ""), holder.headicon, false, R.drawable.icon_default_avatar);
        }

        // 0 发送成功 1 发送失败 2 发送中
        switch (chat.getSendState()) {

            case 0:
                holder.sendFailImg.clearAnimation();
                holder.sendFailImg.setVisibility(View.GONE);
                break;
            case 1:
                holder.sendFailImg.clearAnimation();
                holder.sendFailImg.setBackgroundResource(R.mipmap.msg_state_fail_resend_pressed);
                holder.sendFailImg.setVisibility(View.VISIBLE);
                holder.sendFailImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendErrorListener != null) {
                            sendErrorListener.onClick(position);
                        }
                    }
                });
                break;
            case 2:
                holder.sendFailImg.setOnClickListener(null);
                animation = AnimationUtils.loadAnimation(
                        mContext, R.anim.update_loading_progressbar_anim);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                animation.setRepeatCount(Animation.INFINITE);
                holder.sendFailImg.setBackgroundResource(R.mipmap.xsearch_loading);
                holder.sendFailImg.startAnimation(animation);
                animation.startNow();
                holder.sendFailImg.setVisibility(View.VISIBLE);
                break;
        }

        // Uses the same rule as the other bubbles: always shown for index 0, otherwise only after
        // a gap of at least three minutes.
        if (position > 0 && mChatMessageList.get(position - 1) != null &&
                isShowTime(chat.getCreateTime(), mChatMessageList.get(position - 1).getCreateTime())) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else {
            holder.chat_time.setVisibility(View.GONE);
        }
        holder.chat_time.setText(getDateString(chat.getCreateTime()));

        holder.image_group.setVisibility(View.VISIBLE);
        // Prefers the local image path over the remote URL. A null local path becomes "", which is
        // blank, so the remote URL is used; a non-blank local path is loaded even if a URL is also
        // present.
        String imageSrc = chat.getImageLocal() == null ? "" : chat.getImageLocal();
        imageSrc = StringUtils.isNotBlank(imageSrc) ? imageSrc : chat.getImagePicUrl();

        // Uses the outgoing bubble background for the shape, which differs from the incoming one
        // above.
        int defaultDrawable = R.drawable.chatto_bg_focused;
        Glide.with(mContext)
                .load(imageSrc)
                .transform(new CustomShapeTransformation(mContext, defaultDrawable))
                .into(holder.image_Msg);
        holder.image_Msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePosition.get(position) != null) {
                    PhotoUtils.openPhotoPageActivity(mContext, mImageList, imagePosition.get(position));
                }
            }
        });
    }

    /**
     * lastTime is the message being bound and beforeTime the one before it. A negative difference,
     * meaning the messages are out of time order, returns false, so no time is shown.
     */
    private boolean isShowTime(long lastTime, long beforeTime) {
        if (lastTime - beforeTime >= SHOW_TIME_INTERVAL) {
            return true;
        }
        return false;
    }

    /**
     * Picks a pattern by how far the message's day is from today. The checks run in order, so the
     * same day gives "HH:mm", and the previous day gives "昨天" followed by the time before
     * isThisWeek is tried. Older messages this week show the weekday and time, this year shows
     * month and day, and anything else shows the full date. The yesterday check treats localDay
     * results as consecutive day numbers.
     */
    private String getDateString(long date) {
        // Days are counted in the local time zone, so day boundaries fall at local midnight.
        long messageDay = DateUtils.localDay(date);
        long today = DateUtils.localDay(System.currentTimeMillis());
        SimpleDateFormat sdf = null;
        if (messageDay == today) {
            // A new SimpleDateFormat is made on each call and uses the default locale and time
            // zone, so the weekday name under "E" follows the device language.
            sdf = new SimpleDateFormat("HH:mm");
        } else if (messageDay + 1 == today) {
            sdf = new SimpleDateFormat("昨天 HH:mm");
        } else if (DateUtils.isThisWeek(date)) {
            sdf = new SimpleDateFormat("E HH:mm");
        } else if (DateUtils.isThisYear(date)) {
            sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        } else {
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        // The long is boxed and formatted as milliseconds since the epoch, since
        // DateFormat.format(Object) accepts a Number.
        return sdf.format(date);
    }

}
