/*
 * Reads the installed app's version code from the package manager.
 */
package com.example.paidandemo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {
    /**
     * The app's versionCode from its manifest, 0 if it can't be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is mapped to 0, which callers receive as an ordinary version
            // code.
            return 0;
        }
    }
}
