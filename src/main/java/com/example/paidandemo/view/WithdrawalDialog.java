/*
 * An empty Dialog subclass with the default theme; it sets no content view of its own.
 */
package com.example.paidandemo.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The withdrawal screen's dialog; the screen only holds a field of it.
 */
public class WithdrawalDialog extends Dialog {
    public WithdrawalDialog(Context context) {
        super(context);
    }
}
