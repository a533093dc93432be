/*
 * Bold style span that, through the Span interface, always reports Boolean.TRUE as its value.
 */
package com.ralsatix.mendian.ui.member.article.richedittext.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * Bold Span
 */
public class BoldSpan extends StyleSpan implements Span<Boolean> {
    public BoldSpan() {
        super(Typeface.BOLD);
    }

    @Override
	public Boolean getValue() {
		return Boolean.TRUE;
	}

}
