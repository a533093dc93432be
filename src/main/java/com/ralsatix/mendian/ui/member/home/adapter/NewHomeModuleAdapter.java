/*
 * Turns a list of home-page modules into list rows, choosing one layout per module. Local modules
 * take one of two local layouts, others take the layout for their module type, and unmatched or
 * unknown types fall back to the empty layout. Each inflated root is cast to NewHomeModuleViewItem
 * and filled with its module, so every layout used here must have a root that implements that
 * interface. View types follow the same split: 0 for local modules and ordinal plus one for the
 * rest.
 */
package com.ralsatix.mendian.ui.member.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.member.home.moduleview.NewHomeModuleViewItem;

import java.util.ArrayList;
import java.util.List;

public class NewHomeModuleAdapter extends BaseAdapter {

    /**
     * Returned as the view type count, so every id from getItemViewType must stay below it; since
     * remote types use ordinal plus one, at most 99 enum constants fit.
     */
    private static final int MAX_MODULE_NUM = 100;
    private List<NewHomeModule> mList;
    private LayoutInflater mInflater;

    /**
     * The list held until now is cleared in place before it is replaced, so a caller still holding
     * it from getList sees it emptied.
     */
    public void setList(List<NewHomeModule> list) {
        if (this.mList != null) {
            this.mList.clear();
        }

        this.mList = list;
        notifyDataSetChanged();
    }

    public List<NewHomeModule> getList() {
        return mList;
    }

    /**
     * A null argument still triggers a refresh; otherwise the items are appended to the held list
     * in place.
     */
    public void addAll(List<NewHomeModule> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The inflater is built from the first view's context and then cached for every later call.
     */
    private LayoutInflater getInflater(View view) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(view.getContext());
        }
        return mInflater;
    }

    @Override
    public int getItemViewType(int position) {
        NewHomeModule homeContent = mList.get(position);
        // Both local layouts share type 0; e.g. a remote module whose type has ordinal 2 gets type
        // 3.
        return homeContent.isLocalModule() ? 0 : (homeContent.getModuleType()
                .ordinal() + 1);
    }

    @Override
    public int getViewTypeCount() {
        return MAX_MODULE_NUM;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public NewHomeModule getItem(int position) {
        // Returns null only when no list has been set.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("AlibabaMethodTooLong")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewHomeModule homeModuleItem = getItem(position);
        // Stays as the empty layout when a remote module's type matches no case below.
        int layoutRes = R.layout.new_module_empty_layout;

        // 本地模块优先
        boolean localModule = homeModuleItem.isLocalModule();
        if (localModule) {
            if (homeModuleItem.isModuleTwentySix()) {
                layoutRes = R.layout.home_twenty_six_item;
            } else {
                layoutRes = R.layout.new_home_list_item;
            }
        } else {
            switch (homeModuleItem.getModuleType()) {
                case NewHomeModule3:
                    layoutRes = R.layout.new_module_three_layout;
                    break;
                case NewHomeModule6:
                    layoutRes = R.layout.new_module_six_layout;
                    break;
                case NewHomeModule9:
                    layoutRes = R.layout.new_module_nine_layout;
                    break;
                case NewHomeModule12:
                    layoutRes = R.layout.new_module_twelve_layout;
                    break;
                case NewHomeModule16:
                    layoutRes = R.layout.new_module_sixteen_layout;
                    break;
                case NewHomeModule21:
                    layoutRes = R.layout.new_module_twenty_one_layout;
                    break;
                case NewHomeModule22:
                    layoutRes = R.layout.new_module_twenty_two_layout;
                    break;
                case NewHomeModule23:
                    layoutRes = R.layout.new_module_twenty_three_layout;
                    break;
                case NewHomeModule24:
                    layoutRes = R.layout.new_module_twenty_four_layout;
                    break;
                case NewHomeModule25:
                    layoutRes = R.layout.new_module_twenty_five_layout;
                    break;
                case NewHomeModule26:
                    layoutRes = R.layout.new_module_twenty_six_layout;
                    break;
                case NewHomeModule27:
                    layoutRes = R.layout.new_module_twenty_seven_layout;
                    break;
                case Unknown:
                    layoutRes = R.layout.new_module_empty_layout;
                    break;
                default:
                    break;
            }
        }

        // A new row is inflated on every call instead of using convertView, so fill always starts
        // from a freshly inflated layout.
        View itemView = getInflater(parent).inflate(layoutRes, parent, false);
        ((NewHomeModuleViewItem) itemView).fill(homeModuleItem);

        return itemView;
    }
}
