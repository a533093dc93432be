/*
 * RecyclerView adapter for a list of StoreModule items. Every row holder comes from
 * ModuleEditableHolder.createView, using the edit flag fixed at construction. setData stores the
 * list reference as given and refreshes all rows. Until a non-null list is set the adapter reports
 * zero items, and later changes to the stored list need a notify call to show.
 */
package com.ralsatix.mendian.ui.member.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralsatix.mendian.model.StoreModule;

import java.util.List;

public class EditModuleAdapter extends RecyclerView.Adapter<ModuleEditableHolder> {

  private List<StoreModule> mDatas;
  private Context mContext;
  /**
   * Fixed at construction and applied to every holder this adapter creates.
   */
  private boolean mIsEdited;

  public EditModuleAdapter(Context context, boolean isEdited) {
    mContext = context;
    mIsEdited = isEdited;
  }

  public List<StoreModule> getData() {
    return mDatas;
  }

  /**
   * A null argument is ignored, so the previous list and rows stay in place.
   */
  public void setData(List<StoreModule> datas) {
    if (datas != null) {
      mDatas = datas;
      notifyDataSetChanged();
    }
  }

  @Override
  public ModuleEditableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent and viewType are not used; every row is created the same way.
    return ModuleEditableHolder.createView(mContext, mIsEdited);
  }

  @Override
  public void onBindViewHolder(ModuleEditableHolder holder, int position) {
    holder.setData(mDatas.get(position));
  }

  @Override
  public int getItemCount() {
    // Returns 0 before the first non-null setData, so onBindViewHolder is never reached with a
    // null list.
    return mDatas == null ? 0 : mDatas.size();
  }
}
