/*
 * Exercises the profile editor against the test server. open copies the server's record for a user
 * into a PersonDataBean through a Gson round trip and passes it as the bean extra;
 * savesWithoutTheProfileHandedIn starts the screen with no extra. Avatar picks use the picker
 * result built by EditBianminActivityTest.picked. Each save is checked both in the server record
 * and in the RongUserInfoManager cache. The validation test relies on the screen checking fields
 * in a fixed order and sending nothing when a check fails.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.utils.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class UserDataActivityTest extends AppTest {
    private UserDataActivity open(int uid) {
        SPUtils.put(context(), "uid", "" + uid);
        Gson gson = new Gson();
        // Serialising the server's map and parsing the result as PersonDataBean turns the stored
        // record into the bean type the screen receives.
        PersonDataBean bean = gson.fromJson(gson.toJson(server.user(uid)), PersonDataBean.class);
        Intent intent = new Intent(context(), UserDataActivity.class).putExtra("bean", bean);
        return Robolectric.buildActivity(UserDataActivity.class, intent).setup().get();
    }

    @Test
    public void editAndSaveProfile() throws Exception {
        UserDataActivity activity = open(1);
        assertEquals("13800000001", activity.mobileEt.getText().toString());
        assertEquals("张三", activity.etName.getText().toString());
        assertTrue(activity.sexYesCk.isChecked());
        assertEquals("1990-03-07", activity.tv_chny_time.getText().toString());
        assertEquals("110101199003071233", activity.et_card.getText().toString());

        // avatar: the picker answers request 188 with a real image file
        Thread.sleep(800); // the picker ignores a tap within 0.8 s of another test's
        click(activity.findViewById(R.id.ll_head_image));
        // The launched intent must name PictureSelectorActivity; the red image is then returned as
        // its result.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, EditBianminActivityTest.picked(Color.RED));
        // The seed avatar is blue; the picked one replaces it once uploaded.
        idleUntil(() -> activity.ivImage.getDrawable() != null
                && Color.green(((BitmapDrawable) activity.ivImage.getDrawable()).getBitmap().getPixel(10, 10)) < 60);
        // Pixel (10,10) is the centre of the 20×20 picked image. JPEG changes colours slightly, so
        // red is tested as above 200 with green below 60 rather than as an exact value.
        int shown = ((BitmapDrawable) activity.ivImage.getDrawable()).getBitmap().getPixel(10, 10);
        assertTrue(Color.red(shown) > 200 && Color.green(shown) < 60);

        // birthday through the date picker
        click(activity.findViewById(R.id.ll_chny_time));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(1991, 4, 20);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1991-05-20", activity.tv_chny_time.getText().toString());

        activity.etName.setText("张三丰");
        activity.et_card.setText("11010519491231002X");
        // Checking sexNoCk unchecks sexYesCk, and the saved sex then becomes 2.
        click(activity.sexNoCk);
        assertFalse(activity.sexYesCk.isChecked());
        click(activity.findViewById(R.id.submit_tv));
        idleUntil(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.user(1);
        // The server record uses the screen's field names as they stand, including cards and
        // barthday.
        assertEquals("张三丰", user.get("name"));
        assertEquals("11010519491231002X", user.get("cards"));
        assertEquals(2, ((Number) user.get("sex")).intValue());
        assertEquals("1991-05-20", user.get("barthday"));
        String avatar = (String) user.get("avatar");
        // The stored avatar is an upload path. Prefixed with Constants.IP4, it must also give the
        // chat portrait URI checked below.
        assertNotNull(server.upload(avatar));

        // the chat cache gets the backend's chat profile
        idleUntil(() -> {
            // The chat cache is filled asynchronously from the backend's chat profile, so it is
            // polled until the new name arrives.
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo("1");
            return info != null && "张三丰".equals(info.getName());
        });
        assertEquals(Constants.IP4 + avatar,
                RongUserInfoManager.getInstance().getUserInfo("1").getPortraitUri().toString());
    }

    @Test
    public void savesWithoutTheProfileHandedIn() throws Exception {
        // Without the bean extra there is no handed-in profile. A save for uid 2 must still go
        // through and reach the chat cache with the new name.
        SPUtils.put(context(), "uid", "2");
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        Thread.sleep(800);
        click(activity.findViewById(R.id.ll_head_image));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                EditBianminActivityTest.picked(Color.RED));
        idleUntil(() -> activity.ivImage.getDrawable() != null);
        activity.etName.setText("王五");
        click(activity.sexYesCk);
        click(activity.findViewById(R.id.submit_tv));
        idleUntil(() -> {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo("2");
            return info != null && "王五".equals(info.getName());
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveRefusesBadInputInOrder() {
        UserDataActivity activity = open(1);
        View submit = activity.findViewById(R.id.submit_tv);
        // A single space must count as empty, so the nickname check is expected to ignore
        // whitespace.
        activity.etName.setText(" ");
        click(submit);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        activity.etName.setText("王五");
        // This number differs from the seeded, accepted one only in its last character. The format
        // check must therefore look at the trailing check character, not just at length and
        // digits.
        activity.et_card.setText("110101199003071234");
        click(submit);
        assertEquals("身份证号格式有误", ShadowToast.getTextOfLatestToast());

        activity.et_card.setText("");
        // A second click on the already checked box clears it. With the card now empty, the
        // missing sex becomes the first failing check.
        click(activity.sexYesCk);
        assertFalse(activity.sexYesCk.isChecked() || activity.sexNoCk.isChecked());
        click(submit);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The stored name is still the seeded one, so none of the refused saves reached the
        // server.
        assertEquals("张三", server.user(1).get("name"));
    }
}
