/*
 * Drives the whole app under Robolectric against the stub server through the Screens helpers, then
 * prints Home's texts and writes a PNG of the window. It asserts nothing, so it fails only if a
 * step throws.
 */
package com.bd.softexpo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of `mvn test`): starts the stub API server, launches the
 * app from its launcher entry, lets Home load, prints what Home shows and writes
 * target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens.startServer();
        Activity main = Screens.launch();
        final RecyclerView list = main.findViewById(R.id.rclvEventList);
        // Waits until the seminar list has an adapter and at least one laid-out row, so the
        // printed rows and the screenshot show loaded data.
        Screens.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);

        System.out.println("Toolbar: " + Screens.text(main, R.id.toolbar_title));
        System.out.println("Home:    " + Screens.text(main, R.id.tvHomeAppEventTitle) + " | "
                + Screens.text(main, R.id.tvHomeAppEventShortName) + " | "
                + Screens.text(main, R.id.tvHomeAppEventDadeline));
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Seminar: " + String.join(" | ", Screens.texts(list.getChildAt(i))));
        }

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw render
        // real pixels rather than a blank image.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        // PNG is lossless, so the quality argument 100 has no effect; try-with-resources closes
        // the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
