/*
 * Renders each category name as a row with edit and delete actions, and changes the adapter's
 * mData in place when the user confirms a dialog. getView reuses rows through a tagged ViewHolder
 * and on every call attaches fresh click listeners that capture the row's position and name.
 * Rename opens an edit dialog prefilled with the name; delete opens a confirmation dialog; both
 * refresh the list with notifyDataSetChanged after changing mData.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.MyBaseAdapter;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

public class CategoryManageAdapter extends MyBaseAdapter<String> {
    private Context mContext;

    public CategoryManageAdapter(Context mContext) {
        super(mContext);
        this.mContext=mContext;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its three
        // text views are cached in a holder stored as the view's tag; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.category_manage_item, null);
            holder.mName = ((TextView) convertView.findViewById(R.id.category_manage_item_name));
            holder.mEdit = ((TextView) convertView.findViewById(R.id.category_manage_item_edit));
            holder.mDelete=((TextView) convertView.findViewById(R.id.category_manage_item_delete));

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        final String name=mData.get(position);
        holder.mName.setText(name);
        // Listeners are replaced on each getView, so a recycled row acts on the position it
        // currently shows.
        holder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showEditDialog(mContext, false,null, "修改分类名称:", name, "输入分类名称", "", "确定",  new DialogUtil.PositiveAndEditListener(){
                    @Override
                    public void OnPositiveAndEditClick(AlertDialog dialog, String edit) {
                        // Blank input leaves the dialog open and does nothing.
                        if (StringUtils.isNotBlank(edit)) {
                            // An unchanged name just closes the dialog, which also keeps the
                            // duplicate scan below from matching the row against itself.
                            if(edit.equals(name)){
                                dialog.dismiss();
                                return;
                            }
                            // Any other entry equal to the new name aborts with a toast, and the
                            // dialog stays open.
                            for(int i=0;i<mData.size();i++){
                                if (edit.equals(mData.get(i))) {
                                    ToastUtils.show(mContext, "您已创建过该分类");
                                    return;
                                }
                            }
                            // Removing and then inserting at the same index replaces the name in
                            // place; for example, renaming index 3 leaves the list size unchanged
                            // with the new name at 3.
                            mData.remove(position);
                            mData.add(position,edit);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                },"取消" ,  new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showMemberNormalDialog(mContext, "删除分类，同时删除与商品的关联，将无法恢复","确定删除吗？","确定",new DialogUtil.PositiveListener(){
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        // Deletion uses the position captured when the row was drawn, and the
                        // dialog closes only after the refresh.
                        mData.remove(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                },"取消",new DialogUtil.NegativeListener(){
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
        return convertView;
    }
    /**
     * Caches the row's views so findViewById runs only when the row is inflated.
     */
    private static class ViewHolder {
        TextView mName;
        TextView mEdit;
        TextView mDelete;
    }
}
