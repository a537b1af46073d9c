/*
 * Drives the app under Robolectric against a local ApiServer. The tests check the home screen, its
 * offline fallback from FavouritesDb, the wall type button, the tip, and the screens the home
 * opens. AsyncTask background work is queued instead of run, so a test can see the loading state
 * before running it with finishLoad. The main looper is idled by hand.
 */
package com.vallenia.pics.home;

import android.app.Activity;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.like.LikeButton;
import com.sun.net.httpserver.HttpServer;
import com.vallenia.pics.item.WallpaperItem;
import com.vallenia.pics.morning.MainActivity;
import com.vallenia.pics.morning.R;
import com.vallenia.pics.morning.SearchWallActivity;
import com.vallenia.pics.morning.WallPaperDetailsActivity;
import com.vallenia.pics.utils.AppState;
import com.vallenia.pics.utils.WallTypePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Queued AsyncTask background runnables, kept in submission order.
     */
    private final List<Runnable> background = new ArrayList<>();
    private HttpServer server;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is then written into serverUrl so every
        // request reaches this server.
        server = ApiServer.start(0);
        AppState.serverUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        // AppState is static and outlives a single test, so flags a test turned off are switched
        // back on here.
        AppState.isPortraitEnabled = AppState.isLandscapeEnabled = AppState.isSquareEnabled = true;
        // Tasks are added to the list instead of run, which keeps the progress bar up until
        // finishLoad.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @After
    public void tearDown() {
        // Frees the port for the next test.
        server.stop(0);
    }

    /** Starts the app and returns whether the progress bar showed until the load ended. */
    private boolean open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is the only fragment added at start, so index 0 is it.
        home = (HomeFragment) activity.getFragmentManager().getFragments().get(0);
        // Read before the queued load runs, while only the progress bar should show.
        boolean loading = home.progressBar.isShown() && !home.mainLayout.isShown();
        finishLoad();
        return loading;
    }

    private void finishLoad() {
        // Runs queued work in order until none is left, including work queued while draining. Then
        // the main looper gets 600 ms, so onPostExecute and delayed posts run.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Joins ids with spaces, so items 10, 9 and 8 give "10 9 8", in the same form as the expected
     * strings.
     */
    private static String ids(List<WallpaperItem> items) {
        StringBuilder ids = new StringBuilder();
        for (WallpaperItem item : items) {
            ids.append(item.getId()).append(' ');
        }
        return ids.toString().trim();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Starts the activity from the last intent the main activity fired, so the screen a click
        // opened actually runs its onCreate.
        return Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private void openWallpaper(int pos) {
        // Running the details screen is what records the wallpaper as recent.
        home.latestRecycler.getChildAt(pos).performClick();
        next(WallPaperDetailsActivity.class);
    }

    private int listSize(String tag) {
        // Counts laid-out children, which matches the item count only for lists short enough to
        // fit.
        return ((RecyclerView) activity.getFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rv_list)).getChildCount();
    }

    private LikeButton featuredLike() {
        // Finds the first featured page by its pager tag.
        return home.featuredPager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0").findViewById(R.id.button_pager_fav);
    }

    @Test
    public void homeShowsServerRowsForWallTypeAndHidesEmptyOnes() {
        // Square is saved before the app starts, so the first load asks for it.
        new WallTypePrefs(RuntimeEnvironment.getApplication()).setWallType("Square");
        assertTrue(open());
        // Latest comes in numeric id order, and popular in a different order, by views.
        assertEquals("10 9 8", ids(home.latestList));
        assertEquals("10 8 9", ids(home.popularList));
        assertEquals(3, home.categoryRecycler.getChildCount());
        assertTrue(home.latestLayout.isShown() && home.popularLayout.isShown() && home.catLayout.isShown());
        // Sections with no rows for Square stay hidden, and the progress bar is gone after the
        // load.
        assertFalse(home.featuredPager.isShown() || home.recentLayout.isShown() || home.progressBar.isShown());
    }

    @Test
    public void failedLoadHidesEverySection() {
        // Stopping the server first makes the request fail, so the task returns "0".
        server.stop(0);
        open();
        assertFalse(home.progressBar.isShown() || home.featuredPager.isShown() || home.latestLayout.isShown()
                || home.popularLayout.isShown() || home.catLayout.isShown());
    }

    @Test
    public void bannerStandInShowsInAdContainer() {
        open();
        // The banner is the first child of the ad container.
        assertTrue(home.adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void offlineHomeShowsWhatTheLastLoadAndOpenedWallpapersLeft() {
        // An online load first fills the store.
        open();
        // Position 1 of latest is id 4, which becomes recent.
        openWallpaper(1);
        // A null active network makes isNetworkAvailable false, so the next open reads from the
        // store.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open();
        assertEquals("3 1", ids(home.featuredList));
        assertEquals("11 4 3 2 1", ids(home.latestList));
        // Popular is read from the "latest" set ordered by views, so it holds the same ids as
        // latest in another order.
        assertEquals("2 4 1 3 11", ids(home.popularList));
        assertEquals(3, home.categoryList.size());
        // With only one opened wallpaper, the recent section stays hidden.
        assertFalse(home.recentLayout.isShown());
        // Position 3 of "11 4 3 2 1" is id 2.
        openWallpaper(3);
        open();
        // Newest first by rowid: id 2 was opened after id 4.
        assertEquals("2 4", ids(home.recentList));
        assertTrue(home.recentLayout.isShown());
    }

    @Test
    public void wallTypeButtonCyclesEnabledTypes() {
        // With Square off, the button cycles between Portrait and Landscape only.
        AppState.isSquareEnabled = false;
        open();
        int portraitHeight = home.featuredPager.getLayoutParams().height;
        home.wallTypeFab.performClick();
        assertEquals("Landscape", home.wallTypePrefs.getWallType());
        assertEquals(R.drawable.landscape, shadowOf(home.wallTypeFab.getDrawable()).getCreatedFromResId());
        // Landscape pages are lower than Portrait ones. The reload starts at once, so the progress
        // bar shows.
        assertTrue(home.featuredPager.getLayoutParams().height < portraitHeight);
        assertTrue(home.progressBar.isShown());
        finishLoad();
        // The Landscape rows the server sends back.
        assertEquals("12 7 6 5", ids(home.latestList));
        home.wallTypeFab.performClick();
        finishLoad();
        // Square is skipped on the way back to Portrait.
        assertEquals("Portrait", home.wallTypePrefs.getWallType());
        assertEquals(portraitHeight, home.featuredPager.getLayoutParams().height);
        assertEquals("11 4 3 2 1", ids(home.latestList));
        home.wallTypeFab.performClick();
        // Two clicks queue two loads, which run in order, and the last one, Portrait, leaves its
        // rows.
        home.wallTypeFab.performClick();
        finishLoad();
        assertEquals("11 4 3 2 1", ids(home.latestList));

        // With only Square enabled, opening forces the type to Square and hides the button.
        AppState.isPortraitEnabled = AppState.isLandscapeEnabled = false;
        AppState.isSquareEnabled = true;
        open();
        assertEquals("Square", home.wallTypePrefs.getWallType());
        assertFalse(home.wallTypeFab.isShown());
    }

    @Test
    public void tipNamesTheNextTypeAfterTwoSecondsOnce() {
        open();
        // Removing the first home before its two seconds pass checks that a tip whose home went
        // away isn't counted as shown.
        activity.getFragmentManager().beginTransaction().remove(home).commitNow();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        open();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.showcase.isShowing());
        // Portrait is the current type, so the tip names Landscape as the next one.
        assertTrue(home.showcase.getText().toString().endsWith(activity.getString(R.string.click_chage_landscape)));
        // A third open shows no tip, because it appears once.
        open();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.showcase.isShowing());
    }

    @Test
    public void tappingAWallpaperOpensItsDetailsAndMakesItRecent() {
        open();
        openWallpaper(1);
        // The tapped position reaches details through AppState.detailsList.
        assertEquals("4", AppState.detailsList.get(1).getId());
        // Limit "10" keeps up to ten of the newest recent rows.
        assertEquals("4", ids(home.favourites.getRecent("Portrait", "", "10")));
        // Tapping the first featured page also opens its details.
        home.featuredPager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0").performClick();
        TextView category = next(WallPaperDetailsActivity.class).findViewById(R.id.tv_details_cat);
        assertEquals("Abstract", category.getText().toString());
    }

    @Test
    public void tappingACategoryOpensItsWallpapers() {
        open();
        Rect rect = new Rect();
        home.categoryRecycler.getChildAt(1).getHitRect(rect);
        // A down and an up at the same point on the second category, 10 ms apart, make the
        // GestureDetector see a single tap.
        home.categoryRecycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        home.categoryRecycler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        shadowOf(getMainLooper()).idle();
        assertEquals("City", activity.getActionBar().getTitle());
        // One wallpaper is stored for City.
        assertEquals(1, listSize("City"));
        // Back pops the category screen and restores the app title.
        activity.onBackPressed();
        assertTrue(home.isVisible());
        assertEquals("Wallpapers", activity.getActionBar().getTitle());
    }

    @Test
    public void seeAllButtonsOpenTheirLists() {
        open();
        // Opening one wallpaper first leaves exactly one recent row for the Recent list.
        openWallpaper(0);
        Button[] buttons = {home.recentAllButton, home.latestAllButton, home.popularAllButton, home.catAllButton};
        String[] titles = {"Recent", "Latest", "Popular", "Categories"};
        // Expected child counts per list, in button order.
        int[] sizes = {1, 5, 5, 3};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(titles[i], activity.getActionBar().getTitle());
            assertEquals(sizes[i], listSize(titles[i]));
            assertFalse(home.isVisible());
            activity.onBackPressed();
            assertTrue(home.isVisible());
        }
    }

    @Test
    public void searchListsMatchingWallpapers() {
        open();
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // Submitting the query opens SearchWallActivity with that text.
        search.setQuery("nat", true);
        assertEquals(2, ((RecyclerView) next(SearchWallActivity.class).findViewById(R.id.rv_list)).getChildCount());
        // No stored category name contains "sea".
        search.setQuery("sea", true);
        assertEquals(0, ((RecyclerView) next(SearchWallActivity.class).findViewById(R.id.rv_list)).getChildCount());
    }

    @Test
    public void likeButtonStoresAndRemovesFavourite() {
        open();
        assertFalse(featuredLike().isLiked());
        featuredLike().performClick();
        // The first featured wallpaper is id 3.
        assertTrue(home.favourites.isFav("3"));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // Rebinding the pages makes the button read its state from the store again.
        home.featuredPager.getAdapter().notifyDataSetChanged();
        assertTrue(featuredLike().isLiked());
        featuredLike().performClick();
        assertFalse(home.favourites.isFav("3"));
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
    }
}
