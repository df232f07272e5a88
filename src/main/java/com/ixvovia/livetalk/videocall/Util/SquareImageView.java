/*
 * Draws an image as a square with rounded corners and an optional outline. onDraw gets its source
 * from getBitmapResource, which uses the bitmap passed to setBitmap or else the view's drawable.
 * It crops that source to a square from the top-left corner and scales it to the view's width. It
 * then masks it with a rounded rectangle of radius 15 px and strokes a border unless hideBorder is
 * set. Border color and width fall back to white and 5 px when they are zero.
 */
package com.ixvovia.livetalk.videocall.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {
    /**
     * Takes priority over the drawable when non-null; setBitmap assigns it and requests a redraw.
     */
    public Bitmap bitmap;
    public int borderWidth;
    public int borderColor;

    public boolean hideBorder = false;
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // Explicitly set bitmap first, otherwise the drawable's bitmap once the view has a size
    private Bitmap getBitmapResource() {
        if (bitmap == null) {

            Drawable drawable = getDrawable();

            if (drawable == null) {
                return null;
            }
            // Only the drawable path needs a laid-out view, because a non-bitmap drawable is drawn
            // at the view's size; before layout nothing is drawn.
            if (getWidth() == 0 || getHeight() == 0) {
                return null;
            }
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // Any other drawable is drawn into a bitmap of the view's size.
            Bitmap source = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(new Canvas(source));
            return source;

        }

        return bitmap;
    }

    private Paint getBorderPaint() {
        Paint paint = new Paint();
        // Zero means unset here, so a fully transparent border color cannot be chosen and white is
        // used instead.
        if (borderColor != 0) {
            paint.setColor(borderColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        // Set stroke width
        if (borderWidth != 0) {
            paint.setStrokeWidth(borderWidth);
        } else {
            paint.setStrokeWidth(5f);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * super.onDraw is not called, so the ImageView's own drawable rendering and scale type play no
     * part; only the composed bitmap reaches the canvas.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Bitmap source = getBitmapResource();
        if (source != null) {
            Bitmap circleBitmap = source.copy(Bitmap.Config.ARGB_8888, true);

            // Both sides use the width, so the drawn square ignores the view's height; for
            // example, a 400x300 source in a 200-wide view is cropped to its left 300x300 and
            // scaled to 200x200.
            int maxSize = getWidth();
            // Crop to square
            if (circleBitmap.getWidth() > circleBitmap.getHeight()) {
                circleBitmap = Bitmap.createBitmap(circleBitmap, 0, 0, circleBitmap.getHeight(), circleBitmap.getHeight());
            } else if (circleBitmap.getWidth() < circleBitmap.getHeight()) {
                circleBitmap = Bitmap.createBitmap(circleBitmap, 0, 0, circleBitmap.getWidth(), circleBitmap.getWidth());
            }
            // Resize bitmap if necessary
            if (circleBitmap.getWidth() != maxSize || circleBitmap.getHeight() != maxSize) {
                circleBitmap = Bitmap.createScaledBitmap(circleBitmap, maxSize, maxSize, false);
            }

            // Create rounded rectangle mask
            Bitmap output = Bitmap.createBitmap(
                    circleBitmap.getWidth(), circleBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, circleBitmap.getWidth(),
                    circleBitmap.getHeight());

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // Clearing to transparent leaves the corners outside the white rounded rectangle at
            // alpha zero, which the SRC_IN step relies on.
            canvas2.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas2.drawRoundRect(new RectF(0, 0, circleBitmap.getWidth(), circleBitmap.getHeight())
                    ,15, 15, paint);


            // Draw image into mask
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // With SRC_IN the image pixels are kept only where the mask already has alpha, so the
            // cut-off corners stay transparent.
            canvas2.drawBitmap(circleBitmap, rect, rect, paint);

            if (!hideBorder) {
                // The stroke is centred on the bitmap's edge, so about half its width falls
                // outside the bitmap and is clipped.
                canvas2.drawRoundRect(new RectF(0, 0, circleBitmap.getWidth(), circleBitmap.getHeight()),
                        15, 15,
                        getBorderPaint());
            }

            canvas.drawBitmap(output, 0, 0, null);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setBorderColor(int color) {
        // Neither border setter calls invalidate, so a change shows on the next redraw.
        this.borderColor = color;
    }

    public void setBorderWidth(int value) {
        this.borderWidth = value;
    }
}
