/*
 * Reaches MenuActivity and imageActivity from a loaded DetailActivity. Tapping a genre chip opens
 * the list of that genre, and a row there opens its comic. Tapping the cover shows it in the
 * PhotoView.
 */
package com.selveza.app.selveza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void genreChipListsOnlyThatGenre() throws Exception {
        Kiryuu.start();
        DetailActivity detail = DetailActivityTest.detail("MainActivity");
        ((RecyclerView) detail.findViewById(R.id.rvGenre)).getChildAt(0).performClick();
        // The first chip is Action, so MenuActivity builds api("genres?id=Action") from the extras
        // checked below.
        Intent genre = shadowOf(detail).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("genres", genre.getStringExtra("for"));
        assertEquals("Action", genre.getStringExtra("keyword"));

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, genre).setup().get();
        final RecyclerView list = menu.findViewById(R.id.recyclerView);
        // Waiting for any row is enough because the whole response is added before one
        // notifyDataSetChanged; exactly two comics carry Action.
        Kiryuu.waitFor(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
        assertEquals("Pedang Langit", ((TextView) list.getChildAt(0).findViewById(R.id.postTitle)).getText().toString());
        assertEquals("Raja Laut", ((TextView) list.getChildAt(1).findViewById(R.id.postTitle)).getText().toString());

        list.getChildAt(1).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("raja-laut", open.getStringExtra("slug"));
        // Rows of the genre list also send MainActivity as from, not MenuActivity.
        assertEquals("MainActivity", open.getStringExtra("from"));
    }

    @Test
    public void coverClickShowsCoverInPhotoView() throws Exception {
        String base = Kiryuu.start();
        DetailActivity detail = DetailActivityTest.detail("MainActivity");
        detail.findViewById(R.id.imageview).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(imageActivity.class.getName(), image.getComponent().getClassName());
        // The image extra is the same cover URL that the detail page loaded.
        assertEquals(base + "/img/pedang-langit/cover.png", image.getStringExtra("img"));

        imageActivity activity = Robolectric.buildActivity(imageActivity.class, image).setup().get();
        final PhotoView photoView = activity.findViewById(R.id.photoView);
        // The test passes once Glide has given the PhotoView a drawable for that URL.
        Kiryuu.waitFor(() -> photoView.getDrawable() != null);
    }
}
