/*
 * Follows one bookmark end to end. A tap on the heart in DetailActivity saves the comic and the
 * database then holds exactly that row. The bookmark screen lists it, and opening it from there
 * leads back to DetailActivity with the heart hidden.
 */
package com.selveza.app.selveza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveza.app.selveza.Utils.BookmarkDBHelper;
import com.selveza.app.selveza.model.Bookmark;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    @Test
    public void heartSavesComicWhichBookmarkScreenListsAndOpens() throws Exception {
        // base is needed to build the expected cover URL, which the server makes from its own
        // address.
        String base = Kiryuu.start();
        DetailActivity detail = DetailActivityTest.detail("MainActivity");
        View heart = detail.findViewById(R.id.ivLove);
        assertEquals(View.VISIBLE, heart.getVisibility());
        heart.performClick();
        assertEquals(View.GONE, heart.getVisibility());
        // An empty filter reads without ORDER BY; a single row shows the click saved the comic
        // once.
        List<Bookmark> saved = new BookmarkDBHelper(detail).peopleList("");
        assertEquals(1, saved.size());
        assertEquals("Pedang Langit", saved.get(0).getTitle());
        assertEquals(base + "/img/pedang-langit/cover.png", saved.get(0).getCover());
        assertEquals("pedang-langit", saved.get(0).getSlug());

        detail.findViewById(R.id.ivbookmark).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), open.getComponent().getClassName());
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, open).setup().get();
        final RecyclerView grid = bookmarks.findViewById(R.id.recyclerView);
        // waitFor runs the main looper until the single row is laid out, or fails after about 10
        // seconds.
        Kiryuu.waitFor(() -> grid.getChildCount() == 1);
        assertEquals("Pedang Langit", ((TextView) grid.getChildAt(0).findViewById(R.id.postTitle)).getText().toString());

        grid.getChildAt(0).performClick();
        Intent again = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals("pedang-langit", again.getStringExtra("slug"));
        assertEquals("BookmarkActivity", again.getStringExtra("from"));
        DetailActivity fromBookmark = Robolectric.buildActivity(DetailActivity.class, again).setup().get();
        // This is checked right after setup, without waiting for the comic to load.
        assertEquals(View.GONE, fromBookmark.findViewById(R.id.ivLove).getVisibility());
    }
}
