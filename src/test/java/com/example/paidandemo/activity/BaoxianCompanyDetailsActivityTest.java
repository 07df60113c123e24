/*
 * Tests the insurance product details screen against the in-process backend. The product loads by
 * item_id, the head count drives the total price, and buying is refused until three photos and a
 * staff table are uploaded. A confirmed purchase posts an order whose fields and uploads are
 * checked on the server, then opens SureOrderActivity. Pickers are answered either through their
 * real screens or by handing results back with receiveResult.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ess.filepicker.activity.SelectFileByScanActivity;
import com.ess.filepicker.model.EssFile;
import com.example.paidandemo.AppTest;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

public class BaoxianCompanyDetailsActivityTest extends AppTest {
    /**
     * Index i here is request code i + 1, and the buy refusals follow the same order.
     */
    private static final int[] PHOTOS = {R.id.iv_legal_person_front, R.id.iv_legal_person_reverse, R.id.iv_business_license};

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static BaoxianCompanyDetailsActivity open(Intent intent) {
        BaoxianCompanyDetailsActivity activity = Robolectric.buildActivity(BaoxianCompanyDetailsActivity.class, intent).setup().get();
        // The product title fills in once the backend answers, which marks the screen as loaded.
        idleUntil(() -> activity.tvBaoxianDetail1.length() > 0);
        return activity;
    }

    /** Picks a photo for the i-th photo view (request i + 1); the picker ignores a tap within 0.8 s of the last. */
    private static void pickPhoto(BaoxianCompanyDetailsActivity activity, int i) throws Exception {
        // Sleeping the full 0.8 s before every tap means back-to-back calls never hit the picker's
        // guard.
        Thread.sleep(800);
        click(activity.findViewById(PHOTOS[i]));
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(i + 1, gallery.requestCode);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, EditBianminActivityTest.picked(Color.BLUE));
    }

    private static String buy(BaoxianCompanyDetailsActivity activity) {
        click(activity.findViewById(R.id.ll_insurace_buy));
        // The latest toast may come from an earlier tap; null means none since the last
        // ShadowToast.reset().
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void buysTheTappedProductForTwoPeople() throws Exception {
        ActivityController<MyGuaranteeActivity> list = Robolectric.buildActivity(MyGuaranteeActivity.class).setup();
        ViewGroup rows = list.get().findViewById(R.id.ll_insurance);
        // Waits for row 3 of the product list to load its text; tapping it starts the details
        // screen.
        idleUntil(() -> "建筑工程一切险\n工程项目综合保障".equals(((TextView) rows.getChildAt(3)).getText().toString()));
        click(rows.getChildAt(3));
        list.pause().stop();
        BaoxianCompanyDetailsActivity activity = open(shadowOf(list.get()).getNextStartedActivity());
        assertEquals("建筑工程一切险", activity.tvBaoxianDetail1.getText().toString());
        assertEquals("工程项目综合保障", activity.tvMintitle.getText().toString());
        assertEquals("保障工程施工期间的物质损失及第三者责任。", activity.tvBaoxianDetail2.getText().toString());
        assertEquals(R.mipmap.baoxian_kind_2_4, shadowOf(activity.imgCompanyTwo.getBackground()).getCreatedFromResId());
        assertEquals("￥360", activity.tvInsueancePersonageTotal.getText().toString());
        click(activity.findViewById(R.id.iv_insurance_num_add));
        assertEquals("2", activity.tvInsueanceNum.getText().toString());
        // The total is the unit price times the count: ￥360 × 2 = ￥720.
        assertEquals("￥720", activity.tvInsueancePersonageTotal.getText().toString());

        for (int i = 0; i < 3; i++) {
            pickPhoto(activity, i);
        }
        // Placed in external storage so the scanning file picker lists it.
        File table = new File(Environment.getExternalStorageDirectory(), "staff.xlsx");
        Files.write(table.toPath(), new byte[]{'P', 'K', 3, 4, 1, 2});
        click(activity.ivPerdonnelDetails);
        ShadowActivity.IntentForResult filePick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, filePick.requestCode);
        // The real picker screen is built with the request's intent, and its result is forwarded
        // below.
        SelectFileByScanActivity picker = Robolectric.buildActivity(SelectFileByScanActivity.class, filePick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker is driven by view position, first the first nested child and then the root's
        // second child, so a change to its layout moves these indexes.
        click(((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0));
        click(root.getChildAt(1));
        shadowOf(activity).receiveResult(filePick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Uploads finish on other threads, so buy is tapped repeatedly until the confirm popup
        // appears; each early tap only shows a refusal toast.
        idleUntil(() -> {
            buy(activity);
            return app().getLatestPopupWindow() != null;
        });
        // Cleared so the next started intent is the one the confirmation starts.
        app().clearNextStartedActivities();
        click(app().getLatestPopupWindow().getContentView().findViewById(R.id.img_sure));
        idleUntil(activity::isFinishing);
        // The first order recorded since the reset. Its fields are strings, e.g. money "720" for 2
        // × 360.
        Map<String, Object> order = server.orders().get(0);
        assertEquals("2", order.get("type"));
        assertEquals("2", order.get("people_number"));
        // Row 3 of the list is product 8.
        assertEquals("8", order.get("insurance_id"));
        assertEquals("720", order.get("money"));
        for (String key : new String[]{"legal_person_front", "legal_person_reverse", "business_license"}) {
            // Each photo field holds an upload name the server stored.
            assertNotNull(server.upload((String) order.get(key)));
        }
        // The staff table's upload matches the file byte for byte.
        assertArrayEquals(Files.readAllBytes(table.toPath()), server.upload((String) order.get("perdonnel_details")));

        Intent sure = app().getNextStartedActivity();
        // Id "1" is the first order after the backend is reseeded.
        assertEquals("1", sure.getStringExtra("id"));
        SureOrderActivity shown = Robolectric.buildActivity(SureOrderActivity.class, sure).setup().get();
        assertEquals("产品：建筑工程一切险\n订单号：1\n金额：￥720",
                ((TextView) shown.findViewById(R.id.tv_order)).getText().toString());
    }

    /**
     * Skips the picker screen: a file in the cache dir is handed back directly under
     * "extra_result_selection".
     */
    private static void attachTable(BaoxianCompanyDetailsActivity activity) throws Exception {
        File table = new File(context().getCacheDir(), "staff.xlsx");
        Files.write(table.toPath(), new byte[]{'P', 'K'});
        ArrayList<EssFile> files = new ArrayList<>();
        files.add(new EssFile(table.getPath()));
        click(activity.ivPerdonnelDetails);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", files));
    }

    @Test
    public void countCallAndBuyWaitForTheProduct() throws Exception {
        // Product 99 doesn't exist, so no price or phone number ever loads.
        BaoxianCompanyDetailsActivity activity = Robolectric.buildActivity(BaoxianCompanyDetailsActivity.class,
                new Intent(context(), BaoxianCompanyDetailsActivity.class).putExtra("item_id", 99)).setup().get();
        click(activity.findViewById(R.id.iv_insurance_num_add));
        assertEquals("2", activity.tvInsueanceNum.getText().toString());
        // Cleared so that a dial intent, had one started, would be the next one.
        app().clearNextStartedActivities();
        click(activity.findViewById(R.id.ll_team_detail_phone));
        // No phone number has loaded, so tapping call starts nothing.
        assertEquals(null, app().getNextStartedActivity());
        for (int i = 0; i < 3; i++) {
            pickPhoto(activity, i);
        }
        attachTable(activity);
        // Waits until a buy tap raises no toast at all, meaning every upload is done. Even then no
        // popup opens, since the product never loaded.
        idleUntil(() -> {
            ShadowToast.reset();
            return buy(activity) == null;
        });
        assertEquals(null, app().getLatestPopupWindow());
    }

    @Test
    public void refusesFewerThanOneAndBuyingUntilEachUploadIsDone_callsAndGoesHome() throws Exception {
        BaoxianCompanyDetailsActivity activity = open(new Intent(context(), BaoxianCompanyDetailsActivity.class).putExtra("item_id", 6));
        // Decrementing below 1 is refused, leaving the count and the ￥120 total as they were.
        click(activity.findViewById(R.id.iv_insurance_num_del));
        assertEquals("人数不能少于1人", ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.tvInsueanceNum.getText().toString());
        assertEquals("￥120", activity.tvInsueancePersonageTotal.getText().toString());

        String[] refusals = {"请上传法人身份证正面照片！", "请上传法人身份证反面照片！", "请上传营业执照！", "请上传人员信息表格！"};
        assertEquals(refusals[0], buy(activity));
        for (int i = 0; i < 3; i++) {
            pickPhoto(activity, i);
            // Copied into a local so the lambda can capture it. Each wait ends when the next
            // refusal shows, that is, once this photo's upload is accepted.
            String next = refusals[i + 1];
            idleUntil(() -> next.equals(buy(activity)));
        }
        assertEquals(null, app().getLatestPopupWindow());
        attachTable(activity);
        idleUntil(() -> {
            buy(activity);
            return app().getLatestPopupWindow() != null;
        });

        app().clearNextStartedActivities();
        click(activity.findViewById(R.id.ll_team_detail_phone));
        Intent dial = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000006", dial.getDataString());
        click(activity.findViewById(R.id.ll_team_detail_home));
        // Home starts MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
        // The popup was never confirmed, so no order reached the server.
        assertTrue(server.orders().isEmpty());
    }
}
