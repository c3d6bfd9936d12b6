/*
 * Drives the app's start under Robolectric the way a device would. It routes OkHttpUtils through
 * Gateway.client(), starts a PushServer, resolves the LAUNCHER activity from the package manager
 * and builds it. After each activity is set up, next runs the main looper for up to 6 s to catch
 * the activity the app starts next. show prints the current activity's class and visible texts and
 * tries to draw it to a PNG. When no activity follows and start.tap is set, tap and swipe walk the
 * view tree to click the matching text or advance a pager, for up to ten tries. The loop shows at
 * most six screens.
 */
package com.pellevel.youxiclient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevex.server.PushServer;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): the host's part, no more. Under Robolectric the manifest's Application
 * starts, the gateway and push-server stand-ins are put in front, the LAUNCHER activity is
 * launched, and each activity the app starts in turn is shown: its name and visible texts, and a
 * PNG under target/ where native graphics load. -Dstart.tap=TEXT taps the view showing TEXT when
 * the app waits for a user, turning pagers page by page until it shows (e.g. the guide's last page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installed before the first activity is built, so the app's OkHttpUtils calls go through
        // the gateway client from the start.
        OkHttpUtils.initClient(Gateway.client());
        PushServer server = PushServer.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match; get(0) throws if the package declares no launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // Makes the intent explicit, so the loop can read the class to build from
        // intent.getComponent().
        intent.setClassName(app, launcher.activityInfo.name);
        String tap = System.getProperty("start.tap");
        // Ends when no further activity was started, or after six screens; the screen limit bounds
        // apps that keep starting activities.
        for (int screen = 0; intent != null && screen < 6; screen++) {
            // setup() takes the activity through create, start and resume. Each activity is built
            // with the very intent that started it.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Looked for before show, so the 6 s wait for a follow-on activity begins right after
            // setup.
            intent = next(app, 6000);
            show(activity, screen);
            // Runs only while the screen waits (no next intent) and the tap text is still pending,
            // for at most ten pages.
            for (int page = 0; intent == null && tap != null && page < 10; page++) {
                if (tap(activity.getWindow().getDecorView(), tap)) {
                    // The tap is used once; later screens are never tapped.
                    tap = null;
                    intent = next(app, 6000);
                } else if (!swipe(activity.getWindow().getDecorView())) {
                    break;
                }
                // Lets the click or page change settle before the next search or the next wait.
                shadowOf(getMainLooper()).idle();
            }
        }
        server.stop();
    }

    /** Runs the main looper, as the device would, until the app starts another activity. */
    private static Intent next(Application app, long millis) throws InterruptedException {
        // Bounded by wall-clock time; each round sleeps 100 ms, so 6000 allows at most 60 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            // Advances the looper clock 100 ms, so that delayed posts such as a splash timer can
            // fire.
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            // An intent without a component has already been taken from the queue and is dropped,
            // and the wait goes on.
            if (started != null && started.getComponent() != null) {
                return started;
            }
            // Gives the app's background threads real time to answer.
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity, int screen) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("== " + activity.getClass().getName() + "\n" + texts);
        try {
            // Measures and lays out a fixed 480×800 frame before drawing, because a view that was
            // never attached to a screen has no size of its own.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The file name holds the screen index and class, e.g. screen-2-HomeActivity.png; if
            // target/ is missing, the write throws and the catch below reports it.
            File png = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + png + ")");
        } catch (Throwable e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, so only what the screen shows gets
        // listed.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and each text is indented three spaces under the class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Turns the first pager that has a next page to that page, as a swipe would. */
    private static boolean swipe(View view) {
        // Depth-first: a pager that can advance wins over the pagers inside it, while a pager on
        // its last page is passed over and its children are searched.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null
                && ((ViewPager) view).getCurrentItem() < ((ViewPager) view).getAdapter().getCount() - 1) {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (swipe(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean tap(View view, String text) {
        // The whole text must match, not just a part of it; views inside a hidden parent never
        // match, since isShown checks the ancestors too.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // performClick is true only if a listener handled the click; otherwise the search goes
            // on to the following views, which may hold the same text.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
