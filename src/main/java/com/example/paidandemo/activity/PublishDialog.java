/*
 * The constructor builds the dialog content and wires two buttons. Both close the dialog; one also
 * opens ReleaseBianminActivity from the hosting activity. Because the dialog is built once, the
 * listeners stay valid across repeated shows.
 */
package com.example.paidandemo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.example.paidandemo.R;

/**
 * The publish tab's dialog: offers releasing a convenience post (the screen the toolbar item
 * opens too). Created once by MainActivity, shown on each tap of the tab.
 */
public class PublishDialog extends Dialog {
    public PublishDialog(Activity activity) {
        super(activity, R.style.main_publishdialog_style);
        setContentView(R.layout.dialog_publish);
        findViewById(R.id.tv_release_bianmin).setOnClickListener(v -> {
            // The dialog is dismissed before the start, so it is already gone when the user comes
            // back to the activity.
            dismiss();
            activity.startActivity(new Intent(activity, ReleaseBianminActivity.class));
        });
        findViewById(R.id.tv_publish_cancel).setOnClickListener(v -> dismiss());
    }
}
