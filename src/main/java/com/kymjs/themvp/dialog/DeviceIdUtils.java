package com.kymjs.themvp.dialog;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device id the app sends to the server. It is kept in a file of the app's files folder;
 * the launch code also keeps a copy in the preferences and restores the file from it.
 */
public class DeviceIdUtils {
    private static final String FILE_NAME = "device_id";

    /**
     * The id saved by saveDeviceId, or "" when none has been saved.
     */
    public static String getDeviceId(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return read <= 0 ? "" : new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveDeviceId(String deviceId, Context context) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            out.write(deviceId.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new random id (32 hex digits), saved so that getDeviceId returns it from now on.
     */
    public static String generateDeviceId(Context context) {
        String deviceId = UUID.randomUUID().toString().replace("-", "");
        saveDeviceId(deviceId, context);
        return deviceId;
    }
}
