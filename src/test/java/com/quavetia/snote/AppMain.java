package com.quavetia.snote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the system would, with Robolectric as the host: grants the permissions the
 * manifest asks for (as a user tapping Allow), starts the launcher activity, runs the main looper
 * past each screen's delays, follows every activity the app starts, and saves a PNG of each screen
 * under target/screens/. The manifest activity named by the first argument is then opened in the
 * same process, as the system can open any registered activity.
 */
public class AppMain {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("snote.start", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Request.method(Launch.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        @SuppressWarnings("unchecked")
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            PackageManager pm = app.getPackageManager();
            shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
            String start = System.getProperty("snote.start", "");
            Intent named = start.isEmpty() ? null : new Intent().setClassName(app, start.contains(".")
                    && !start.startsWith(".") ? start : app.getPackageName() + (start.startsWith(".") ? "" : ".") + start);
            Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int step = 0; (intent != null || named != null) && step < 10; step++) {
                if (intent == null) {
                    intent = named;
                    named = null;
                }
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, step + "-" + cls.getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("started " + cls.getName() + " -> " + png);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
