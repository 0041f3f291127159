package com.meltatia.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meltatia.user.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The start example: launches the app the way Android does, against the stand-in server, prints
 * what the first screen shows and writes it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainActivity activity = startApp();
        System.out.println("Screen shows: " + texts(activity));

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor's size, and NATIVE graphics make draw() produce real
        // pixels for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts(activity).contains("首页"));
    }
}
