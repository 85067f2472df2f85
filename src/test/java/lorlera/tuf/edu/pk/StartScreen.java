/*
 * Starts the local campus server and opens the launcher HomeActivity against it. It then lays the
 * window out at 480x800, draws it into a bitmap saved as target/start.png, and prints the server
 * URL and every visible, non-empty text. Nothing is asserted, so the printed output and the image
 * are for reading. NATIVE graphics mode makes the drawing produce real pixels, not a blank bitmap.
 */
package lorlera.tuf.edu.pk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import campus.CampusServer;
import java.io.FileOutputStream;
import lorlera.tuf.edu.pk.Activities.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the local campus server comes up, the launcher activity opens against it, and
 * its screen is written to target/start.png with its visible texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        CampusServer server = CampusServer.start();
        System.out.println("campus server: " + server.url());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // Measuring and laying out must come before draw, or the views have zero size and the
        // image stays empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream throws if the target directory does not exist; PNG is lossless, so the
        // quality value of 100 does not change the output.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start.png");
        printTexts(root);
        server.stop();
    }

    private static void printTexts(View view) {
        // Walks the tree depth first, skipping any subtree that is not VISIBLE, so only on-screen
        // text is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
