/*
 * Checks that the publish list shows only the signed-in user's posts (uid 2 has exactly one) and
 * that tapping a row opens the edit screen for that post's id.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;
import com.example.paidandemo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PublishActivityTest extends AppTest {
    @Test
    public void listsOwnPostsAndTapOpensItsEdit() {
        SPUtils.put(context(), "uid", "2");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ViewGroup posts = publish.findViewById(R.id.ll_posts);
        // Rows are added after an asynchronous load, so this polls for any row before asserting
        // the exact count.
        idleUntil(() -> posts.getChildCount() > 0);
        assertEquals(1, posts.getChildCount());
        assertEquals("求购二手脚手架", ((TextView) posts.getChildAt(0)).getText().toString());

        click(posts.getChildAt(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditBianminActivity.class.getName(), intent.getComponent().getClassName());
        // The id extra is the same key EditBianminActivityTest.open passes; here it is post 2.
        assertEquals(2, intent.getIntExtra("id", 0));
    }
}
