/*
 * Keeps one static loading dialog along with the context that created it; creating a new one first
 * cancels any previous one.
 */
package com.example.paidandemo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time.
 */
public class ProgressDialogUtils {
    private static ProgressDialog dialog;
    private static Context owner;

    public static void createLoadingDialog(Context context) {
        // Cancelling first ensures at most one dialog shows.
        cancelLoadingDialog();
        owner = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void cancelLoadingDialog() {
        // Dismissing a dialog whose activity is already destroyed can throw, so it is skipped in
        // that case. The references are cleared either way, which makes a later cancel do nothing.
        if (dialog != null && dialog.isShowing()
                && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
