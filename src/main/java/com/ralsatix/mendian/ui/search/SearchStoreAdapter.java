/*
 * Shows each entry of the inherited mData list as a row with a store business name, and opens a
 * browse screen with that business's branch detail when the row is tapped. Rows are recycled
 * through a holder kept in the view's tag, so each row view is inflated and searched for its
 * TextView only once.
 */
package com.ralsatix.mendian.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.StoreBusiness;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.ui.web.BrowseActivity;

public class SearchStoreAdapter extends MyBaseAdapter {

    private Context mContext;

    public SearchStoreAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holer;
        if (convertView == null) {
            holer = new ViewHoler();
            convertView = View.inflate(mContext, R.layout.search_branch_store_item, null);
            holer.tv = (TextView) convertView.findViewById(R.id.search_store_tv);
            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }
        // Items are cast to StoreBusiness, so mData must hold only that type for this adapter.
        final StoreBusiness storeBusiness = (StoreBusiness) mData.get(position);
        holer.tv.setText(storeBusiness.getBusinessName());
        // A new listener is set on every bind, so a recycled row opens the business it shows now
        // and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowseActivity.startActivity(mContext,
                        HttpConstants.STORE_BRANCH_DETAIL + storeBusiness.getId(), false);
            }
        });
        return convertView;
    }

    private static class ViewHoler {
        TextView tv;
    }
}
