/*
 * Builds an output bitmap the same size as the input, taken from Glide's bitmap pool or newly
 * created. It first paints the shape drawable over the whole bitmap as a mask. It then draws the
 * input at its origin with SRC_IN, so the input's pixels remain only where the mask has alpha.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that cuts the image to the shape of a drawable (a chat bubble): the
 * drawable is drawn as the mask and the image, centre-cropped, is kept only where it is opaque.
 */
public class CustomShapeTransformation extends BitmapTransformation {

    private final Context mContext;
    private final int mShapeRes;

    public CustomShapeTransformation(Context context, int shapeRes) {
        super(context);
        // Keeps the application context so the transformation holds no activity.
        mContext = context.getApplicationContext();
        mShapeRes = shapeRes;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Drawable shape = mContext.getResources().getDrawable(mShapeRes);
        shape.setBounds(0, 0, width, height);
        shape.draw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the source colour scaled by the destination alpha, so fully transparent
        // parts of the shape stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // An identity matrix draws the input unscaled at the top-left, matching the bitmap that
        // was sized from it.
        canvas.drawBitmap(toTransform, new Matrix(), paint);
        return result;
    }

    @Override
    public String getId() {
        // The id includes the shape resource so that Glide's cache keeps results for different
        // shapes apart.
        return "CustomShapeTransformation" + mShapeRes;
    }
}
