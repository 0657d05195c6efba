/*
 * A Robolectric harness with a single @Test method. It finds the launcher activity through the
 * package manager, builds it through its full lifecycle, walks the visible view tree printing each
 * non-empty text, then draws the decor view into a bitmap and writes it as a PNG. Native graphics
 * mode and the fixed 360 by 780 dp qualifiers make the screenshot real pixels at a phone size.
 */
package com.zalvadex.stresslocator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app as Android does, from the launcher intent of the
 * manifest, prints the texts its screen shows and saves a screenshot as target/start-screen.png.
 * Not a test; it runs only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppStart {

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so only what the screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, buttons included, is printed; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the manifest's intent, so no class is named here;
        // asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup drives create, start, resume and visible, so the decor view is laid out and has a
        // size before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ", the screen shows:");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        // try-with-resources closes the stream even if compress throws; the target directory must
        // already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
