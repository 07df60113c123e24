/*
 * A dialog that uses main_publishdialog_style and the dialog_filtrate_xiangmu layout. The
 * constructor sets only the style and the content and attaches no listeners.
 */
package com.example.paidandemo.activity;

import android.app.Activity;
import android.app.Dialog;

import com.example.paidandemo.R;

/**
 * The project filter dialog (MainActivity.initFiltrate, which nothing calls).
 */
public class FiltrateDialog extends Dialog {
    public FiltrateDialog(Activity activity) {
        super(activity, R.style.main_publishdialog_style);
        setContentView(R.layout.dialog_filtrate_xiangmu);
    }
}
