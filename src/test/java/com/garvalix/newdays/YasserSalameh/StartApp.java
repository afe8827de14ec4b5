/*
 * Renders one screen, MainActivity unless the screen property names another, with native graphics,
 * and writes its window as a PNG.
 */
package com.garvalix.newdays.YasserSalameh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does and saves target/screenshot.png (README: the start command).
 * Pass -Dscreen=ListAssetsActivity (or another screen) to open that one instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Resolved in this test's package; an unknown name throws ClassNotFoundException.
        Class<?> screen = Class.forName(getClass().getPackage().getName() + "." + System.getProperty("screen", "MainActivity"));
        View view = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup().get().getWindow().getDecorView();
        // Sized to the decor view that setup laid out; zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must already exist, or this throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
