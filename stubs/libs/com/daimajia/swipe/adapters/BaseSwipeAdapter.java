/* Stand-in for AndroidSwipeLayout (not served): a small working replacement; a list adapter whose rows hold a SwipeLayout and that remembers which rows are open. */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    /**
     * Rows may stay open several at a time until setMode is called, unlike AndroidSwipeLayout,
     * whose item manager starts in Single mode and closes the other rows when one opens.
     */
    private Attributes.Mode mMode = Attributes.Mode.Multiple;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    /** Each row's SwipeLayout with the position it shows now. */
    private final WeakHashMap<SwipeLayout, Integer> mShown = new WeakHashMap<>();

    /** The id of the SwipeLayout inside the row. */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(Attributes.Mode mode) {
        mMode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
            final SwipeLayout swipe = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            if (swipe != null) {
                swipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        int opened = mShown.get(layout);
                        if (mMode == Attributes.Mode.Single) {
                            closeAllExcept(layout);
                        }
                        mOpenPositions.add(opened);
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        mOpenPositions.remove(mShown.get(layout));
                    }
                });
            }
        }
        SwipeLayout swipe = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        if (swipe != null) {
            // A recycled row shows the open state of the position it now holds.
            mShown.put(swipe, position);
            if (mOpenPositions.contains(position)) {
                swipe.open();
            } else {
                swipe.close();
            }
        }
        fillValues(position, view);
        return view;
    }

    public boolean isOpen(int position) {
        return mOpenPositions.contains(position);
    }

    public void closeItem(int position) {
        mOpenPositions.remove(position);
        for (SwipeLayout layout : new ArrayList<>(mShown.keySet())) {
            if (mShown.get(layout) == position) {
                layout.close();
            }
        }
    }

    public void closeAllItems() {
        closeAllExcept(null);
    }

    private void closeAllExcept(SwipeLayout keep) {
        mOpenPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(mShown.keySet())) {
            if (layout != keep) {
                layout.close();
            }
        }
    }
}
