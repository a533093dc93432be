package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of a chat message.
 */
public class GifTextView extends TextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the message text. The handler and isGif are meant for animated faces; the chat screen
     * inserts no faces into messages, so the text is shown as it is.
     */
    public void setSpanText(Handler handler, String text, boolean isGif) {
        setText(text);
    }
}
