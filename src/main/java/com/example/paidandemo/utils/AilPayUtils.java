/*
 * Holds one fixed id used in the authorization request.
 */
package com.example.paidandemo.utils;

/**
 * Alipay settings: TARGET_ID is the merchant's id for the login authorization request.
 */
public class AilPayUtils {
    public static final String TARGET_ID = "paidandemo_login";
}
