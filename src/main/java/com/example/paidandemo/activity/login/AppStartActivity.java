/*
 * Shows the launch screen. It loads a start image, and from Android 6.0 up asks for the
 * permissions in Constants.needPermissions and then storage write access. Two seconds later it
 * opens WizardActivity on the first launch, or OneKeyLoginActivity after that, and closes itself.
 * The first-launch flag lives under "isFirstLoding" in the "app_start" preferences. The delayed
 * jump is posted on handler and cleared in onDestroy.
 */
package com.example.paidandemo.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.paidandemo.R;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.permission.PermissionsManager;
import com.example.paidandemo.permission.PermissionsResultAction;

public class AppStartActivity extends AppCompatActivity {
    private boolean isclick = true;
    @BindView(R.id.layout_start)
    RelativeLayout layoutStart;
    /**
     * Created on the main thread, so the delayed runnable can start activities directly.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stert_app);
        ButterKnife.bind(AppStartActivity.this);
        ImageView imageView = findViewById(R.id.image_test1);
        // DiskCacheStrategy.NONE keeps the image off disk, so each launch that misses Glide's
        // memory cache loads it from the network.
        Glide.with(this).load("https://images.example/app/start_one.png")
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            PermissionsResultAction mAction = new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // Request code 1 ties this request to onRequestPermissionsResult, which starts
                    // the delayed jump.
                    ActivityCompat.requestPermissions(AppStartActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                @Override
                public void onDenied(String permission) {
                }
            };
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, Constants.needPermissions, mAction);

        } else {
            // 无动态权限时直接跳转
            startActivityDelayed();
        }

    }

    /**
     * Routes like the delayed runnable, but at once; it takes no arguments, unlike the inherited
     * startActivity(Intent) it calls.
     */
    private void startActivity() {
        SharedPreferences preferences = getSharedPreferences("app_start", MODE_PRIVATE);
        // The key is read as spelled, and its default of true makes a missing key count as the
        // first launch.
        boolean isFirstLoading = preferences.getBoolean("isFirstLoding", true);

        if (isFirstLoading) {
            //First starting
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstLoding", false);
            // commit writes synchronously, so the flag is stored before the next screen opens.
            editor.commit();
            startActivity(new Intent(this, WizardActivity.class));//跳转Wizard页面
        } else {
            startActivity(new Intent(this, OneKeyLoginActivity.class));//跳转登录页面
        }
        finish();
    }

    private void startActivityDelayed() {
        SharedPreferences preferences = getSharedPreferences("app_start", MODE_PRIVATE);
        // The flag is read when the jump is posted, not when the runnable runs 2000 ms later.
        boolean isFirstLoading = preferences.getBoolean("isFirstLoding", true);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstLoading) {
                    //First starting
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isFirstLoding", false);
                    editor.commit();
                    startActivity(new Intent(AppStartActivity.this, WizardActivity.class));//跳转Wizard页面
                } else {
                    startActivity(new Intent(AppStartActivity.this, OneKeyLoginActivity.class));//跳转登录页面
                }
                // Finishing keeps the splash out of the back stack, so back from the next screen
                // does not return here.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed during the delay opens nothing; a recreated one posts its own.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1 continues, and grantResults is not checked, so the jump happens whether
        // storage access was granted or denied.
        if (requestCode == 1) {
            startActivityDelayed();
        }
    }
}
