/*
 * Draws a bitmap that, unless mode is 1 or noFade is set, fades in over a placeholder during the
 * 200 ms after construction; each draw computes the fade from the uptime clock. Alpha, color
 * filter and bounds given to this drawable are passed on to the placeholder while it is still
 * held. When cornerEnabled is set, every draw also paints a small triangular mark in the top-left
 * corner, white with an inner triangle colored by JsonUtils.indicatorColor(mode).
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.auth.JsonUtils;

public final class CornerFadeDrawable extends BitmapDrawable {

    /**
     * Shared by every instance; its color is set again before each triangle, so no color carries
     * over from an earlier draw.
     */
    public static final Paint cornerPaint = new Paint();
    public final float density;
    public boolean fading;
    public long fadeStartTime;
    public final int mode;
    public Drawable placeholder;
    /**
     * Alpha last requested by callers, kept apart from the temporary alpha used during the fade so
     * it can be put back.
     */
    public int alpha = 255;
    public final boolean cornerEnabled;

    public CornerFadeDrawable(Context context, Bitmap bitmap, Drawable placeholder, int mode, boolean noFade, boolean cornerEnabled) {
        super(context.getResources(), bitmap);
        this.cornerEnabled = cornerEnabled;
        this.density = context.getResources().getDisplayMetrics().density;
        this.mode = mode;
        // Mode 1 and noFade draw the bitmap at once, otherwise it fades in over the placeholder
        if (mode != 1 && !noFade) {
            this.placeholder = placeholder;
            this.fading = true;
            this.fadeStartTime = SystemClock.uptimeMillis();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (this.fading) {
            // The fade runs 200 ms from construction; e.g. 50 ms elapsed gives progress 0.25.
            float progress = (SystemClock.uptimeMillis() - this.fadeStartTime) / 200.0f;
            if (progress >= 1.0f) {
                // Dropping the placeholder here means later draws, bounds, alpha and filter calls
                // no longer touch it.
                this.fading = false;
                this.placeholder = null;
                super.draw(canvas);
            } else {
                Drawable drawable = this.placeholder;
                if (drawable != null) {
                    drawable.draw(canvas);
                }
                // Bitmap alpha is scaled by progress, e.g. alpha 255 at 0.25 gives 63, then
                // restored so the caller's value is kept.
                super.setAlpha((int) (this.alpha * progress));
                super.draw(canvas);
                super.setAlpha(this.alpha);
            }
        } else {
            super.draw(canvas);
        }
        if (this.cornerEnabled) {
            Paint paint = cornerPaint;
            paint.setColor(Color.WHITE);
            // A white 16 dp right triangle is drawn first and a 15 dp colored one over it, leaving
            // a thin white edge; e.g. density 2 gives 32 and 30 px.
            int outerSize = (int) (density * 16.0f);
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            path.lineTo(outerSize, 0.0f);
            path.lineTo(0.0f, outerSize);
            canvas.drawPath(path, paint);
            paint.setColor(JsonUtils.indicatorColor(mode));
            int innerSize = (int) (density * 15.0f);
            Path innerPath = new Path();
            innerPath.moveTo(0.0f, 0.0f);
            innerPath.lineTo(innerSize, 0.0f);
            innerPath.lineTo(0.0f, innerSize);
            canvas.drawPath(innerPath, paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            // The placeholder covers the same bounds as the bitmap.
            drawable.setBounds(rect);
        }
        super.onBoundsChange(rect);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
