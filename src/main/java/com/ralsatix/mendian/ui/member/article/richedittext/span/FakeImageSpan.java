package com.ralsatix.mendian.ui.member.article.richedittext.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in the rich text. The value is the image's source (a URL or a local path); the
 * drawable may be a placeholder until the picture is loaded.
 */
public class FakeImageSpan extends ImageSpan implements Span<String> {
    private final String value;

    public FakeImageSpan(Drawable drawable, String value) {
        super(drawable, ALIGN_BOTTOM);
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
