/*
 * handleTag swaps each http ImageSpan for a new ImageSpan over a NetworkImageDrawable, and load
 * starts a Glide bitmap request for it. When the bitmap arrives, the drawable takes it and resizes
 * its bounds. refresh then walks the activity's view tree depth-first for the TextView whose text
 * holds that span. The drawable shares the handler's context and text colours, and its width limit
 * comes from getMaxWidth.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.xml.sax.XMLReader;

/**
 * 让 Html.fromHtml 显示网络图片: 整段 HTML 转完时 (最外层的 html 标签结束, 它由解析器补上并交给
 * TagHandler), 把每个 http 图片换成先显示 "图片加载中" 的占位, 后台下载好后换成图片 (宽度不超过
 * 屏幕), 再让显示这段文字的 TextView 重新排版.
 */
public class CustomTagHandler implements Html.TagHandler {
    private final Context mContext;
    /** 文字颜色, 占位里的提示字用它 */
    private final ColorStateList mTextColors;

    public CustomTagHandler(Context context, ColorStateList textColors) {
        mContext = context;
        mTextColors = textColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // All the work happens once, at the closing html tag, when output holds the whole
        // converted text and all its image spans.
        if (opening || !"html".equalsIgnoreCase(tag)) {
            return;
        }
        for (ImageSpan span : output.getSpans(0, output.length(), ImageSpan.class)) {
            String source = span.getSource();
            // Sources that are null or do not start with "http" (https also matches) keep the span
            // that Html made for them.
            if (source == null || !source.startsWith("http")) {
                continue;
            }
            // The new span covers the same range; the old one is removed first, so only one image
            // is drawn there.
            int start = output.getSpanStart(span);
            int end = output.getSpanEnd(span);
            NetworkImageDrawable drawable = new NetworkImageDrawable();
            ImageSpan networkSpan = new ImageSpan(drawable, source);
            output.removeSpan(span);
            output.setSpan(networkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            load(source, drawable, networkSpan);
        }
    }

    private void load(String source, final NetworkImageDrawable drawable, final ImageSpan span) {
        // Glide gets the application context, so the request follows the application's lifecycle
        // rather than a single screen's.
        Glide.with(mContext.getApplicationContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                drawable.setBitmap(bitmap);
                // Only an Activity context gives a view tree to search. With any other context the
                // drawable still gets the bitmap, but no TextView is told to lay out again.
                if (mContext instanceof Activity) {
                    refresh(((Activity) mContext).getWindow().getDecorView(), span);
                }
            }
        });
    }

    /** 找到显示着这个图片的 TextView, 重新设一次文字, 按图片的新大小排版 */
    private static boolean refresh(View view, ImageSpan span) {
        // Returns true as soon as one TextView is reset, which ends the search. A TextView whose
        // text does not hold the span is passed over and the walk goes on.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text instanceof Spanned && ((Spanned) text).getSpanStart(span) >= 0) {
                ((TextView) view).setText(text);
                return true;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (refresh(group.getChildAt(i), span)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int getMaxWidth() {
        // 90% of the screen width in pixels, e.g. 972 for a 1080-pixel screen.
        return (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
    }

    /**
     * 下载前画占位 (浅灰底和提示字), 下载后画图片.
     */
    private class NetworkImageDrawable extends Drawable {
        private Bitmap mBitmap;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        NetworkImageDrawable() {
            int width = getMaxWidth();
            // The placeholder starts at the full allowed width and half that height, e.g. 972 by
            // 486.
            setBounds(0, 0, width, width / 2);
            // Scaling 14 by scaledDensity gives a 14 sp hint text.
            mPaint.setTextSize(14 * mContext.getResources().getDisplayMetrics().scaledDensity);
        }

        void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            // Wider pictures shrink to the limit and narrower ones keep their width, with the
            // height following the ratio, e.g. 2000x1000 with a 972 limit becomes 972x486. The
            // long product avoids overflow, and the max calls avoid a zero divisor or height.
            int width = Math.min(bitmap.getWidth(), getMaxWidth());
            int height = (int) ((long) bitmap.getHeight() * width / Math.max(bitmap.getWidth(), 1));
            setBounds(0, 0, width, Math.max(height, 1));
            // invalidateSelf asks the drawable's callback to redraw it with the new bitmap.
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            if (mBitmap != null) {
                // The bitmap is stretched into the bounds that setBitmap computed.
                canvas.drawBitmap(mBitmap, null, bounds, mPaint);
                return;
            }
            mPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
            canvas.drawRect(bounds, mPaint);
            String hint = "图片加载中";
            // The hint uses the default colour of the given text colours, or grey when none were
            // given.
            mPaint.setColor(mTextColors != null ? mTextColors.getDefaultColor() : Color.GRAY);
            float textWidth = mPaint.measureText(hint);
            // Centred horizontally; the baseline sits half the text size below the centre, so the
            // text lands roughly in the middle.
            canvas.drawText(hint, bounds.centerX() - textWidth / 2, bounds.centerY() + mPaint.getTextSize() / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent, so the view does not treat this drawable as covering its
            // bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
