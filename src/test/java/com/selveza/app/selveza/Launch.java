/*
 * Boots the app the way a device launcher would: it asks the package manager for the launch intent
 * and builds that activity. It waits until the last visible row's cover has a drawable, then
 * prints each visible row and renders the window into a PNG.
 */
package com.selveza.app.selveza;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The start command (README): the app's host part under Robolectric, run by name with -Dtest=Launch.
// Starts the Kiryuu API stand-in, launches the manifest's launcher activity, prints the titles it lists
// and writes the screen to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("Kiryuu API stand-in at " + Kiryuu.start());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selveza.app.selveza");
        MainActivity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class), launcher).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only rows laid out on screen are children, so this waits for the last visible one, not
        // for every comic.
        Kiryuu.waitFor(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.postImage)).getDrawable() != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.postTitle)).getText()
                    + "  " + ((TextView) list.getChildAt(i).findViewById(R.id.chapter)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }
}
