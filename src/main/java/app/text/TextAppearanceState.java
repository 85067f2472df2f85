/*
 * Keeps a text paint, the measured text size and a staleness flag for text drawn by a
 * StatefulTarget. setAppearance loads a TextAppearance into the paint, marks the size stale and
 * notifies the target, and measureText refreshes the width and height and clears the flag. Fonts
 * that finish loading later arrive through callback, which also marks the size stale and
 * invalidates the target. The target is held weakly, so every use checks it for null.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TextAppearance;

public final class TextAppearanceState
{
    public final TextAppearanceFontCallback callback = new TextAppearanceFontCallback() {
        /**
         * A font that arrives later marks the size for measuring again and tells the target.
         */
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            // A synchronous result is already in the paint when setAppearance continues, and
            // setAppearance itself marks the size stale and notifies the target.
            if (fontResolvedSynchronously) {
                return;
            }
            needsUpdate = true;
            StatefulTarget target = (StatefulTarget) TextAppearanceState.this.target.get();
            if (target != null) {
                target.invalidateText();
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            // A failed load is handled like a late font: the size is marked stale and the target
            // is redrawn.
            needsUpdate = true;
            StatefulTarget target = (StatefulTarget) TextAppearanceState.this.target.get();
            if (target != null) {
                target.invalidateText();
            }
        }
    };
    public TextAppearance appearance;
    public float textHeight;
    public final TextPaint paint;
    public float textWidth;
    public boolean needsUpdate = true;
    public WeakReference target;


    public TextAppearanceState(StatefulTarget target)
    {
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.target = new WeakReference(target);
    }

    public final void measureText(String text) {
        textWidth =  text == null ? 0.0F : paint.measureText((CharSequence)text, 0, text.length());

        // Height is the magnitude of the ascent, the distance from the baseline to the top; null
        // text measures 0 by 0.
        textHeight =  text != null ? Math.abs(paint.getFontMetrics().ascent) : 0.0F;

        needsUpdate = false;
    }

    public final void setAppearance( TextAppearance textAppearance,Context context) {

        // Passing the current appearance again does nothing, and passing null clears it and only
        // notifies the target.
        if (this.appearance != textAppearance) {
            appearance = textAppearance;
            if (textAppearance != null) {

                textAppearance.updateMeasureState(context, paint, callback);

                StatefulTarget target = (StatefulTarget) this.target.get();
                if (target != null) {
                    // Drawable state is copied before updateDrawState so that state-dependent text
                    // colours resolve against the target's current state.
                    paint.drawableState = target.getState();
                }

                textAppearance.updateDrawState(context, paint, callback);
                needsUpdate = true;
            }
            StatefulTarget target = (StatefulTarget)this.target.get();
            if (target != null) {
                target.invalidateText();
                target.onStateChange(target.getState());
            }

        }
    }
}
