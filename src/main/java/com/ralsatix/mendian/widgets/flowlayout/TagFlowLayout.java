/*
 * Turns each adapter item into a tappable tag inside the wrapping flow layout and tracks which
 * positions are selected. setAdapter registers this layout as the adapter's listener and builds
 * the tags immediately. Every rebuild discards all tag views and the current selection, then takes
 * the starting selection from the adapter. A tap flips one tag, updates the set, and then notifies
 * the select listener and after it the tag click listener.
 */
package com.ralsatix.mendian.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Flow of tags made by a TagAdapter. Tapping a tag selects or unselects it (any number may be
 * selected); the tag then shows the checked and selected states, the OnSelectListener gets the
 * new selection and after it the OnTagClickListener gets the tap.
 */
public class TagFlowLayout extends NewFlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Holds the positions currently checked on screen. It is refilled from the adapter on each
     * onChanged and afterwards changed only by taps, which are not written back to the adapter.
     */
    private final Set<Integer> mSelected = new HashSet<Integer>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, NewFlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    /**
     * A copy of the selected positions.
     */
    public Set<Integer> getSelectedList() {
        // Returning a copy keeps callers from altering the set that taps update.
        return new HashSet<Integer>(mSelected);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        mSelected.clear();
        Set<Integer> preSelected = mTagAdapter.getSelectedPositions();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            // The holder gets the tag's own layout params converted to this layout's params type,
            // or default ones when the tag has none.
            tagView.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            // Lets the tag's drawables follow the holder's checked and selected states, since the
            // holder, not the tag, is the view that receives clicks.
            tag.setDuplicateParentStateEnabled(true);
            // The tag fills the holder's width only if it asked for MATCH_PARENT, and otherwise
            // wraps its width. Its height always wraps.
            tagView.addView(tag, new FrameLayout.LayoutParams(
                    lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (preSelected.contains(i)) {
                mSelected.add(i);
                tagView.setChecked(true);
            }
            // The anonymous listener needs a final copy of the loop index, so each listener
            // reports its own position.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagView clicked = (TagView) v;
                    // The toggle happens first so the listeners see the set after this tap. For
                    // example, tapping checked tag 2 while {1, 2} is selected reports {1}.
                    clicked.setChecked(!clicked.isChecked());
                    if (clicked.isChecked()) {
                        mSelected.add(position);
                    } else {
                        mSelected.remove(position);
                    }
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelected(getSelectedList());
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(clicked, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    /**
     * Holder of one tag view, which takes over this holder's checked and selected states.
     */
    static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                // Selected follows checked so that selectors keyed on either state react. The
                // drawable state is refreshed only when the value actually changes.
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is requested so state_checked can be merged into the array without
            // overflowing it.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE_SET);
            }
            return state;
        }
    }
}
