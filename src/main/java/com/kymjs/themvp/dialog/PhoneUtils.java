package com.kymjs.themvp.dialog;

/**
 * Phone number display.
 */
public class PhoneUtils {

    /**
     * Masks the middle four digits: "13812345678" gives "138****5678". A number shorter than 7
     * characters, or null, is returned as it is.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
