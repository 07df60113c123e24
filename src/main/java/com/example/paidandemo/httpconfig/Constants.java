/*
 * Holds the server base, the addresses built from it and other app-wide settings. All of them are
 * fixed when the class first loads.
 */
package com.example.paidandemo.httpconfig;

import android.Manifest;

/**
 * Server addresses and shared settings. SERVER is the one setting for the server: the system
 * property "paidandemo.server", else the backend on this machine.
 */
public class Constants {
    /**
     * The property is read once, at class load, so setting it later changes neither SERVER nor IP,
     * IP4 or IP7.
     */
    public static final String SERVER = System.getProperty("paidandemo.server", "http://127.0.0.1:8080");
    /** Base of downloadable files. */
    public static final String IP = SERVER + "/files/";
    /** Base of images: IP4 + a stored path. */
    public static final String IP4 = SERVER + "/images/";
    /** Base of the web pages: IP7 + "/privacy.html". */
    public static final String IP7 = SERVER + "/web";
    /** The app's id at WeChat's open platform. */
    public static final String WX_APP_ID = "WECHAT_APP_ID";
    /** How long the pull-to-refresh spinner shows, in ms. */
    public static final int TIME = 1000;
    /**
     * These are the runtime permissions for the app. When this array is handed to
     * PermissionsManager, it asks only for the ones not yet granted.
     */
    public static final String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };
}
