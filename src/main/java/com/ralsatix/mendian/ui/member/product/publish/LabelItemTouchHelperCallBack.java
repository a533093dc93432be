/*
 * Adds nothing of its own: it hands the adapter and the list to StorePicItemTouchHelperCallBack,
 * whose drag handling then reorders that list in place.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.support.v7.widget.RecyclerView;

import com.ralsatix.mendian.ui.member.store.StorePicItemTouchHelperCallBack;

import java.util.List;

/**
 * 长按拖动调整图片顺序, 同 {@link StorePicItemTouchHelperCallBack}.
 */
public class LabelItemTouchHelperCallBack extends StorePicItemTouchHelperCallBack {

    public LabelItemTouchHelperCallBack(RecyclerView.Adapter adapter, List<?> list) {
        super(adapter, list);
    }
}
