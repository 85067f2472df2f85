// Stand-in for barteksc android-pdf-viewer's PDFView (not served by a registry): a renderer, so it
// only keeps what the code sets and draws one plain page; the document is read from the assets.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    public String assetName;
    public byte[] document;
    public boolean swipeEnabled, doubletapEnabled, swipeHorizontal, annotationRendering, antialiasing;
    private final Paint paint = new Paint();

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        if (document == null) return;
        int margin = getWidth() / 10;
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, paint);
    }

    public class Configurator {
        private final String assetName;
        private boolean enableSwipe = true, enableDoubletap = true, swipeHorizontal, annotationRendering, antialiasing = true;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enable) { enableSwipe = enable; return this; }
        public Configurator enableDoubletap(boolean enable) { enableDoubletap = enable; return this; }
        public Configurator swipeHorizontal(boolean horizontal) { swipeHorizontal = horizontal; return this; }
        public Configurator enableAnnotationRendering(boolean enable) { annotationRendering = enable; return this; }
        public Configurator enableAntialiasing(boolean enable) { antialiasing = enable; return this; }

        public void load() {
            PDFView.this.assetName = assetName;
            swipeEnabled = enableSwipe;
            doubletapEnabled = enableDoubletap;
            PDFView.this.swipeHorizontal = swipeHorizontal;
            PDFView.this.annotationRendering = annotationRendering;
            PDFView.this.antialiasing = antialiasing;
            // Reads the asset synchronously and throws on failure; the library decodes in the
            // background and reports errors through its error listener.
            try (InputStream in = getContext().getAssets().open(assetName)) {
                document = in.readAllBytes();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open asset " + assetName, e);
            }
            invalidate();
        }
    }
}
