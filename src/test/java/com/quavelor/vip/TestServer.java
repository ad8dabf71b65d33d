package com.quavelor.vip;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.dialog.ActivityStack;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.share_preference.SharedPreferencesManager;
import com.quavelor.vip.ui.main.MainActivity;
import com.yanzhenjie.durban.DurbanActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/**
 * Test helper: starts the backend stand-in and points ApiManager at it, signs in a seed user, and
 * waits for replies while running the main looper.
 */
public final class TestServer {

    /** One ApiManager call, given the subscriber to answer. */
    public interface Request {
        void send(BaseSubscriber subscriber) throws JSONException;
    }

    /**
     * Test rule: starts the stand-in before each test (then clears the ActivityStack and signs in,
     * where asked); after the test it closes the screens opened through {@link #open} and stops
     * the stand-in.
     */
    public static class StandIn extends ExternalResource {
        /** The running stand-in. */
        public StandInServer server;
        private boolean clearActivities;
        private String phone;
        private final List<ActivityController<?>> opened = new ArrayList<>();

        /** Finishes the activities left in the ActivityStack once the stand-in runs. */
        public StandIn clearingActivities() {
            clearActivities = true;
            return this;
        }

        /** Signs in the seed user with this phone once the stand-in runs. */
        public StandIn signedIn(String phone) {
            this.phone = phone;
            return this;
        }

        @Override
        protected void before() throws IOException {
            server = start();
            if (clearActivities) {
                ActivityStack.getInstance().finishAllActivities();
            }
            if (phone != null) {
                signIn(server, phone);
            }
        }

        /** Starts the screen of the intent and keeps it to be closed after the test. */
        public <T extends Activity> T open(Class<T> type, Intent intent) {
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        }

        @Override
        protected void after() {
            for (ActivityController<?> controller : opened) {
                controller.pause().stop().destroy();
            }
            server.stop();
        }
    }

    /** Starts the stand-in on a free loopback port and makes it the app's base URL. */
    public static StandInServer start() throws IOException {
        StandInServer server = StandInServer.start();
        System.setProperty(ApiManager.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Signs in the seed user with this phone: the session token and the phone go where the login
     * screens store them and UserInfo reads them.
     */
    public static void signIn(StandInServer server, String phone) {
        UserInfo.clearInfo();
        SharedPreferencesManager.getInstance().saveString("token", server.state.signIn(phone), "userPhone", phone);
    }

    /** Fetches the signed-in user's info and waits until UserInfo holds it. */
    public static void loadUserInfo() {
        UserInfo.getUserInfo(info -> { });
        waitUntil(UserInfo::hasUserInfo);
    }

    /** Sends the request and returns the reply, which must come on the main thread. */
    public static JSONObject call(Request request) throws JSONException {
        final JSONObject[] reply = {null};
        final boolean[] done = {false};
        request.send(new BaseSubscriber() {
            @Override
            protected void onResult(JSONObject response) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                reply[0] = response;
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        return reply[0];
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the main screen, shows the mine tab and taps the entry; returns the intent the tap starts. */
    public static Intent fromMineTab(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_four).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lays the list out (1080 x 5000 px) and returns the texts of its rows' views with this id. */
    public static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Makes a picture the newest in the device's Pictures folder (where the album stand-in picks
     * from), taps "from album" in the screen's open choose-photo dialog and gives the screen the
     * crop stand-in's result. Returns the picture's bytes.
     */
    public static byte[] pickPicture(Activity screen, String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        Files.write(new File(folder, name).toPath(), bytes);
        new File(folder, name).setLastModified(System.currentTimeMillis() + folder.list().length * 1000L);
        ShadowDialog.getLatestDialog().findViewById(R.id.local_photo).performClick();
        Intent crop = shadowOf(screen).getNextStartedActivity();
        DurbanActivity cropper = Robolectric.buildActivity(DurbanActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return bytes;
    }
}
