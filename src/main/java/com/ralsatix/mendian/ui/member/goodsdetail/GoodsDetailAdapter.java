/*
 * A list adapter over image URLs for the goods detail page. Each row's image is scaled by
 * GlideUtils to the screen width. Tapping a row opens MyPhotoPagerActivity at that index with the
 * whole list.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends MyBaseAdapter<String> {

    private LayoutInflater layoutInflater;

    public GoodsDetailAdapter(Context mcontext) {
        super(mcontext);
        layoutInflater = LayoutInflater.from(mcontext);
    }

    public GoodsDetailAdapter(Context mcontext, List<String> mList) {
        super(mcontext, mList);
        layoutInflater = LayoutInflater.from(mcontext);
    }

    @Override
    public View getView(final int position_, View convertView, ViewGroup parent) {

        GoodsDetailAdapter.ViewHolder holder = null;
        // Recycled rows carry their ViewHolder in the view tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            holder = new GoodsDetailAdapter.ViewHolder();
            convertView = layoutInflater.inflate(R.layout.goods_detail_image_item, parent, false);
            holder.mImg = (ImageView) convertView.findViewById(R.id.goods_detail_item_img);
            convertView.setTag(holder);
        } else {
            holder = (GoodsDetailAdapter.ViewHolder) convertView.getTag();
        }
        String url = mData.get(position_);
        // The screen width is passed so the image fits the full width with its height following
        // the aspect ratio.
        GlideUtils.loadIntoUseFitWidth(mContext, ScreenUtils.getScreenWidth(), url, R.drawable.placeholder_image, holder.mImg);

        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than an old one.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires mData to actually be an ArrayList; any other List
                // implementation throws ClassCastException here.
                showPhotoPircker(position_, (ArrayList<String>) mData);
            }
        });
        return convertView;
    }

    private void showPhotoPircker(int position, ArrayList<String> imgList) {
        Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
        // The pager opens on the tapped image, with every image available to swipe through.
        intent.putExtra("current_item", position);
        intent.putExtra("photos", imgList);
        intent.putExtra("show_delete", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    public static class ViewHolder {
        ImageView mImg;

    }

}
