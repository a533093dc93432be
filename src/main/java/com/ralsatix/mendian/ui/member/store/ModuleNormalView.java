/*
 * LinearLayout that shows one store module as a fixed row, using the same layout as the editable
 * holder, and opens that module's screen when tapped. init inflates the row into this view and
 * attaches the click listener. setData sets visibility for the given mode, picks the icon from the
 * module type and records a type code that the listener switches on. IntelligenceModuleActivity
 * builds one of these per module, with isEdited false, to form its non-draggable column.
 */
package com.ralsatix.mendian.ui.member.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.StoreModule;
import com.ralsatix.mendian.ui.member.article.ArticleManagerActivity;
import com.ralsatix.mendian.ui.member.myself.NoticeSetActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityManagerActivity;
import com.ralsatix.mendian.ui.member.tagmanager.TagNavigationManagerActivity;

/**
 * 普通模块 控件
 */
public class ModuleNormalView extends LinearLayout {

    private Context mContext;
    private ImageView mEditImage;
    private ImageView mImage;
    private TextView mText;
    private SwitchButton mSwitchButton;
    private View mRightImage;
    /**
     * Stays 0 until setData runs, and for Unknown modules; values 1 to 6 select the screen opened
     * on tap.
     */
    private int type;

    public ModuleNormalView(Context context) {
        super(context);
        init(context);
    }

    public ModuleNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModuleNormalView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated row as a child of this LinearLayout, so
        // view is this view itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_module_editable, this);
        mEditImage = (ImageView)view.findViewById(R.id.module_edit_image);
        mImage = (ImageView)view.findViewById(R.id.module_image);
        mText = (TextView)view.findViewById(R.id.module_text);
        mSwitchButton = (SwitchButton)view.findViewById(R.id.module_switch_button);
        mRightImage = view.findViewById(R.id.module_right_image);

        // The listener is attached once here and reads type when clicked, so setData can change
        // the target without registering it again.
        setOnClickListener(listener);
    }

    /**
     * bean must be non-null, since its module type is read directly.
     */
    public void setData(StoreModule bean, boolean isEdited) {
        // isEdited true shows the edit handle and switch and hides the arrow. false does the
        // reverse, and INVISIBLE keeps the switch's space.
        mEditImage.setVisibility(isEdited ? View.VISIBLE : View.GONE);
        mSwitchButton.setVisibility(isEdited ? View.VISIBLE : View.INVISIBLE);
        mRightImage.setVisibility(isEdited ? View.GONE : View.VISIBLE);
        mImage.setVisibility(View.VISIBLE);
        // Stays 0 when the type is Unknown, in which case the icon is hidden.
        int drawable = 0;
        switch (bean.getModuleType()) {
            case StoreModule1: // 门店图片
                type = 1;
                drawable = R.drawable.icon_set_store_pic;
                break;
            case StoreModule2: // 通知设置
                type = 2;
                drawable = R.drawable.notice_set;
                break;
            case StoreModule3: // 商品标签
                type = 3;
                drawable = R.drawable.icon_store_tag;
                break;
            case StoreModule4: // 文章
                type = 4;
                drawable = R.drawable.icon_mystore_article;
                break;
            case StoreModule5: // 拼团
                type = 5;
                drawable = R.drawable.icon_store_groupbuy;
                break;
            case StoreModule6: // 秒杀
                type = 6;
                drawable = R.drawable.icon_store_seckill;
                break;
            case Unknown:
                type = 0;
                mImage.setVisibility(View.INVISIBLE);
                break;
        }
        mImage.setImageResource(drawable);
        // Unlike the holder, this row neither sets the switch from the bean's switcher nor listens
        // to it, so it cannot change the module's state.
        mText.setText(bean.getName());

    }

    /**
     * Same mapping as the holder: 1 to 4 start an activity directly, 5 and 6 go through
     * SpecialActivityManagerActivity with 1 and 2, and 0 does nothing.
     */
    OnClickListener listener = new OnClickListener() {
        @Override public void onClick(View v) {
            switch (type) {
                case 1: // 门店图片
                    mContext.startActivity(new Intent(mContext, StoreShowPicActivity.class));
                    break;
                case 2: // 通知设置
                    mContext.startActivity(new Intent(mContext, NoticeSetActivity.class));
                    break;
                case 3: // 商品标签
                    mContext.startActivity(new Intent(mContext, TagNavigationManagerActivity.class));
                    break;
                case 4: // 文章
                    mContext.startActivity(new Intent(mContext, ArticleManagerActivity.class));
                    break;
                case 5: // 拼团
                    SpecialActivityManagerActivity.startActivity(mContext, 1);
                    break;
                case 6: // 秒杀
                    SpecialActivityManagerActivity.startActivity(mContext, 2);
                    break;
            }
        }
    };
}
