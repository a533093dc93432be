/*
 * A LinearLayout that inflates a container layout into itself and, in fill, appends one image item
 * per address, loaded with GlideUtils. Tapping any item opens MyPhotoPagerActivity with the whole
 * list, starting at the first photo, with deletion turned off.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.GlideUtils;

import java.io.Serializable;
import java.util.List;

public class HorizontalImageView extends LinearLayout {

    private LinearLayout communityTabContainer ;
    private LayoutInflater mInflater;
    private ImageView iv;
    private ImageView baseIv;

    public HorizontalImageView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        // Inflating with this as parent attaches the layout directly, so view is this widget
        // itself and the container lookup searches it.
        View view = mInflater.inflate(R.layout.horizontal_tab_view, this);
        communityTabContainer = (LinearLayout) view.findViewById(R.id.community_table_container);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Items are appended, never replaced: calling fill twice shows both lists, and an empty list
     * adds nothing.
     */
    public void fill(final List<String> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            // Inflated with the container as parent but not attached, so the item's layout
            // parameters come from the container; addView attaches it below.
            View imgView = mInflater.inflate(R.layout.brand_imageview,communityTabContainer,false);
            iv= (ImageView) imgView.findViewById(R.id.brand_imageview_iv);
            GlideUtils.setImage(getContext(),imgList.get(i),iv,false);

            imgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MyPhotoPagerActivity.class);
                    intent.putExtra("current_item", 0);
                    // The list goes into the intent as a Serializable, so its runtime class must
                    // implement Serializable or this cast throws.
                    intent.putExtra("photos", (Serializable)imgList);
                    intent.putExtra("show_delete", false);
                    // The context may not be an Activity, and starting an activity from a
                    // non-Activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
            communityTabContainer.addView(imgView);
        }
    }

}
