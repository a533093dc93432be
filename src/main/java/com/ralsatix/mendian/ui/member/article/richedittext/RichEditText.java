/*
 * An edit text that lets pictures sit inline as one-character image spans carrying their source.
 * It keeps a bounded undo/redo history and can flatten its content into a string with marked image
 * sources. A text watcher records every user edit as an Edit holding the replaced and inserted
 * slices. undo and redo replay these edits through apply, which raises a flag so the watcher
 * ignores its own replacements. Pictures enter through insertImageSpan, and getRichText walks
 * getFakeImageSpans in document order.
 */
package com.ralsatix.mendian.ui.member.article.richedittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ralsatix.mendian.ui.member.article.richedittext.span.FakeImageSpan;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * 图文编辑框: 文字里可以插图片 (每张图占一行, 用 {@link FakeImageSpan} 记着图片地址), 可以撤销/重做.
 * {@link #getRichText()} 给出整篇内容: 文字原样, 图片写成 "☆地址☆".
 */
public class RichEditText extends AppCompatEditText {

    /** 图片在文字里占的字符 */
    private static final String IMAGE_CHAR = "\uFFFC";
    /**
     * Written on both sides of an image source in getRichText; any text that already contains this
     * mark is copied unchanged.
     */
    private static final String IMAGE_MARK = "☆";
    /**
     * Largest number of edits kept for undo; when a 51st is recorded the oldest is dropped.
     */
    private static final int MAX_HISTORY = 50;

    /**
     * Both lists are used as stacks, with the newest edit at the end.
     */
    private final LinkedList<Edit> mUndoList = new LinkedList<>();
    /**
     * Emptied whenever a new user edit is recorded, so redo can only follow undo directly.
     */
    private final LinkedList<Edit> mRedoList = new LinkedList<>();
    /**
     * True only while apply replaces text, so the watcher does not record an undo or redo as a new
     * edit.
     */
    private boolean mIsUndoOrRedo;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            private CharSequence mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Copies the slice about to be replaced, keeping its spans, so an undo can bring
                // back images too. During undo or redo it stores null, which makes onTextChanged
                // skip the change.
                mBefore = mIsUndoOrRedo ? null : new SpannableStringBuilder(s, start, start + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsUndoOrRedo || mBefore == null) {
                    return;
                }
                // Example: typing "x" at offset 3 records Edit(3, "", "x"); undo later replaces
                // the one character at 3 with the empty text.
                mUndoList.addLast(new Edit(start, mBefore, new SpannableStringBuilder(s, start, start + count)));
                if (mUndoList.size() > MAX_HISTORY) {
                    mUndoList.removeFirst();
                }
                mRedoList.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 在光标处插入一张网络图片的占位图, 下载完后用 {@link #replaceDownloadedImage2} 换成图片.
     */
    public void instertFakeImageSpan(String src) {
        // The placeholder is half as tall as it is wide, e.g. 1000 by 500 px.
        int width = getImageWidth();
        Drawable placeholder = new ColorDrawable(Color.LTGRAY);
        placeholder.setBounds(0, 0, width, width / 2);
        insertImageSpan(new FakeImageSpan(placeholder, src));
    }

    /**
     * 在光标处插入一张本地图片
     */
    public void addImage(String path) {
        // decodeScaled returns null when the file cannot be read as a picture; then a grey
        // placeholder of the same half-height shape is used, still carrying the path.
        Bitmap bitmap = decodeScaled(path, getImageWidth());
        Drawable drawable;
        if (bitmap != null) {
            drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            int width = getImageWidth();
            drawable = new ColorDrawable(Color.LTGRAY);
            drawable.setBounds(0, 0, width, width / 2);
        }
        insertImageSpan(new FakeImageSpan(drawable, path));
    }

    /**
     * 把占位图 span 换成下载好的图片, 地址仍是 src.
     */
    public void replaceDownloadedImage2(FakeImageSpan span, Bitmap bitmap, String src) {
        Editable text = getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        // A span that is no longer in the text (start -1), or a missing bitmap, leaves the text
        // untouched.
        if (start < 0 || bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The new span covers the same character range, so text offsets stay the same and only the
        // drawable changes.
        text.removeSpan(span);
        text.setSpan(new FakeImageSpan(drawable, src), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 全部图片 span, 按在文字里的先后排好
     */
    public FakeImageSpan[] getFakeImageSpans() {
        final Editable text = getText();
        FakeImageSpan[] spans = text.getSpans(0, text.length(), FakeImageSpan.class);
        // Sorting by start offset gives callers the spans in document order.
        Arrays.sort(spans, new Comparator<FakeImageSpan>() {
            @Override
            public int compare(FakeImageSpan a, FakeImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        return spans;
    }

    /**
     * 整篇内容: 文字原样 (去掉图片前后用来换行的回车), 每张图片写成 "☆地址☆".
     * 例如 "abc", 图片 u, "de" 得 "abc☆u☆de".
     */
    public String getRichText() {
        Editable text = getText();
        StringBuilder builder = new StringBuilder();
        int position = 0;
        for (FakeImageSpan span : getFakeImageSpans()) {
            int start = text.getSpanStart(span);
            // The text between the previous image and this one goes through appendText, which
            // drops the line breaks that insertImageSpan puts around images.
            appendText(builder, text.subSequence(position, start).toString());
            builder.append(IMAGE_MARK).append(span.getValue()).append(IMAGE_MARK);
            // Resumes after the image character, so that character never reaches the output.
            position = text.getSpanEnd(span);
        }
        appendText(builder, text.subSequence(position, text.length()).toString());
        return builder.toString();
    }

    /**
     * Trims only '\n' at both ends and keeps spaces and inner line breaks, e.g. "\nab\ncd\n\n"
     * becomes "ab\ncd". A segment made only of line breaks adds nothing.
     */
    private void appendText(StringBuilder builder, String segment) {
        int start = 0;
        int end = segment.length();
        while (start < end && segment.charAt(start) == '\n') {
            start++;
        }
        while (end > start && segment.charAt(end - 1) == '\n') {
            end--;
        }
        builder.append(segment, start, end);
    }

    /**
     * 撤销上一次修改
     */
    public void undo() {
        if (mUndoList.isEmpty()) {
            return;
        }
        // The edit moves to the redo list, so a later redo can put back its after text.
        Edit edit = mUndoList.removeLast();
        apply(edit.start, edit.after, edit.before);
        mRedoList.addLast(edit);
    }

    /**
     * 重做撤销掉的修改
     */
    public void redo() {
        if (mRedoList.isEmpty()) {
            return;
        }
        Edit edit = mRedoList.removeLast();
        apply(edit.start, edit.before, edit.after);
        mUndoList.addLast(edit);
    }

    /**
     * Replaces from.length() characters at start with to, with end clamped to the current text
     * length. The cursor is then placed right after the inserted text.
     */
    private void apply(int start, CharSequence from, CharSequence to) {
        Editable text = getText();
        int end = Math.min(start + from.length(), text.length());
        // The flag must be set before replace, because the text watcher callbacks run
        // synchronously inside it.
        mIsUndoOrRedo = true;
        text.replace(start, end, to);
        mIsUndoOrRedo = false;
        setSelection(Math.min(start + to.length(), text.length()));
    }

    /**
     * 图片单独占一行: 前面不是行首时先换行, 后面跟一个换行, 光标停在图片后面.
     */
    private void insertImageSpan(FakeImageSpan span) {
        Editable text = getText();
        // A missing selection (-1) is treated as the start of the text.
        int start = Math.max(getSelectionStart(), 0);
        SpannableStringBuilder insert = new SpannableStringBuilder();
        // A line break is added first only when the cursor is not already at a line start.
        // Example: inserting after "abc" builds "\n" + image char + "\n", three characters, and
        // the cursor lands at offset 6.
        if (start > 0 && text.charAt(start - 1) != '\n') {
            insert.append("\n");
        }
        int imageStart = insert.length();
        insert.append(IMAGE_CHAR);
        // EXCLUSIVE_EXCLUSIVE keeps text typed next to the image outside the span.
        insert.setSpan(span, imageStart, imageStart + IMAGE_CHAR.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert.append("\n");
        // This insert passes through the text watcher, so inserting an image can itself be undone.
        text.insert(start, insert);
        setSelection(Math.min(start + insert.length(), text.length()));
    }

    /** 图片宽度: 输入框内容区的宽, 还没有布局时用屏幕宽的九成 */
    private int getImageWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        }
        return width;
    }

    /**
     * The first decode reads only the size; outWidth stays non-positive when the file is not a
     * decodable image, and null is returned.
     */
    private static Bitmap decodeScaled(String path, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while the halved width still reaches maxWidth. Example: width
        // 4000 and maxWidth 900: 2000 and 1000 pass, 500 fails, so inSampleSize is 4 and the
        // decoded width is about 1000.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // Scales exactly to maxWidth while keeping the aspect ratio, e.g. 1000x750 becomes
        // 900x675. The long product avoids int overflow, and the height is kept at least 1.
        int height = (int) ((long) bitmap.getHeight() * maxWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(height, 1), true);
    }

    /** 一次修改: start 处的 before 换成了 after */
    private static class Edit {
        final int start;
        final CharSequence before;
        final CharSequence after;

        Edit(int start, CharSequence before, CharSequence after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }
    }
}
