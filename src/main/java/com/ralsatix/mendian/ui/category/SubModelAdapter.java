/*
 * Feeds a list of NewSubCategoryModule items to a list view, picking one of three row layouts, or
 * an empty layout, from each item's module type. Each row view is given its item and the fromGuide
 * flag through ISubModel.fill. View recycling works because getItemViewType returns the module
 * type's ordinal, so a recycled row always came from the same layout.
 */
package com.ralsatix.mendian.ui.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.NewSubCategoryModule;
import com.ralsatix.mendian.ui.category.model.ISubModel;

import java.util.ArrayList;
import java.util.List;

public class SubModelAdapter extends BaseAdapter {
    /**
     * Reported as the view type count, so every module type ordinal returned by getItemViewType
     * must stay below 100.
     */
    private static final int MAX_MODULE_NUM = 100;

    private List<NewSubCategoryModule> mList;
    private LayoutInflater mInflater;
    private boolean fromGuide;

    public SubModelAdapter(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    /**
     * The old list is cleared in place before the new one is adopted, so a list handed in earlier
     * is emptied as well.
     */
    public void setList(List<NewSubCategoryModule> list) {
        if (mList != null) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    public void addAll( List<NewSubCategoryModule> list){
        if(mList == null){
            mList = new ArrayList<>();
        }
        if(list != null){
            mList.addAll( list);
        }
        notifyDataSetChanged();
    }

    private LayoutInflater getInflater(View view) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(view.getContext());
        }
        return mInflater;
    }

    @Override
    public int getItemViewType(int position) {
        NewSubCategoryModule item = mList.get(position);

        return item.getModuleType().ordinal();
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
    public NewSubCategoryModule getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        NewSubCategoryModule item = getItem(i);
        // A layout is chosen only for freshly inflated rows; a recycled convertView already has
        // the matching layout because the framework reuses rows by view type.
        if (convertView == null) {
            // Module types without a case below keep this empty layout.
            int layoutId = R.layout.new_module_empty_layout;
            switch (item.getModuleType()) {
                case NewSubCategoryModule1:
                    layoutId = R.layout.subcategory_model_one;

                    break;
                case NewSubCategoryModule2:
                    layoutId = R.layout.subcategory_model_two;
                    break;
                case NewSubCategoryModule3:
                    layoutId = R.layout.subcategory_model_three;


                    break;
            }
            convertView = getInflater(parent).inflate(layoutId, parent, false);
        }

        // The root of every layout used above must implement ISubModel, or this cast throws.
        ISubModel view = (ISubModel) convertView;
        view.fill(item, fromGuide);
        return convertView;
    }
}
