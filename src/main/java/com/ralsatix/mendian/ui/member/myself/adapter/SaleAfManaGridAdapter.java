/*
 * Feeds a grid with one image cell for each photo path string in the list passed at construction.
 * Each cell's view is inflated once and reused through a holder kept in its tag, and its image is
 * loaded with GlideUtils on every bind. Tapping a cell opens the photo pager with just that photo
 * and with deleting switched off.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleAfManaGridAdapter extends MyBaseAdapter {


    private Context mContext;
    private List<String> mphotoList;

    public SaleAfManaGridAdapter(Context context, List photoList) {
        super(context);
        mContext = context;
        mphotoList = photoList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing.
        return mphotoList != null ? mphotoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mphotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewImageHolder holder = null;
        // A fresh view gets a holder saved as its tag; a recycled view hands the same holder back,
        // so the image view is not looked up again.
        if (convertView == null) {
            holder = new ViewImageHolder();
            convertView = View.inflate(mContext, R.layout.sale_aftermana_grid_reason, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.reason_grid_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewImageHolder) convertView.getTag();
        }

        LogUtils.d("mphotoList", "" + mphotoList.size());
        GlideUtils.setImage(mContext, mphotoList.get(position), holder.mImageView, true);


        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager gets a one-photo list, so its current item is index 0.
                ArrayList<String> photos = new ArrayList<>();
                photos.add(mphotoList.get(position));
                Intent intent = new Intent(mContext, MyPhotoPagerActivity.class);
                intent.putExtra("current_item", 0);
                intent.putExtra("photos", photos);
                intent.putExtra("show_delete", false);
                // Needed when the stored context is not an Activity, since starting an activity
                // from any other context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewImageHolder {
        ImageView mImageView;
    }

}
