/*
 * Renders mass-message report rows, each with a creation time, a send statistics text and the sent
 * content, which is either text or an image URL. getView reuses rows through a ViewHolder tag,
 * then shows either the text view or the image view depending on the message type. Images load
 * asynchronously with Glide in two steps: a bitmap load at original size sets the view's layout
 * size, then a normal load fills the view. The holder's mBoundContent records which content the
 * row was last bound to, so a callback that arrives after the row has been recycled is dropped.
 * Tapping the image opens MyPhotoPagerActivity on that single image.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.MassReportItem;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.MaxWidthImageView;

import java.util.ArrayList;

public class MassReportAdapter extends MyBaseAdapter<MassReportItem> {

    private final LayoutInflater layoutInflater;


    public MassReportAdapter(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // 复用ViewHolder
        final MassReportAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new MassReportAdapter.ViewHolder();
            // Inflating with the parent but attachToRoot false applies the item root's layout
            // params without adding the view to the list.
            convertView = layoutInflater.inflate(R.layout.item_mass_report,
                    viewGroup, false);
            holder.mTime = (TextView) convertView.findViewById(R.id.mass_report_time);
            holder.mSendReport = (TextView) convertView.findViewById(R.id.mass_report_report);
            holder.mSendText = (TextView) convertView.findViewById(R.id.mass_report_text);
            holder.mSendContent = (TextView) convertView.findViewById(R.id.item_mass_report_text);
            holder.mSendImg = (MaxWidthImageView) convertView.findViewById(R.id.item_mass_report_img);
            convertView.setTag(holder);
        } else {
            holder = (MassReportAdapter.ViewHolder) convertView.getTag();
        }

        final MassReportItem massReportItem = mData.get(i);

        final String content = massReportItem.getContent();
        // Set before any load starts; the Glide callback below compares its own content with this
        // field to tell whether the row still shows the same message.
        holder.mBoundContent = content;
        if (StringUtils.isNotBlank(content)){
            // Only types 0 and 1 change what is visible; type 0 fills the text view directly, and
            // type 1 treats content as an image URL.
            if (massReportItem.getMessageType() == 0) { //0 文字   1 图片通知
                holder.mSendContent.setVisibility(View.VISIBLE);
                holder.mSendImg.setVisibility(View.GONE);
                holder.mSendContent.setText(content);
            } else if (massReportItem.getMessageType() == 1) {
                holder.mSendContent.setVisibility(View.GONE);
                holder.mSendImg.setVisibility(View.VISIBLE);
                // SIZE_ORIGINAL asks Glide for the bitmap at its natural width and height, which
                // are then used as the image view's layout size.
                Glide.with(mContext)
                        .load(content)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                // Suppose a row bound to URL A is recycled and rebound to URL B
                                // before A finishes loading; mBoundContent is then B, so A's
                                // result returns here without touching the view.
                                if (!content.equals(holder.mBoundContent)) {
                                    return;
                                }
                                // Layout params take the bitmap's pixel size, while
                                // adjustViewBounds together with the max width from
                                // ScreenUtils.dpToPx(150) caps wider images and keeps their aspect
                                // ratio.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                                holder.mSendImg.setAdjustViewBounds(true);
                                holder.mSendImg.setMaxWidth(ScreenUtils.dpToPx(150));
                                holder.mSendImg.setLayoutParams(lp);
                                // The indexTag tag remembers the URL already loaded into this
                                // image view, so rebinding with the same content skips the second
                                // Glide load.
                                if (!content.equals(holder.mSendImg.getTag(R.id.indexTag))) {
                                    Glide.with(mContext).load(content).into(holder.mSendImg);
                                    holder.mSendImg.setTag(R.id.indexTag, content);
                                }
                            }
                        });
            }
        }

        // A bold typeface is created and applied on every bind, not only when the row is inflated.
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        holder.mTime.setTypeface(typeface);
        final String time = "时间: ";
        holder.mTime.setText(time + massReportItem.getCreateTime());
        holder.mSendText.setText("发送内容:");
        holder.mSendReport.setText(massReportItem.getSendStatistics());


        // The listener is set on every row but opens the viewer only when content is not blank; it
        // passes a one-element photo list, starts at index 0 and hides deletion.
        holder.mSendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(content)){
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(content);
                    Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
                    intent.putExtra("current_item", 0);
                    intent.putExtra("photos", photos);
                    intent.putExtra("show_delete", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; mBoundContent is the content of the message
     * this row was last bound to.
     */
    public static class ViewHolder {
        private TextView mTime;
        private TextView mSendText;
        private TextView mSendReport;
        private TextView mSendContent;
        private MaxWidthImageView mSendImg;
        private String mBoundContent;

    }
}
