package com.ralsatix.mendian.ui.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Says which view of a row slides and how far: the view of the row tagged with the given type
 * (e.g. android:tag="itemView" on the row's content, so that it slides off the actions lying
 * under it), or the whole row when none is tagged. The distance is the row's
 * {@link Extension#getActionWidth()}; rows that are no Extension do not slide.
 */
public class PlusItemSlideCallback {
    private final String mType;

    public PlusItemSlideCallback(String type) {
        mType = type;
    }

    View getSlideView(RecyclerView.ViewHolder holder) {
        View tagged = holder.itemView.findViewWithTag(mType);
        return tagged != null ? tagged : holder.itemView;
    }

    float getActionWidth(RecyclerView.ViewHolder holder) {
        return holder instanceof Extension ? ((Extension) holder).getActionWidth() : 0;
    }
}
