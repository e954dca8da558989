/*
 * Covers DetailActivity, the comic page opened by slug. Its helpers build and load the page for
 * pedang-langit. The tests check the fields it fills, the chapter list's link into ComicActivity,
 * and the error path when the server is unreachable.
 */
package com.selveza.app.selveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * from is the extra DetailActivity receives from the screen that opened it; the tests here
     * pass MainActivity.
     */
    static Intent pedangLangit(String from) {
        return new Intent().putExtra("slug", "pedang-langit").putExtra("from", from);
    }

    static DetailActivity detail(String from) throws Exception {
        final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, pedangLangit(from)).setup().get();
        // Waits until the title, both genre chips and the cover image are present, so callers can
        // assert on a loaded page or click its genres and cover.
        Kiryuu.waitFor(() -> "Pedang Langit".equals(text(activity, R.id.title))
                && ((RecyclerView) activity.findViewById(R.id.rvGenre)).getChildCount() == 2
                && ((ImageView) activity.findViewById(R.id.imageview)).getDrawable() != null);
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsComicWithChaptersSynopsisAndGenres() throws Exception {
        // a screen left before its comic arrives must not take the next one down
        ServerSocket held = Kiryuu.hold();
        Robolectric.buildActivity(DetailActivity.class, pedangLangit("MainActivity")).setup().destroy();
        // This reply, with no other fields, goes to the destroyed first screen; the rest of the
        // test passes only if handling it after destroy breaks nothing.
        Kiryuu.answer(held, "{\"chapters\": []}");
        Kiryuu.start();
        DetailActivity activity = detail("MainActivity");
        assertEquals("Score 8.7", text(activity, R.id.rate));
        assertEquals("Status Ongoing", text(activity, R.id.status));
        assertEquals("Author - Raka Wijaya", text(activity, R.id.author));
        assertNotNull(((ImageView) activity.findViewById(R.id.imageview2)).getDrawable());
        RecyclerView genres = activity.findViewById(R.id.rvGenre);
        assertEquals("Fantasy", ((TextView) genres.getChildAt(1).findViewById(R.id.genre)).getText().toString());
        assertEquals("Seorang pandai besi muda menemukan pedang yang jatuh dari langit.", text(activity, R.id.synopsis));

        RecyclerView chapters = activity.findViewById(R.id.postList);
        // The server sends one entry per stored chapter, three for this comic, and Chapter 3 is
        // expected first in the list.
        assertEquals(3, chapters.getChildCount());
        assertEquals("Chapter 3", ((TextView) chapters.getChildAt(0).findViewById(R.id.txt_chap)).getText().toString());
        chapters.getChildAt(1).findViewById(R.id.row_linrLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComicActivity.class.getName(), next.getComponent().getClassName());
        // The second row links to chapter 2 in the server's slug-chapter-number form.
        assertEquals("pedang-langit-chapter-2", next.getStringExtra("link"));
    }

    @Test
    public void serverDownToastsError() throws Exception {
        Intent intent = pedangLangit("MainActivity");
        ServerSocket held = Kiryuu.hold();
        Robolectric.buildActivity(DetailActivity.class, intent).setup().destroy();
        // Closing the held socket fails the request of the screen already destroyed, so its error
        // arrives after that screen is gone.
        held.close();
        Kiryuu.down();
        Robolectric.buildActivity(DetailActivity.class, intent).setup();
        Kiryuu.waitFor(() -> "Some error occurred".equals(ShadowToast.getTextOfLatestToast()));
        // Both the toast and a closed loading dialog show the error was handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
