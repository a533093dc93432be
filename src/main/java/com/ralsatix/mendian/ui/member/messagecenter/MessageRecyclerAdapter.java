/*
 * Shows store messages in a recycler list with two row layouts: an item with a blank image gets
 * the text-only product row, and any other item gets the group-send row, which also loads the
 * image. Both holders show the push time, title and abstract, and they let a row open its link
 * page only when the item has a non-zero type and a non-blank link. The adapter's edit flag is
 * passed to the holder on each bind, so rows only pick up a new value when they are bound again.
 * In edit mode a row's checkbox and taps change the item's own editSelected flag, and every
 * checkbox change posts a MessageCenterEvent(1) on the default EventBus.
 */
package com.ralsatix.mendian.ui.member.messagecenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.event.MessageCenterEvent;
import com.ralsatix.mendian.model.StoreMessageItem;
import com.ralsatix.mendian.ui.home.model.HomeUtils;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class MessageRecyclerAdapter extends BaseRLoadingAdapter<StoreMessageItem> {

    /**
     * View type for items whose image is blank; these rows use the layout without an image view.
     */
    public static final int TYPE_PRODUCT = 1;
    /**
     * View type for items with a non-blank image; these rows also load the image.
     */
    public static final int TYPE_LABOR_GROUP_SEND = 2;

    /**
     * Read on every bind, so changing it only affects rows that are bound afterwards.
     */
    public boolean mIsEdit;

    public MessageRecyclerAdapter(Context context) {
        super(context);
    }

    public boolean ismIsEdit() {
        return mIsEdit;
    }

    public void setmIsEdit(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // The layout is chosen only by whether the image string is blank; the item's type field
        // plays no part here.
        if (StringUtils.isBlank(mData.get(position).image)) {
            return TYPE_PRODUCT;
        } else {
            return TYPE_LABOR_GROUP_SEND;
        }
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int type) {
        if (type == TYPE_PRODUCT) {
            // View.inflate with a null parent drops the root's layout params, which is why each
            // holder sets its own params.
            return new ProductMessageHolder(View.inflate(mContext, R.layout.member_message_center_product_item, null));
        } else {
            return new GroupSendMessageHolder(View.inflate(mContext, R.layout.member_message_center_group_send_item, null));
        }

    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, int position) {
        // Each item is bound through the two-argument setData, so the edit flag always reaches the
        // holder.
        if (holder instanceof ProductMessageHolder) {
            ((ProductMessageHolder) holder).setData(mData.get(position), mIsEdit);
        } else if (holder instanceof GroupSendMessageHolder) {
            ((GroupSendMessageHolder) holder).setData(mData.get(position), mIsEdit);
        }
    }

    /**
     * Picks a pattern by how recent the time is: today shows only the clock, the day before adds
     * 昨天, then this week, then this year, then older. Days are whole multiples of 86,400,000 ms
     * from the epoch after adding the device's zone offset, so the day boundary falls at local
     * midnight. Example: in UTC, a pushTime of 86,400,000 and a current time of 100,000,000 both
     * give day 1, so the time shows as today.
     */
    private String getDateString(long time) {
        // A new formatter is built on each call with the default locale, so the weekday from "E"
        // follows the device language.
        SimpleDateFormat format;
        // compare by local day number since the epoch
        long day = DateUtils.localDay(time);
        long today = DateUtils.localDay(System.currentTimeMillis());
        if (day == today) {
            format = new SimpleDateFormat("HH:mm");
        } else if (day + 1 == today) {
            format = new SimpleDateFormat("昨天 HH:mm");
        } else if (DateUtils.isThisWeek(time)) {
            format = new SimpleDateFormat("E HH:mm");
        } else if (DateUtils.isThisYear(time)) {
            format = new SimpleDateFormat("MM月dd日 HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        return format.format(time);
    }


    private class GroupSendMessageHolder extends BaseRViewHolder<StoreMessageItem> {

        private final TextView mItemTime;
        private final TextView mItemTitle;
        private final ImageView mItemImg;
        private final TextView mItemContent;
        private final TextView mItemDetailBtn;

        private final CheckBox mItemSelectCheckBox;

        private View mItemView;

        public GroupSendMessageHolder(View itemView) {
            super(itemView);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and they replace the
            // params lost by inflating without a parent.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            this.mItemView = itemView;
            mItemTime = (TextView) itemView.findViewById(
                    R.id.message_group_send_item_time);
            mItemTitle = (TextView) itemView.findViewById(
                    R.id.message_group_send_item_title);
            mItemImg = (ImageView)itemView.findViewById(
                    R.id.message_group_send_item_img);
            mItemContent = (TextView) itemView.findViewById(
                    R.id.message_group_send_item_content);
            mItemDetailBtn = (TextView) itemView.findViewById(
                    R.id.message_group_send_item_detail_btn);

            mItemSelectCheckBox = (CheckBox) itemView.findViewById(R.id.message_group_edit_status_checkbox);
        }

        @Override
        public void setData(final StoreMessageItem storeMessageItem) {
            mItemTime.setText(getDateString(storeMessageItem.pushTime));
            mItemTitle.setText(storeMessageItem.title);
            GlideUtils.setImage(mContext, storeMessageItem.image, mItemImg, false);
            mItemContent.setText(storeMessageItem.abstracts);


            // A row with type 0 or a blank link hides the detail button and clears its click
            // listener, so a recycled view keeps no click handler from an earlier item.
            if (storeMessageItem.type == 0 || StringUtils.isBlank(storeMessageItem.linkUrl)) {
                mItemView.setOnClickListener(null);
                mItemDetailBtn.setVisibility(View.GONE);
            } else {
                mItemDetailBtn.setVisibility(View.VISIBLE);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeUtils.toPageByType(mContext, storeMessageItem.type,storeMessageItem.linkUrl);
                    }
                });
            }
        }

        /**
         * Same content and link binding as the one-argument version, followed by the edit-mode
         * handling.
         */
        public void setData(final StoreMessageItem storeMessageItem, boolean editStatus) {
            mItemTime.setText(getDateString(storeMessageItem.pushTime));
            mItemTitle.setText(storeMessageItem.title);
            GlideUtils.setImage(mContext, storeMessageItem.image, mItemImg, false);
            mItemContent.setText(storeMessageItem.abstracts);


            if (storeMessageItem.type == 0 || StringUtils.isBlank(storeMessageItem.linkUrl)) {
                mItemView.setOnClickListener(null);
                mItemDetailBtn.setVisibility(View.GONE);
            } else {
                mItemDetailBtn.setVisibility(View.VISIBLE);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeUtils.toPageByType(mContext, storeMessageItem.type,storeMessageItem.linkUrl);
                    }
                });
            }
            // The new listener is attached before setChecked, so restoring this item's state can
            // never update the item bound to this view before.
            mItemSelectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    storeMessageItem.setEditSelected(isChecked);
                    EventBus.getDefault().post(new MessageCenterEvent(1));
                }
            });
            mItemSelectCheckBox.setChecked(storeMessageItem.editSelected);
            if (editStatus) {
                mItemSelectCheckBox.setVisibility(View.VISIBLE);
                // This replaces the link-opening click listener set above, so in edit mode a tap
                // only toggles selection; setChecked then fires the checkbox listener, which
                // stores the value and posts the event.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        storeMessageItem.setEditSelected(!storeMessageItem.isEditSelected());
                        mItemSelectCheckBox.setChecked(storeMessageItem.isEditSelected());
                    }
                });
            } else {
                // Leaving edit mode clears the item's selection, so nothing stays selected for the
                // next time edit mode is entered.
                storeMessageItem.setEditSelected(false);
                mItemSelectCheckBox.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class ProductMessageHolder extends BaseRViewHolder<StoreMessageItem> {

        private final TextView mItemTime;
        private final TextView mItemTitle;
        private final TextView mItemContent;
        private final TextView mItemDetailBtn;

        private final CheckBox mItemSelectCheckBox;

        private View mItemView;

        public ProductMessageHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            this.mItemView = itemView;
            mItemTime = (TextView) itemView.findViewById(R.id.message_product_item_time);
            mItemTitle = (TextView) itemView.findViewById(R.id.message_product_item_title);
            mItemContent = (TextView) itemView.findViewById(R.id.message_product_item_content);
            mItemDetailBtn = (TextView) itemView.findViewById(R.id.message_product_item_detail_btn);

            mItemSelectCheckBox = (CheckBox) itemView.findViewById(R.id.message_product_edit_status_checkbox);
        }

        @Override
        public void setData(StoreMessageItem storeMessageItem) {
            // Binds with edit mode off, which hides the checkbox and clears the item's selection.
            setData(storeMessageItem,false);
        }

        public void setData(final StoreMessageItem storeMessageItem, boolean editStatus) {
            mItemTime.setText(getDateString(storeMessageItem.pushTime));
            mItemTitle.setText(storeMessageItem.title);
            mItemContent.setText(storeMessageItem.abstracts);

            // Same rule as the group-send row: the link only opens when the type is non-zero and
            // the link is not blank.
            if (storeMessageItem.type == 0 || StringUtils.isBlank(storeMessageItem.linkUrl)) {
                mItemView.setOnClickListener(null);
                mItemDetailBtn.setVisibility(View.GONE);
            } else {
                mItemDetailBtn.setVisibility(View.VISIBLE);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeUtils.toPageByType(mContext, storeMessageItem.type,storeMessageItem.linkUrl);
                    }
                });
            }

            mItemSelectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    storeMessageItem.setEditSelected(isChecked);
                    EventBus.getDefault().post(new MessageCenterEvent(1));
                }
            });
            // Brings the checkbox in line with the item, because a recycled view may still show
            // the previous item's state.
            mItemSelectCheckBox.setChecked(storeMessageItem.editSelected);
            if (editStatus) {
                mItemSelectCheckBox.setVisibility(View.VISIBLE);
                // Overrides any link listener, so a tap in edit mode toggles selection instead of
                // opening the link.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        storeMessageItem.setEditSelected(!storeMessageItem.isEditSelected());
                        mItemSelectCheckBox.setChecked(storeMessageItem.isEditSelected());
                    }
                });
            } else {
                storeMessageItem.setEditSelected(false);
                mItemSelectCheckBox.setVisibility(View.INVISIBLE);
            }
        }
    }

}
