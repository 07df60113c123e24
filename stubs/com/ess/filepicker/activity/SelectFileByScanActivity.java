// Replacement for the scanning screen of the file picker com.ess.filepicker (not served by any
// registry): lists the files with the asked extensions found under the shared storage and the app's
// own external files folder (a bounded walk), one CheckBox each; "确定" returns the ticked ones.
package com.ess.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectFileByScanActivity extends Activity {

    public static final String EXTRA_MAX_COUNT = "extra_max_count";
    public static final String EXTRA_FILE_TYPES = "extra_file_types";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private static final int MAX_DEPTH = 6;
    private static final int MAX_FILES = 300;

    private final List<CheckBox> boxes = new ArrayList<>();
    private int maxCount;
    private String[] fileTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app's theme has no action bar; this screen shows its title in the platform's.
        setTheme(android.R.style.Theme_Material_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        setTitle("选择文件");
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        fileTypes = getIntent().getStringArrayExtra(EXTRA_FILE_TYPES);

        Map<String, File> found = new LinkedHashMap<>();
        scan(Environment.getExternalStorageDirectory(), 0, found);
        scan(getExternalFilesDir(null), 0, found);

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (File f : found.values()) {
            CheckBox box = new CheckBox(this);
            box.setText(f.getName() + "\n" + f.getParent());
            box.setPadding(pad, pad, pad, pad);
            box.setTag(new EssFile(f.getPath()));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTicked((CheckBox) v);
                }
            });
            boxes.add(box);
            list.addView(box);
        }
        if (found.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setPadding(pad, pad, pad, pad);
            empty.setText("没有找到文件");
            list.addView(empty);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Keeps at most maxCount ticks: with one allowed, a new tick moves it; else it is refused. */
    private void onTicked(CheckBox box) {
        if (!box.isChecked() || selected().size() <= maxCount) {
            return;
        }
        if (maxCount == 1) {
            for (CheckBox other : boxes) {
                other.setChecked(other == box);
            }
        } else {
            box.setChecked(false);
            Toast.makeText(this, "最多选择" + maxCount + "个文件", Toast.LENGTH_SHORT).show();
        }
    }

    private void confirm() {
        ArrayList<EssFile> selected = selected();
        if (selected.isEmpty()) {
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected));
        finish();
    }

    private ArrayList<EssFile> selected() {
        ArrayList<EssFile> selected = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                selected.add((EssFile) box.getTag());
            }
        }
        return selected;
    }

    private void scan(File dir, int depth, Map<String, File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (found.size() >= MAX_FILES) {
                return;
            }
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    scan(f, depth + 1, found);
                }
            } else if (matches(f.getName())) {
                found.put(f.getAbsolutePath(), f);
            }
        }
    }

    private boolean matches(String name) {
        if (fileTypes == null || fileTypes.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String type : fileTypes) {
            if (lower.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
