package com.quavelor.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;

/**
 * The start command (README, "Start the app"): runs the app with Robolectric as its host. It
 * starts the backend stand-in, points the app at it, starts the manifest's launcher activity and
 * runs the main looper through a first launch (the guide, left by its last page's button) and a
 * later one (the ad and its countdown), printing each screen that comes up with the texts it
 * shows on the screen (a tall one, so that the whole home feed is on it). Not named *Test, so the
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class StartApp {
    /** The screens of the run so far, closed when the app is started again. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StandInServer server = TestServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

            System.out.println("-- first launch");
            Activity guide = show(launch, 2);
            ViewPager pager = guide.findViewById(R.id.viewPager);
            System.out.println("(swipe to the last page)");
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            run(guide, 1);
            print(guide);
            tap(guide, R.id.image_button);
            show(run(guide, 1), 3);

            System.out.println("-- later launch");
            for (ActivityController<?> screen : SCREENS) {
                screen.pause().stop().destroy();
            }
            Activity ad = show(launch, 2);
            show(run(ad, 10), 3);
        } finally {
            server.stop();
        }
    }

    /** Starts the screen, runs the looper for the given seconds, then prints what it shows. */
    private static Activity show(Intent intent, int seconds) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
        SCREENS.add(controller);
        Activity activity = controller.setup().get();
        run(activity, seconds);
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts));
    }

    /**
     * Runs the main looper for up to the given seconds in 100 ms steps, giving the stand-in's
     * replies time to come; returns the next screen the activity starts, or null.
     */
    private static Intent run(Activity activity, int seconds) throws InterruptedException {
        for (int step = 0; step < seconds * 10; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        System.out.println("(tap " + (view instanceof TextView ? ((TextView) view).getText() : activity.getResources().getResourceEntryName(id)) + ")");
        view.performClick();
    }

    /** The texts of the TextViews under view that are on the screen, in tree order. */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
