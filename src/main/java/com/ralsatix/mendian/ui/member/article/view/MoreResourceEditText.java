package com.ralsatix.mendian.ui.member.article.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.util.AttributeSet;

import com.ralsatix.mendian.ui.member.article.richedittext.RichEditText;
import com.ralsatix.mendian.ui.member.article.richedittext.span.FakeImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * The article editor of ArticleEditActivity2 and ArticleDetailActivity: a RichEditText that also
 * hands its content back as a list of blocks.
 */
public class MoreResourceEditText extends RichEditText {

    public MoreResourceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The content in order, one entry per block: the source of each image, and each run of text
     * between images with the line breaks at its ends removed. Blank runs are left out.
     */
    public List<String> getContentList() {
        Editable text = getText();
        List<String> list = new ArrayList<String>();
        int from = 0;
        for (FakeImageSpan span : getFakeImageSpans()) {
            addText(list, text.subSequence(from, text.getSpanStart(span)).toString());
            list.add(span.getValue());
            from = text.getSpanEnd(span);
        }
        addText(list, text.subSequence(from, text.length()).toString());
        return list;
    }

    private static void addText(List<String> list, String run) {
        if (run.trim().length() > 0) {
            list.add(run.replaceAll("^\\n+|\\n+$", ""));
        }
    }

    /**
     * Puts a local picture into the text at the cursor.
     */
    public void insertBitmap(String path) {
        addImage(path);
    }

    public void replaceDownloadedImage(FakeImageSpan imageSpan, Bitmap bitmap, String src) {
        replaceDownloadedImage2(imageSpan, bitmap, src);
    }
}
