/*
 * Static text helpers for blank checks, date formatting, JPEG-to-Base64 encoding of bitmaps,
 * mobile-number validation and joining.
 */
package com.example.paidandemo.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Compiled once. For example "13912345678" matches, while "12912345678" (second digit 2) or
     * any 12-digit string does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isBlank(String s) {
        // A whitespace-only string such as "  " counts as blank.
        return s == null || s.trim().isEmpty();
    }

    /** The date as "yyyy-MM-dd". */
    public static String getTime(Date date) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The bitmap as a JPEG in Base64; "" for none. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 text on one line, without a newline every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** A mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static String join(Object[] items, String separator) {
        return TextUtils.join(separator, items);
    }
}
