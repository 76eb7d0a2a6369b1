/*
 * Drives MainActivity under Robolectric and checks three things: what both tabs' grids show, that
 * a tap opens a paper, and that the "uri" extra opens a story directly. The helpers idle the main
 * looper before they read the grid and read labels from laid-out children. They also build the
 * started NewsWebViewActivity from the captured intent, so the WebView's last loaded URL can be
 * compared.
 */
package com.altalin.up_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.transition.Fade;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.altalin.up_news.ui.MainActivity;
import com.altalin.up_news.ui.NewsWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static GridView grid(MainActivity activity) {
        // Idling the main looper runs the pending fragment transaction and layout; until then the
        // grid may not be found or may have no children.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) activity.findViewById(R.id.newsPaperGridView);
    }

    private static String label(GridView grid, int position) {
        // getChildAt covers only laid-out children, so indexes here are visible cells, which match
        // adapter positions only at the top of the grid.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.newPaperLabel)).getText().toString();
    }

    private static NewsWebViewActivity open(Intent intent) {
        // Checks that the intent targets NewsWebViewActivity before starting it, so a wrong target
        // fails here rather than later.
        assertEquals(NewsWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
    }

    private static String loadedUrl(NewsWebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void showsLocalPapersThenNationalOnTheOtherTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = grid(activity);
        assertEquals(12, grid.getCount());
        assertEquals("Amar Ujala", label(grid, 0));
        assertEquals("Jagran", label(grid, 1));

        ActionBar actionBar = activity.getActionBar();
        assertEquals("National", actionBar.getTabAt(1).getText().toString());
        // Selecting the second tab replaces the fragment, so the grid is looked up again; the old
        // GridView belonged to the removed fragment.
        actionBar.selectTab(actionBar.getTabAt(1));
        grid = grid(activity);
        assertEquals(18, grid.getCount());
        assertEquals("NDTV", label(grid, 0));
    }

    @Test
    public void tappingAPaperOpensItsLinkInTheWebView() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = grid(activity);
        // Position 1 with id 1 is the second paper, whose link the test expects to be loaded.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        assertTrue(activity.getWindow().getExitTransition() instanceof Fade);
        NewsWebViewActivity web = open(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://m.jagran.com/uttar-pradesh.php", loadedUrl(web));
        assertEquals(web.getString(R.string.transition_news), web.findViewById(R.id.webView).getTransitionName());
    }

    @Test
    public void uriExtraOpensTheStoryWithItsSourceAsTitle() {
        Intent intent = new Intent().putExtra("uri", "http://example.com/story").putExtra("source", "NDTV");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        NewsWebViewActivity web = open(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://example.com/story", loadedUrl(web));
        assertEquals("NDTV", web.getTitle().toString());
    }

    @Test
    public void withoutUriOnlyTheGridShows() {
        // Explicit null extras must act like absent ones: no activity is started and the first
        // tab's 12 papers show.
        Intent intent = new Intent().putExtra("uri", (String) null).putExtra("source", (String) null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(12, grid(activity).getCount());
    }
}
