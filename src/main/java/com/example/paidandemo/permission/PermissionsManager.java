/*
 * Narrows the requested permissions to those not yet granted. It then either reports success at
 * once or hands the rest to the system dialog.
 */
package com.example.paidandemo.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that are still missing. When all are granted the action hears
 * onGranted at once; otherwise Android is asked for the missing ones with REQUEST_CODE, and the
 * activity goes on in onRequestPermissionsResult.
 */
public class PermissionsManager {
    /**
     * The activity's onRequestPermissionsResult must check for this code to know that an answer
     * belongs to this request.
     */
    public static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are kept, so one granted earlier is never asked for
            // again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here and counts as granted. The action is not
        // stored, so nothing here calls it after the system dialog, and onDenied is never called
        // by this class.
        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
