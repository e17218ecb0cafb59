package com.solvovio.client.utils;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers as typed.
 */
public class PhoneUtils {

    /** A mainland mobile number: 11 digits, starting with 1 and then 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whether the text, without surrounding blanks, is a mobile number.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }
}
