package com.ralsatix.mendian.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.ui.member.messagecenter.MemberMessageCenterActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;

/**
 * Title bar of most screens: a back button on the left that finishes the activity unless the
 * screen sets its own listener, the title in the middle, and on the right the optional filter
 * mark, search/right image, share, message entry and one function button. The title can also be
 * given in the layout with android:text.
 */
public class TitleBar extends RelativeLayout {

    private TextView mBack;
    private TextView mTitle;
    private ImageView mFilter;
    private ImageView mRightImage;
    private TextView mShare;
    private View mMessage;
    private TextView mMessageNum;
    private TextView mFunction;

    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mBack = (TextView) findViewById(R.id.title_bar_finish);
        mTitle = (TextView) findViewById(R.id.title_bar_title);
        mFilter = (ImageView) findViewById(R.id.title_bar_filter);
        mRightImage = (ImageView) findViewById(R.id.image_right);
        mShare = (TextView) findViewById(R.id.title_bar_share);
        mMessage = findViewById(R.id.title_bar_message);
        mMessageNum = (TextView) findViewById(R.id.title_bar_message_num);
        mFunction = (TextView) findViewById(R.id.title_bar_function);
        mFilter.setImageResource(R.drawable.category_filter);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                mTitle.setText(text);
            }
        }

        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Unless the layout gives an exact height, the bar is 48dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * The back button; a listener set on it replaces finishing the activity.
     */
    public View getLeftView() {
        return mBack;
    }

    public View getBackView() {
        return mBack;
    }

    public void hideBack() {
        mBack.setVisibility(GONE);
    }

    /**
     * The function button on the right, hidden (true) or shown (false).
     */
    public View getRightView(boolean hide) {
        mFunction.setVisibility(hide ? GONE : VISIBLE);
        return mFunction;
    }

    /**
     * The visibility of the function button on the right.
     */
    public int getRightView() {
        return mFunction.getVisibility();
    }

    public void setFunctionButton(String text, OnClickListener listener) {
        mFunction.setText(text);
        mFunction.setOnClickListener(listener);
        mFunction.setVisibility(VISIBLE);
    }

    public void setFunctionButtonText(String text) {
        mFunction.setText(text);
    }

    /**
     * The function button drawn as a filled button on the given background.
     */
    public void setFuctionBtnCor(String text, int backgroundRes, OnClickListener listener) {
        mFunction.setBackgroundResource(backgroundRes);
        mFunction.setTextColor(Color.WHITE);
        mFunction.setEnabled(true);
        mFunction.setClickable(true);
        setFunctionButton(text, listener);
    }

    public void setFuctionBtnCor(String text, OnClickListener listener) {
        setFuctionBtnCor(text, R.drawable.btn_red_round_back, listener);
    }

    /**
     * Turns the function button on or off; colorRes is its background colour.
     */
    public void setFuctionBtnCorClick(boolean clickable, int colorRes) {
        mFunction.setEnabled(clickable);
        mFunction.setClickable(clickable);
        mFunction.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setRightBtn(String text, int textColorRes, int backgroundRes, OnClickListener listener) {
        mFunction.setTextColor(getResources().getColor(textColorRes));
        mFunction.setBackgroundResource(backgroundRes);
        setFunctionButton(text, listener);
    }

    public void setRightDrawable(Drawable drawable, OnClickListener listener) {
        mRightImage.setImageDrawable(drawable);
        mRightImage.setOnClickListener(listener);
        mRightImage.setVisibility(VISIBLE);
    }

    /**
     * Shows or hides the search image on the right; its id is image_right.
     */
    public void setImageViewe(boolean show) {
        if (show) {
            mRightImage.setImageResource(R.drawable.home_search);
        }
        mRightImage.setVisibility(show ? VISIBLE : GONE);
    }

    public View getSearView() {
        return mRightImage;
    }

    public void showShare(OnClickListener listener) {
        mShare.setOnClickListener(listener);
        mShare.setVisibility(VISIBLE);
    }

    public void showFilterView(boolean show) {
        mFilter.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Marks whether a filter is in force.
     */
    public void chooseFilter(boolean chosen) {
        mFilter.setImageResource(chosen ? R.drawable.category_filter_choose : R.drawable.category_filter);
    }

    /**
     * Message entry that opens the customer-service chat of the platform.
     */
    public void showCustomerMessage() {
        mMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YApplication.getInstance().isLoin()) {
                    ConsultSource consultSource = new ConsultSource("", getTitle(), "");
                    consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                    MyConsultUtils.openConsultPage(getContext(), consultSource);
                }
            }
        });
        mMessage.setVisibility(VISIBLE);
        getUnreadCount();
    }

    /**
     * Message entry that opens the store's message center.
     */
    public void showMemberMessage() {
        mMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), MemberMessageCenterActivity.class));
            }
        });
        mMessage.setVisibility(VISIBLE);
        getUnreadCount();
    }

    /**
     * Shows the unread customer-service count on the message entry; above 99 shows "99+".
     */
    public void getUnreadCount() {
        int count = Unicorn.getUnreadCount();
        if (count > 0) {
            mMessageNum.setText(count > 99 ? "99+" : String.valueOf(count));
            mMessageNum.setVisibility(VISIBLE);
        } else {
            mMessageNum.setVisibility(GONE);
        }
    }
}
