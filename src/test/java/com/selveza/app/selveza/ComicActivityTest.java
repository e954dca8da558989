/*
 * Drives ComicActivity, the chapter reader, against the local test server. The tests check that
 * pages arrive in order and that chapters of one page and of none are handled. They also check
 * that a failed load offers a reload button, which restarts the activity with the same link.
 */
package com.selveza.app.selveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import com.selveza.app.selveza.model.SharedViewModel;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComicActivityTest {
    /**
     * The chapter slug that the server's chapter/list endpoint turns into page URLs; the tests
     * below expect five pages for it.
     */
    final Intent chapter = new Intent().putExtra("link", "pedang-langit-chapter-3");

    @Test
    public void loadsEveryPageInOrder() throws Exception {
        // a reader left before its pages arrive must not take the next one down
        ServerSocket held = Kiryuu.hold();
        // setup followed by destroy leaves a request pending on the held socket. answer then
        // replies after the activity is gone, and the test passes only if that late reply breaks
        // nothing below.
        Robolectric.buildActivity(ComicActivity.class, chapter).setup().destroy();
        Kiryuu.answer(held, "{\"content\": [\"1.png\"]}");
        String base = Kiryuu.start();
        ComicActivity activity = Robolectric.buildActivity(ComicActivity.class, chapter).setup().get();
        final List<Object> chained = new ArrayList<>();
        // Collects each value the activity posts to the shared view model's comic LiveData.
        ViewModelProviders.of(activity).get(SharedViewModel.class).getComic().observeForever(chained::add);
        final LinearLayout layout = activity.findViewById(R.id.layout);
        Kiryuu.waitFor(() -> "Semua Slide Sudah di Load".equals(ShadowToast.getTextOfLatestToast()));

        String pages = base + "/img/pedang-langit-chapter-3/";
        // There are five pages but four chained URLs: page 1 is not posted through the LiveData,
        // while pages 2 to 5 are, in order.
        assertEquals(Arrays.asList(pages + "2.png", pages + "3.png", pages + "4.png", pages + "5.png"), chained);
        assertEquals(5, layout.getChildCount());
        for (int page = 0; page < 5; page++) {
            assertNotNull(((ImageView) layout.getChildAt(page)).getDrawable());
        }
    }

    @Test
    public void chapterOfOnePageOrNoneLoads() throws Exception {
        Kiryuu.start();
        ComicActivity one = Robolectric.buildActivity(ComicActivity.class,
                new Intent().putExtra("link", "raja-laut-chapter-0")).setup().get();
        final LinearLayout layout = one.findViewById(R.id.layout);
        // As the expectations here show, raja-laut-chapter-0 has one page and
        // kucing-bulan-chapter-0 none; with none, the reload button appears instead of a page.
        Kiryuu.waitFor(() -> layout.getChildCount() == 1 && ((ImageView) layout.getChildAt(0)).getDrawable() != null);

        ComicActivity none = Robolectric.buildActivity(ComicActivity.class,
                new Intent().putExtra("link", "kucing-bulan-chapter-0")).setup().get();
        final View button = none.findViewById(R.id.button);
        Kiryuu.waitFor(() -> button.getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverDownShowsReloadWhichRestarts() throws Exception {
        Kiryuu.down();
        ComicActivity activity = Robolectric.buildActivity(ComicActivity.class, chapter).setup().get();
        final View button = activity.findViewById(R.id.button);
        Kiryuu.waitFor(() -> "Terjadi Kesalahan Coba Reload...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, button.getVisibility());
        // The loading dialog must be closed as well as the button shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        button.performClick();
        // The reload tap finishes this activity and starts a new ComicActivity carrying the same
        // link extra.
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComicActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("pedang-langit-chapter-3", again.getStringExtra("link"));
    }
}
