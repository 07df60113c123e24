/*
 * Inflates a message dialog and exposes its two buttons as public fields for the caller to wire
 * up.
 */
package com.example.paidandemo.view;

import android.content.Context;
import android.app.Dialog;
import android.widget.TextView;

import com.example.paidandemo.R;

/**
 * A confirm dialog with a message; the caller sets what mConfirmBT and mDenyBT do.
 */
public class ExitRoomDialog extends Dialog {
    public TextView mDenyBT;
    public TextView mConfirmBT;

    public ExitRoomDialog(Context context, int style, String message) {
        super(context, style);
        // The layout must be set before findViewById, or the lookups return null.
        setContentView(R.layout.dialog_exit_room);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        mDenyBT = findViewById(R.id.tv_deny);
        mConfirmBT = findViewById(R.id.tv_confirm);
    }
}
