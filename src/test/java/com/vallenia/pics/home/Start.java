/*
 * Boots the app under Robolectric with native graphics, so views really lay out and draw, and
 * reads the home screen straight from HomeFragment's fields. Order matters: the server listens
 * before MainActivity is set up, then the test waits on homeTask and pumps the main looper before
 * reading or drawing.
 */
package com.vallenia.pics.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.vallenia.pics.item.CategoryItem;
import com.vallenia.pics.item.WallpaperItem;
import com.vallenia.pics.morning.MainActivity;
import com.vallenia.pics.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.List;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (mvn -B test -Dtest=Start): the API server stand-in at AppState.serverUrl's port,
 * then MainActivity. Prints what the home screen shows and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The port is taken from the app's own server URL, so the app's requests reach this server
        // unchanged.
        ApiServer.start(URI.create(AppState.serverUrl).getPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getFragmentManager().getFragments().get(0);
        // Blocks until homeTask ends; anything it posts to the main thread waits for the looper
        // pumped below.
        home.homeTask.get();
        // Gives other background work 1 s of real sleep (25 × 40 ms) and the looper 2.5 s of
        // simulated time (25 × 100 ms).
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Wall type: " + home.wallTypePrefs.getWallType());
        List<View> views = List.of(home.featuredPager, home.recentLayout, home.latestLayout, home.popularLayout);
        List<List<WallpaperItem>> lists = List.of(home.featuredList, home.recentList, home.latestList, home.popularList);
        String[] names = {"Featured", "Recent", "Latest", "Popular"};
        for (int i = 0; i < names.length; i++) {
            // isShown also checks every ancestor, so a section in a hidden container prints as
            // hidden and its items are skipped.
            StringBuilder line = new StringBuilder(names[i] + (views.get(i).isShown() ? ":" : ": hidden"));
            for (WallpaperItem item : views.get(i).isShown() ? lists.get(i) : List.<WallpaperItem>of()) {
                line.append(" #").append(item.getId()).append(' ').append(item.getCategoryName());
            }
            System.out.println(line);
        }
        // Unlike the wallpaper sections, category names are printed even when their layout is
        // hidden.
        StringBuilder line = new StringBuilder("Categories" + (home.catLayout.isShown() ? ":" : ": hidden"));
        for (CategoryItem category : home.categoryList) {
            line.append(' ').append(category.getName());
        }
        System.out.println(line);
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
