package com.example.paidandemo.permission;

/**
 * What to do once PermissionsManager knows the answer for a set of permissions.
 */
public abstract class PermissionsResultAction {
    /** All the permissions asked for are granted. */
    public abstract void onGranted();

    /** The given permission is refused. */
    public abstract void onDenied(String permission);
}
