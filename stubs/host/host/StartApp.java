package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.view.View;

import com.garrano.whoviewmyprofile.apps.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of starting the app (Robolectric stands in for the device): it runs the apps
 * server and the contacts provider stand-ins, launches the manifest's launcher activity as
 * Android's launcher does, lets the splash's 3 s pass, opens the activity it starts, prints which
 * activity is on top and saves that screen as target/start-screen.png.
 *
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppsServer server = new AppsServer(URI.create(Util.BASE_URL).getPort(), Paths.get("stubs/host/apps.json"));
        Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
        try {
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Activity top = open(shadowOf(splash).getNextStartedActivity());
            System.out.println("On top: " + top.getClass().getName());

            View screen = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved as target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /** Creates, starts and resumes the activity the intent names, as the device would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity is built directly from the class the intent's component names, with no
        // resolution by the system as startActivity does on a device, so the intent must name its
        // class explicitly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
