/*
 * Builds a StaticLayout from text, paint and width, plus optional settings held in public fields
 * that callers set before build. From API 23 it uses StaticLayout.Builder with every setting.
 * Below that it calls StaticLayout's hidden constructor by reflection, looks it up once and caches
 * it in static fields, and wraps any failure in LayoutBuildException.
 */
package app.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public final class TextLayoutBuilder
{
    /**
     * Right-to-left text direction; on API 23 and up it also switches a single line to
     * ALIGN_OPPOSITE.
     */
    public boolean isRtl;
    public final TextPaint paint;
    public final int width;
    public CharSequence text;
    public static final int defaultBreakStrategy;

    public Layout.Alignment alignment;

    public float spacingAdd;

    public TextUtils.TruncateAt ellipsize;

    public boolean includePad;
    /**
     * Exclusive end index into the text; it defaults to the full length and is clamped in build.
     */
    public int end;
    public int breakStrategy;

    public int maxLines;

    public float spacingMult;
    /**
     * Set once the hidden constructor has been found, so later builds below API 23 reuse
     * layoutConstructor and defaultDirection.
     */
    public static boolean reflectionResolved;
    public static Constructor layoutConstructor;
    public static TextDirectionHeuristic defaultDirection;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width)
    {
        this.text = text;
        this.paint = paint;
        this.width = width;
        // text must be non-null here because its length is read, although build accepts a null
        // text set later.
        end = text.length();
        alignment = Layout.Alignment.ALIGN_NORMAL;
        maxLines = Integer.MAX_VALUE;
        spacingAdd = 0.0f;
        spacingMult = 1.0f;
        breakStrategy = defaultBreakStrategy;
        includePad = true;
        ellipsize = null;
    }

    public final StaticLayout build() throws LayoutBuildException {
        StaticLayout layout;
        if (text == null) {
            text = "";
        }
        // A negative width is treated as 0.
        int availableWidth = Math.max(0, width);
        CharSequence source = text;
        {
            if (maxLines == 1) {
                // Single-line text is shortened to fit the width before layout.
                source = TextUtils.ellipsize(source, paint, availableWidth, ellipsize);
            }
            // If ellipsizing cut 40 chars down to 12, end becomes 12 and stays inside source.
            end = Math.min(source.length(), end);
            if (Build.VERSION.SDK_INT >= 23) {
                if (isRtl && maxLines == 1)
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(source, 0, end, paint, availableWidth);

                builder.setAlignment(alignment);
                builder.setIncludePad(includePad);
                builder.setTextDirection(isRtl ? TextDirectionHeuristics.RTL :  TextDirectionHeuristics.LTR);
                if (ellipsize != null) {
                    builder.setEllipsize(ellipsize);
                }
                builder.setMaxLines(maxLines);
                // Line spacing is set only when it differs from the defaults of 0 extra and a 1.0
                // multiplier.
                if (spacingAdd != 0.0f || spacingMult != 1.0f) {
                    builder.setLineSpacing(spacingAdd, spacingMult);
                }
                // The break strategy matters only when the text can wrap to several lines.
                if (maxLines > 1) {
                    builder.setBreakStrategy(breakStrategy);
                }
                layout = builder.build();
                return layout;
            } else if (reflectionResolved) {
                try {
                    // Below API 23 the spacing is fixed at 1.0 and 0.0 and no ellipsize position
                    // is passed; ellipsize applies only through the single-line shortening above.
                    layout = (StaticLayout)layoutConstructor.newInstance(source, 0, this.end, paint, availableWidth, alignment, defaultDirection, 1.0F, 0.0F, includePad, null, availableWidth, maxLines);
                    return layout;
                } catch (Exception e) {
                    throw new LayoutBuildException(e);
                }
            } else {
                try {
                    defaultDirection = isRtl && Build.VERSION.SDK_INT >= 23 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;

                    layoutConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE);
                    /** The constructor is hidden, so it is made accessible before use */
                    layoutConstructor.setAccessible(true);
                    reflectionResolved = true;

                    layout = (StaticLayout)layoutConstructor.newInstance(source, 0, end, paint, availableWidth, alignment, defaultDirection, 1.0F, 0.0F, includePad, null, availableWidth, maxLines);
                    return layout;
                } catch (Exception e) {
                    // Any lookup or construction failure is rethrown wrapped in LayoutBuildException.
                    throw new LayoutBuildException(e);
                }
            }
        }
    }
    static {
        // From API 23 high-quality breaking is the default; earlier the simple strategy is used.
        defaultBreakStrategy = (Build.VERSION.SDK_INT >= 23) ? Layout.BREAK_STRATEGY_HIGH_QUALITY : Layout.BREAK_STRATEGY_SIMPLE;
    }
}
