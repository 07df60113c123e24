/*
 * Tests the team data screen: loading user 1's team from the backend, editing skills, intro, area
 * and photos through their pickers, and the submit checks. Edits go through real picker screens,
 * or results are handed back while the screen is paused. Saved data is read back from the server's
 * user record. The intro comes back through the stored "intro" setting on resume, not through a
 * result.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;
import com.example.paidandemo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ConstructionNewTeamDataActivityTest extends AppTest {
    private ActivityController<ConstructionNewTeamDataActivity> controller;
    private ConstructionNewTeamDataActivity activity;

    /**
     * The uid is stored before setup() so the screen loads that user; user "2" starts with empty
     * fields.
     */
    private void open(String uid) {
        SPUtils.put(context(), "uid", uid);
        controller = Robolectric.buildActivity(ConstructionNewTeamDataActivity.class).setup();
        activity = controller.get();
    }

    private void openLoaded() {
        open("1");
        // The member count fills in when the backend answers, which marks the load as done.
        idleUntil(() -> activity.memberNumEt.length() > 0);
    }

    /** Opens the next screen for a result while this one is paused, then hands its answer back. */
    private void answer(View opener, int resultCode, Intent data) {
        click(opener);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Paused while the other screen would be in front, then resumed after the result, in the
        // order Android delivers them.
        controller.pause();
        shadowOf(activity).receiveResult(started, resultCode, data);
        controller.resume();
    }

    private static Intent skills(String ids, String names, String units, String cost) {
        return new Intent().putExtra("ids", ids).putExtra("names", names).putExtra("units", units).putExtra("cost", cost);
    }

    /**
     * picks gives the index for each of the three NumberPicker columns, e.g. (0, 0, 2) gives
     * "北京市北京市朝阳区"; fewer than three picks throws.
     */
    private void pickArea(int... picks) {
        click(activity.tvSkillArea);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The pickers sit in the first child of the dialog's custom view.
        ViewGroup columns = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) columns.getChildAt(i)).setValue(picks[i]);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private String submit() {
        click(activity.submitTv);
        // The latest toast may be from an earlier tap.
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void editsTheTeam() throws IOException {
        openLoaded();
        assertEquals("5", activity.memberNumEt.getText().toString());
        assertEquals("十年水电安装与墙面施工经验", activity.tvTeamIntro.getText().toString());
        assertEquals("水电安装,墙面粉刷", activity.tvSkillType.getText().toString());
        assertEquals("北京市北京市东城区", activity.tvSkillArea.getText().toString());
        assertTrue(activity.rbTure.isChecked());
        assertTrue(activity.rbBa.isChecked());
        // The loaded team has one photo in rvTeam.
        assertEquals(1, activity.rvTeam.getAdapter().getItemCount());

        // Skills: 瓷砖铺贴 at 40 and 吊顶安装 at 60 in the real picker.
        click(activity.tvSkillType);
        Intent skillIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause();
        SkillAndProjectTypeActivity picker = Robolectric.buildActivity(SkillAndProjectTypeActivity.class, skillIntent).setup().get();
        LinearLayout rows = picker.findViewById(R.id.ll_skills);
        // Each pair is a row index then a cost. Rows 1 and 3 become categories 2 and 4, as the
        // saved category_ids show.
        for (int[] pick : new int[][]{{1, 40}, {3, 60}}) {
            click(rows.getChildAt(pick[0]).findViewById(R.id.cb_skill));
            ((EditText) rows.getChildAt(pick[0]).findViewById(R.id.et_cost)).setText(String.valueOf(pick[1]));
        }
        click(picker.findViewById(R.id.submit_tv));
        assertTrue(picker.isFinishing());
        // The picker's real result code and data are forwarded to the paused screen.
        shadowOf(activity).receiveResult(skillIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.resume();
        assertEquals("瓷砖铺贴,吊顶安装", activity.tvSkillType.getText().toString());
        // recyclerView lists one entry per picked skill.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        // Intro through its own screen.
        click(activity.tvTeamIntro);
        // Started without a result; the edited intro reaches this screen when it resumes.
        Intent introIntent = shadowOf(activity).getNextStartedActivity();
        controller.pause();
        TeamIntroActivity intro = Robolectric.buildActivity(TeamIntroActivity.class, introIntent).setup().get();
        ((EditText) intro.findViewById(R.id.et_intro)).setText("专做吊顶和瓷砖");
        click(intro.findViewById(R.id.submit_tv));
        assertTrue(intro.isFinishing());
        controller.resume();
        assertEquals("专做吊顶和瓷砖", activity.tvTeamIntro.getText().toString());

        // Column picks (0, 0, 2) choose the district saved as id 110105.
        pickArea(0, 0, 2);
        assertEquals("北京市北京市朝阳区", activity.tvSkillArea.getText().toString());

        // Two photos of different colours, so their uploads differ.
        answer(activity.imgSub, Activity.RESULT_OK, EditBianminActivityTest.picked(Color.BLUE, Color.RED));
        assertEquals("修改成功", submitAndWait());
        Map<String, Object> team = (Map<String, Object>) server.user(1).get("team");
        assertEquals(Arrays.asList(2, 4), team.get("category_ids"));
        assertEquals(110105, ((List<Map<String, Object>>) team.get("district_ids_text")).get(0).get("id"));
        List<Map<String, Object>> cost = (List<Map<String, Object>>) team.get("cost");
        assertEquals(2, cost.size());
        // The cost entries follow the pick order: index 1 is the second skill, 吊顶安装 at 60 per 平方米.
        assertEquals("4", cost.get(1).get("category_id"));
        assertEquals("60", cost.get(1).get("cost"));
        assertEquals("平方米", cost.get(1).get("unit"));
        assertEquals("专做吊顶和瓷砖", team.get("intro"));
        // proof is a comma-separated list of upload names, one per picked photo.
        String[] proofs = ((String) team.get("proof")).split(",");
        assertEquals(2, proofs.length);
        assertNotNull(server.upload(proofs[0]));
        assertNotNull(server.upload(proofs[1]));
        assertFalse(Arrays.equals(server.upload(proofs[0]), server.upload(proofs[1])));
        assertTrue(activity.isFinishing());
        // Reopened, the team shows both uploaded photos.
        openLoaded();
        assertEquals(2, activity.rvTeam.getAdapter().getItemCount());
    }

    private String submitAndWait() {
        click(activity.submitTv);
        // Waits for either outcome, a finish after saving or the missing-photo refusal, so a wrong
        // result fails on the assert rather than by timing out.
        idleUntil(() -> activity.isFinishing() || "请上传小队照片".equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void submitWithoutANewPhotoKeepsTheStoredOne() {
        openLoaded();
        assertEquals("修改成功", submitAndWait());
        // With no new photo, the proof seeded for user 1 is kept.
        assertEquals("upload/seed-proof-1.jpg", ((Map<String, Object>) server.user(1).get("team")).get("proof"));
    }

    @Test
    public void submitRefusesEachMissingPartInOrder() {
        open("2");
        // Refusals come in order: skill type, area, intro, then photo.
        assertEquals("请选择技能类型", submit());
        answer(activity.tvSkillType, Activity.RESULT_OK, skills("1", "水电安装", "米", "30"));
        assertEquals("请选择所在地区", submit());
        pickArea(1, 0, 0);
        assertEquals("上海市上海市黄浦区", activity.tvSkillArea.getText().toString());
        assertEquals("请输入小队介绍", submit());
        // Stores an intro under "intro"; pausing and resuming makes the screen show it, so submit
        // moves on to the photo check.
        SPUtils.put(context(), "intro", "小队介绍");
        controller.pause().resume();
        assertEquals("请上传小队照片", submit());
    }

    @Test
    public void skillAnswerKeepsThePickedPhoto() throws IOException {
        openLoaded();
        // A skill result arriving after a photo pick must keep the photo, or submit would refuse
        // with the photo toast.
        answer(activity.imgSub, Activity.RESULT_OK, EditBianminActivityTest.picked(Color.BLUE));
        answer(activity.tvSkillType, Activity.RESULT_OK, skills("2", "瓷砖铺贴", "平方米", "40"));
        assertEquals("修改成功", submitAndWait());
    }

    @Test
    public void skillAnswerKeepsTheLoadedIntro() {
        openLoaded();
        answer(activity.tvSkillType, Activity.RESULT_OK, skills("2", "瓷砖铺贴", "平方米", "40"));
        // The skill result leaves the intro loaded from the backend in place.
        assertEquals("十年水电安装与墙面施工经验", activity.tvTeamIntro.getText().toString());
    }
}
