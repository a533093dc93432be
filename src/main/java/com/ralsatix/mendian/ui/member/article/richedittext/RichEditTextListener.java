/*
 * Callback that receives a new selection's start and end offsets.
 */
package com.ralsatix.mendian.ui.member.article.richedittext;

/**
 * RichEditText Listener
 */

public interface RichEditTextListener {
    void onSelectionChanged(int selStart, int selEnd);
}
