/*
 * Gets the phone number from a one-key login token by dropping its prefix.
 */
package com.example.paidandemo.utils;

/**
 * Stands in for the server call that turns a one-key login token into the phone number: the
 * sign-in stand-in's token is "onekey:" followed by the number.
 */
public class MockRequest {
    public static String getPhoneNumber(String token) {
        // Takes the text after the first colon: "onekey:123" gives "123". With no colon, indexOf
        // returns -1 and the whole token comes back; null gives "".
        return token == null ? "" : token.substring(token.indexOf(':') + 1);
    }
}
