// Replacement for the file picker com.ess.filepicker (not served by any registry): the builder the
// app calls; start() opens SelectFileByScanActivity for a result that carries the picked files as
// EssFile items in the ParcelableArrayList extra "extra_result_selection".
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

import com.ess.filepicker.activity.SelectFileByScanActivity;

public final class FilePicker {

    private final Activity activity;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public Builder chooseForMimeType() {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;
        private int maxCount = 1;
        private String[] fileTypes = new String[0];
        private int requestCode;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Extensions without the dot, e.g. "xlsx"; none means every file. */
        public Builder setFileTypes(String... fileTypes) {
            this.fileTypes = fileTypes;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, SelectFileByScanActivity.class)
                    .putExtra(SelectFileByScanActivity.EXTRA_MAX_COUNT, maxCount)
                    .putExtra(SelectFileByScanActivity.EXTRA_FILE_TYPES, fileTypes);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
