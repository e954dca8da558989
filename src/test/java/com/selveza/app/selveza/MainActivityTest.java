/*
 * Checks MainActivity against the local test server. The latest list shows three comics whose rows
 * open DetailActivity. An unreachable server gives the error toast with the loading dialog closed.
 */
package com.selveza.app.selveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsLatestComicsAndOpensOne() throws Exception {
        Kiryuu.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        Kiryuu.waitFor(() -> list.getChildCount() == 3);

        assertEquals("Pedang Langit", ((TextView) list.getChildAt(0).findViewById(R.id.postTitle)).getText().toString());
        // The server sends the chapter as Ch. followed by the first stored chapter number, and the
        // row is expected to show it as # 3.
        assertEquals("# 3", ((TextView) list.getChildAt(0).findViewById(R.id.chapter)).getText().toString());
        assertEquals("Raja Laut", ((TextView) list.getChildAt(2).findViewById(R.id.postTitle)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kucing-bulan", next.getStringExtra("slug"));
        // Rows of this list send MainActivity as from.
        assertEquals("MainActivity", next.getStringExtra("from"));
    }

    @Test
    public void serverDownToastsAndClosesLoading() throws Exception {
        // Every request fails, so only the error listener runs.
        Kiryuu.down();
        Robolectric.buildActivity(MainActivity.class).setup();
        Kiryuu.waitFor(() -> "Some error occurred".equals(ShadowToast.getTextOfLatestToast()));
        // The error listener must dismiss the dialog that loadData opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
