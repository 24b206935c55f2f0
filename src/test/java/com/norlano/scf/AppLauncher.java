package com.norlano.scf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlano.scf.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see the README): starts the stand-in server, opens the app from its launcher
 * as a user would (splash, guide, then MainActivity), prints the texts that the main screen shows
 * and saves a picture of it as scf-main.png in the build folder (target/). Its name keeps it out
 * of a plain `mvn test`. Native graphics, so that the picture is really drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        // two seconds: layout passes, and the pictures that Glide loads for them meanwhile
        for (int i = 0; i < 20; i++) {
            pass(100);
            Thread.sleep(100);
        }
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());

        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        print(screen);
        Intent over = shadowOf(main).peekNextStartedActivity();
        if (over != null) {
            System.out.println("== and over it the app opened " + over.getComponent().getShortClassName());
        }

        // the first drawing starts the fade-in of Glide's pictures; the second shows them
        draw(screen);
        pass(500);
        Bitmap picture = draw(screen);
        // data.json is copied into <build folder>/test-classes
        File png = new File(new File(AppLauncher.class.getResource("/data.json").toURI()).getParentFile().getParentFile(), "scf-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png);
    }

    private static Bitmap draw(View screen) {
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        return picture;
    }

    /** The texts of the views that are shown on the screen, in the order of the view tree. */
    private static void print(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
