package co.calverel.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import co.calverel.app.ui.splash.SplashActivity;
import co.calverel.server.StubServer;

/**
 * The program's start in Robolectric (README's start command, not part of the test run): the
 * stand-in server on its default port, then the launcher activity as Android starts it, followed
 * to the first screen it shows. Saves a PNG of that screen and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("calverel.server.port", 8089));
        try {
            AppDriver.waitForHttpSetup();
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppDriver.idleFor(1000);
            for (Activity next = AppDriver.next(screen); next != null; next = AppDriver.next(screen)) {
                screen = next;
                AppDriver.idleFor(1000);
            }
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("Picture: " + png);
            for (String text : AppDriver.texts(root)) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
