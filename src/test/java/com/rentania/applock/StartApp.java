/*
 * Robolectric test that launches PasswordSetting with the launcher's MAIN/LAUNCHER intent and
 * renders its window to target/start.png. Native graphics mode makes the drawing produce real
 * pixels. It starts stubs.StandIns and passes the returned base to LocalHosts.use before building
 * the activity, and stops StandIns after the picture is saved.
 */
package com.rentania.applock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennolix.passwordset.PasswordSetting;

import info.androidhive.materialdesign.activity.LocalHosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its users do, from the launcher, and saves a picture of the screen it shows.
 * Not run by plain `mvn test`; run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs before the activity is built, so the base is already in place when onCreate runs.
        String base = stubs.StandIns.start();
        LocalHosts.use(base);

        Intent launch = new Intent(RuntimeEnvironment.getApplication(), PasswordSetting.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup drives the activity through create, start and resume, and makes it visible.
        PasswordSetting activity = Robolectric.buildActivity(PasswordSetting.class, launch)
                .setup().get();
        // Fragment commits and other posted work run asynchronously; idling the main looper runs
        // them before the screen is drawn.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(png);
        // Quality 100 is ignored for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to " + png);

        stubs.StandIns.stop();
    }
}
