/*
 * Wraps the gallery setup in one call. The picked images come back to the activity's
 * onActivityResult under PictureConfig.CHOOSE_REQUEST.
 */
package com.example.paidandemo.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the image picker for request PictureConfig.CHOOSE_REQUEST (188).
 *
 * @param selected      images already picked, shown ticked (may be null)
 * @param maxSelectNum  how many may be picked
 * @param mode          1 single, 2 multiple
 * @param x             crop aspect ratio x
 * @param y             crop aspect ratio y
 */
public class PictureSelectorUtils {
    public static void getPic(Activity activity, List<LocalMedia> selected, int maxSelectNum, int mode, int x, int y) {
        // Any mode other than 1 means multiple selection. At least one image must be picked, a
        // camera entry is offered, preview is off and picks are compressed. Passing the earlier
        // picks as selected keeps them ticked when the picker reopens.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(mode == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .selectionMedia(selected)
                .previewImage(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(x, y)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
