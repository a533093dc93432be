/*
 * RecyclerView holder for one store module row, which either shows an on/off switch with an edit
 * handle or acts as a link to that module's screen. createView inflates the row, and the
 * constructor looks up its views. setData fills the icon and name from the module type and applies
 * the layout for the mode fixed at construction. In edit mode it lets the switch write back to the
 * bean. In link mode the row's click listener opens a screen chosen by the type value recorded
 * during the last setData.
 */
package com.ralsatix.mendian.ui.member.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.StoreModule;
import com.ralsatix.mendian.ui.member.article.ArticleManagerActivity;
import com.ralsatix.mendian.ui.member.myself.NoticeSetActivity;
import com.ralsatix.mendian.ui.member.store.activity.groupbuy.SpecialActivityManagerActivity;
import com.ralsatix.mendian.ui.member.tagmanager.TagNavigationManagerActivity;

/**
 * 可编辑的 模块 控件
 */
public class ModuleEditableHolder extends BaseRViewHolder<StoreModule> {

    public View rootView;
    private final ImageView mEditImage;
    private final ImageView mImage;
    private final TextView mText;
    private final SwitchButton mSwitchButton;
    private final View mRightImage;
    private Context mContext;
    /**
     * Code of the module last bound: 1 to 6 for the known module types and 0 for Unknown. The
     * click listener switches on it.
     */
    private int type;
    /**
     * Fixed for the holder's lifetime; it chooses between switch mode and link mode on every bind.
     */
    private boolean mIsEdited;

    public static ModuleEditableHolder createView(Context context, boolean isEdited) {
        // Inflated with no parent, so layout attributes on the XML root are not applied as layout
        // params.
        View rootView = View.inflate(context, R.layout.item_module_editable, null);
        return new ModuleEditableHolder(rootView, isEdited);
    }

    public ModuleEditableHolder(View itemView, boolean isEdited) {
        super(itemView);
        mIsEdited = isEdited;
        mContext = itemView.getContext();
        rootView = itemView;
        mEditImage = (ImageView) itemView.findViewById(R.id.module_edit_image);
        mImage = (ImageView) itemView.findViewById(R.id.module_image);
        mText = (TextView) itemView.findViewById(R.id.module_text);
        mSwitchButton = (SwitchButton) itemView.findViewById(R.id.module_switch_button);
        mRightImage = itemView.findViewById(R.id.module_right_image);
    }

    @Override
    public void setData(final StoreModule bean) {
        if (bean != null) {
            setLayout(mIsEdited);
            if (mIsEdited) {
                // In edit mode, taps on the row itself do nothing, and only the switch reacts.
                rootView.setOnClickListener(null);
            } else {
                rootView.setOnClickListener(listener);
            }
            mImage.setVisibility(View.VISIBLE);
            // Stays 0 for Unknown, whose icon is hidden rather than given an image.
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
            mText.setText(bean.getName());

            // The switch is on only when switcher equals 1; any other value shows it off.
            mSwitchButton.setChecked(bean.getSwitcher() == 1);
            // A new listener is set on each bind, so toggles update the bean currently shown in
            // this row. For example, turning the switch off stores 0.
            mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    bean.setSwitcher(isChecked ? 1 : 0);
                }
            });
        }


    }

    private void setLayout(boolean isEdited) {
        mEditImage.setVisibility(isEdited ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the switch's space in link mode, while GONE removes the edit handle in
        // link mode and the arrow in edit mode from the layout.
        mSwitchButton.setVisibility(isEdited ? View.VISIBLE : View.INVISIBLE);
        mRightImage.setVisibility(isEdited ? View.GONE : View.VISIBLE);
    }

    /**
     * Type 0 matches no case, so tapping an Unknown module does nothing. Types 5 and 6 open the
     * same manager screen, passing 1 and 2.
     */
    View.OnClickListener listener = new View.OnClickListener() {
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
