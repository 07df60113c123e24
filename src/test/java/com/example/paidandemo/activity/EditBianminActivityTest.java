/*
 * Drives the post-editing screen against the test server under Robolectric. open launches the
 * screen for a post id and waits for the loaded title and two rows in rvTeam. picked builds the
 * image picker's result intent from real JPEG files. The tests then submit edits and read back
 * what the server stored for the post. The full edit test routes RxJava's io scheduler to the main
 * thread around its submit and resets it afterwards, so later tests run with default scheduling.
 * picked is also reused by UserDataActivityTest.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class EditBianminActivityTest extends AppTest {
    /**
     * The post loads asynchronously, so this waits until the title is filled and rvTeam holds two
     * children. The tests below index into those children by position, so they depend on this
     * starting count.
     */
    private EditBianminActivity open(int id) {
        Intent intent = new Intent(context(), EditBianminActivity.class).putExtra("id", id);
        EditBianminActivity activity = Robolectric.buildActivity(EditBianminActivity.class, intent).setup().get();
        idleUntil(() -> activity.titleEt.length() > 0 && activity.rvTeam.getChildCount() == 2);
        return activity;
    }

    /** The picker's answer: one image of each colour, each written to a real file. */
    static Intent picked(int... colors) throws IOException {
        // Each colour becomes a 20×20 bitmap filled with it, saved as a JPEG at quality 90 in the
        // cache dir and named by the colour's int value. Two calls with the same colour therefore
        // overwrite the same file. Only the compress path is set on each LocalMedia, and
        // PictureSelector.putIntentResult wraps the list in the intent a picker result carries.
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int color : colors) {
            File file = new File(context().getCacheDir(), "picked" + color + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setCompressPath(file.getPath());
            list.add(media);
        }
        return PictureSelector.putIntentResult(list);
    }

    @Test
    public void editsThePostWithTwoNewImages() throws Exception {
        EditBianminActivity activity = open(1);
        assertEquals("东城区及周边，水电改造、安装，价格面议。", activity.contentEt.getText().toString());
        assertEquals("13800000001", activity.mobileEt.getText().toString());
        assertEquals("200.00", activity.maxMoney.getText().toString());

        activity.titleEt.setText("承接水电改造");
        Thread.sleep(800); // the picker ignores a tap within 0.8 s of another test's
        click(activity.imgSelect);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The screen must start the picker with request code 188. The picked images are then
        // delivered back under that same request through gallery.intent.
        assertEquals(188, gallery.requestCode);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked(Color.RED, Color.BLUE));
        // imgSelect turning GONE is the sign that the picked images have been added to the screen.
        idleUntil(() -> activity.imgSelect.getVisibility() == View.GONE);

        // The uploads wait on the main looper, so each is sent after the loop that makes them, and
        // they answer only after 2 s.
        RxJavaPlugins.setIoSchedulerHandler(io -> AndroidSchedulers.mainThread());
        // The 2.1 s sleep outlasts the 2 s upload delay before RxJavaPlugins.reset removes the
        // hook, so both uploads run under the main-thread scheduler.
        activity.submitTv.performClick();
        Thread.sleep(2100);
        RxJavaPlugins.reset();
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("承接水电改造", server.post(1).get("title"));
        // The stored image field is a comma-joined list. The two new uploads come first and the
        // kept seed image last, so 2 new plus 1 kept gives length 3. Red and blue encode to
        // different bytes, so their stored uploads must differ.
        String[] images = ((String) server.post(1).get("image")).split(",");
        assertEquals(3, images.length);
        assertNotNull(server.upload(images[0]));
        assertFalse(Arrays.equals(server.upload(images[0]), server.upload(images[1])));
        assertEquals("upload/seed-post-1a.jpg", images[2]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondSubmitSendsOnlyTheShownImagesOnce() throws Exception {
        EditBianminActivity activity = open(1);
        Thread.sleep(800);
        click(activity.imgSelect);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, picked(Color.RED, Color.BLUE));
        idleUntil(() -> activity.rvTeam.getChildCount() == 3);
        click(activity.rvTeam.getChildAt(1).findViewById(R.id.iv_delete)); // the red pick goes
        // offline() comes right after the submit, so the upload goes through and the following
        // update fails with the network toast. The second submit must then send only the images
        // still shown, each once. That gives two entries: one new upload and the seed image.
        activity.submitTv.performClick();
        offline(); // the update after the upload finds no network
        idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        RxJavaPlugins.reset();
        click(activity.submitTv);
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String[] images = ((String) server.post(1).get("image")).split(",");
        assertEquals(2, images.length);
        assertEquals("upload/seed-post-1a.jpg", images[1]);
    }

    /**
     * Reads the latest toast right after a synchronous click, so it only sees refusals made before
     * any network call.
     */
    private static String submit(EditBianminActivity activity) {
        click(activity.submitTv);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void submitRefusesEachMissingFieldInOrder() {
        // Each field is emptied and then refilled so the next check is reached, in this order:
        // amount, mobile (empty, then a 7-digit number that fails the phone-format check), title,
        // content and images. The last assertion finds the seeded title still stored, showing that
        // no refused submit reached the server.
        EditBianminActivity activity = open(1);
        activity.maxMoney.setText("");
        assertEquals("请输入金额", submit(activity));
        activity.maxMoney.setText("300");
        activity.mobileEt.setText("");
        assertEquals("请输入联系人手机号", submit(activity));
        activity.mobileEt.setText("1380000");
        assertEquals(activity.getString(R.string.phoneNum_error), submit(activity));
        activity.mobileEt.setText("13900000009");
        activity.titleEt.setText("");
        assertEquals("请输入标题", submit(activity));
        activity.titleEt.setText("标题");
        activity.contentEt.setText("");
        assertEquals("请输入内容", submit(activity));
        activity.contentEt.setText("内容");
        // Deleting child 0 twice removes both shown rows, since the second row moves into position
        // 0 after the first deletion.
        click(activity.rvTeam.getChildAt(0).findViewById(R.id.iv_delete));
        click(activity.rvTeam.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals("请上传图片", submit(activity));
        assertEquals("承接水电安装", server.post(1).get("title"));
    }
}
