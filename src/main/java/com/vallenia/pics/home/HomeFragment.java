/*
 * Builds the wallpaper home screen: a featured pager, horizontal rows of recent, latest and
 * popular wallpapers, and a category row. Each row is filled for the wall type (Portrait,
 * Landscape or Square) stored in WallTypePrefs. loadHomeData fills the shared lists either from a
 * HomeLoadTask network call or straight from the local FavouritesDb. setupAdapters then rebinds
 * every row, shows or hides the sections and may schedule a one-time tip. Taps on rows and pages
 * go through HomeHelper to an OnItemActionListener that either copies the tapped list into
 * AppState.detailsList and opens the details screen, or pushes a category fragment.
 */
package com.vallenia.pics.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vallenia.pics.adapter.CategoryAdapter;
import com.vallenia.pics.adapter.HomeWallAdapter;
import com.vallenia.pics.asynctask.HomeLoadTask;
import com.vallenia.pics.interfaces.OnHomeLoadListener;
import com.vallenia.pics.interfaces.OnItemActionListener;
import com.vallenia.pics.interfaces.OnWallClickListener;
import com.vallenia.pics.item.CategoryItem;
import com.vallenia.pics.item.HomeExtraItem;
import com.vallenia.pics.item.WallpaperItem;
import com.vallenia.pics.morning.R;
import com.vallenia.pics.morning.SearchWallActivity;
import com.vallenia.pics.morning.WallPaperDetailsActivity;
import com.vallenia.pics.utils.AppState;
import com.vallenia.pics.utils.FavouritesDb;
import com.vallenia.pics.utils.HomeHelper;
import com.vallenia.pics.utils.RecyclerClickListener;
import com.vallenia.pics.utils.WallTypePrefs;
import com.squareup.picasso.Picasso;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Opened in onCreateView and closed in onDestroyView, so it is usable only while the view
     * exists; it serves the offline lists, the recent list and the favourite flags.
     */
    FavouritesDb favourites;
    EnchantedViewPager featuredPager;
    FeaturedAdapter featuredAdapter;
    LinearLayout adContainer;
    FloatingActionButton wallTypeFab;
    /**
     * Holds the last tip built in setupAdapters so that dismissShowcase can hide it when the user
     * taps a row or the type button.
     */
    ShowcaseView showcase;
    View popularView;
    HomeWallAdapter recentAdapter;
    HomeWallAdapter latestAdapter;
    HomeWallAdapter popularAdapter;
    WallTypePrefs wallTypePrefs;
    /**
     * Read directly by FeaturedAdapter on every count and page build, so the pager shows whatever
     * list this field holds at that moment.
     */
    ArrayList<WallpaperItem> featuredList;
    ArrayList<WallpaperItem> recentList;
    ArrayList<WallpaperItem> latestList;
    ArrayList<WallpaperItem> popularList;
    ArrayList<CategoryItem> categoryList;
    LinearLayout recentLayout;
    LinearLayout latestLayout;
    LinearLayout popularLayout;
    LinearLayout catLayout;
    Button recentAllButton;
    Button latestAllButton;
    Button popularAllButton;
    Button catAllButton;
    /**
     * Holds the current network load so that a newer load can cancel it.
     */
    HomeLoadTask homeTask;
    LinearLayout mainLayout;
    CircularProgressBar progressBar;
    HomeHelper helper;
    RecyclerView recentRecycler;
    RecyclerView latestRecycler;
    RecyclerView popularRecycler;
    RecyclerView categoryRecycler;
    CategoryAdapter categoryAdapter;
    View recentView;
    View latestView;
    /**
     * True when at most one wall type is enabled; then the type button is hidden and no toggle tip
     * is scheduled.
     */
    Boolean singleWallType = false;

    /**
     * Updates the layout parameters of the views based on the current wall type.
     */
    private void updateLayoutParams() {
        // Sizes the featured pager and the three side views for the current type, e.g. Landscape
        // at density 3.0 on a 2000 px tall screen gives side views 360 px high and a pager 600 px
        // high. For Square on a 1080 px wide screen the pager is 880 px high. An unknown type
        // falls back to the Portrait sizes.
        Resources r = getResources();
        int dpHeight;
        LinearLayout.LayoutParams params;
        if (wallTypePrefs.getWallType().equals(getString(R.string.portrait))) {
            double screenHeight = this.helper.getScreenHeight();
            // At density 3.0, 230dp gives 690 px.
            dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230.0f, r.getDisplayMetrics());
            // Height is 55% of the screen, e.g. 2000 px tall gives 1100 px.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.55d * screenHeight));
        } else if (wallTypePrefs.getWallType().equals(getString(R.string.landscape))) {
            double screenHeight = this.helper.getScreenHeight();
            dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0f, r.getDisplayMetrics());
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.3d * screenHeight));
        } else if (wallTypePrefs.getWallType().equals(getString(R.string.square))) {
            int screenWidth = this.helper.getScreenWidth();
            dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160.0f, r.getDisplayMetrics());
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth - 200);
        } else {
            double screenHeight = this.helper.getScreenHeight();
            dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230.0f, r.getDisplayMetrics());
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.55d * screenHeight));
        }
        // These margins are raw pixels, so the gap above and below the pager does not scale with
        // density.
        params.setMargins(0, 50, 0, 50);
        this.featuredPager.setLayoutParams(params);

        // One params object, 90 px wide and dpHeight high, is set on all three side views, so they
        // always share one size.
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(90, dpHeight);
        // align View to the right border
        lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // align View to the end border
        lparams.addRule(RelativeLayout.ALIGN_PARENT_END);

        // apply layout params into the view
        popularView.setLayoutParams(lparams);
        latestView.setLayoutParams(lparams);
        recentView.setLayoutParams(lparams);
    }

    /**
     * Loads the home data either from the server or from local storage depending on the network availability.
     */
    private void loadHomeData() {
        // Online, the load is asynchronous and returns at once, and the lists are filled later in
        // onEnd. Offline, the lists are read synchronously from the local database and bound right
        // away.
        if (this.helper.isNetworkAvailable()) {
            // A load still running for an earlier type is cancelled so that its results are dropped.
            if (this.homeTask != null) {
                this.homeTask.cancel(false);
            }
            // The request is built for the type current at this call, so a type switch needs a
            // fresh call here to get matching data.
            this.homeTask = new HomeLoadTask(getActivity(), new OnHomeLoadListener() {
                @Override
                public void onStart() {
                    // Clearing before the load keeps old items of another type from mixing with
                    // the new ones. The featured adapter is notified so the pager drops its pages
                    // while the progress bar shows.
                    AppState.homeExtraList.clear();
                    HomeFragment.this.featuredList.clear();
                    HomeFragment.this.recentList.clear();
                    HomeFragment.this.latestList.clear();
                    HomeFragment.this.popularList.clear();
                    HomeFragment.this.categoryList.clear();
                    if (HomeFragment.this.featuredAdapter != null) {
                        HomeFragment.this.featuredAdapter.notifyDataSetChanged();
                    }
                    HomeFragment.this.mainLayout.setVisibility(View.GONE);
                    HomeFragment.this.progressBar.setVisibility(View.VISIBLE);
                }

                // Appends the server lists to the cleared ones, keeping the same list objects that
                // the row adapters and FeaturedAdapter read from.
                @Override
                public void onEnd(String success, ArrayList<WallpaperItem> featuredItems, ArrayList<WallpaperItem> latestItems, ArrayList<WallpaperItem> popularItems, ArrayList<CategoryItem> categoryItems, ArrayList<HomeExtraItem> extraItems) {
                    // When getActivity() returns null the results are dropped, and the progress bar
                    // set in onStart stays visible.
                    if (HomeFragment.this.getActivity() != null) {
                        HomeFragment.this.featuredList.addAll(featuredItems);
                        HomeFragment.this.latestList.addAll(latestItems);
                        HomeFragment.this.popularList.addAll(popularItems);
                        HomeFragment.this.categoryList.addAll(categoryItems);
                        try {
                            // Recent items always come from the local database, even online,
                            // capped at "10" entries for the current type. If the read throws, the
                            // recent list stays empty and its section is hidden.
                            HomeFragment.this.recentList.addAll(HomeFragment.this.favourites.getRecent(HomeFragment.this.wallTypePrefs.getWallType(), "", "10"));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // homeExtraList lives in shared app state, so other screens see the extra
                        // items from this load.
                        AppState.homeExtraList.addAll(extraItems);
                        HomeFragment.this.setupAdapters();
                    }
                }
            }, this.helper.getAPIRequest("get_home", 0, "", wallTypePrefs.getWallType(), "", "", "", "", "", "", "", "", "", ""));
            this.homeTask.execute();
            return;
        }
        // Unlike the online path, these lines replace the list objects; setupAdapters builds new
        // row adapters over them, and FeaturedAdapter reads the field, so the new lists are picked
        // up.
        this.recentList = this.favourites.getRecent(this.wallTypePrefs.getWallType(), "", "10");
        this.featuredList = this.favourites.getWallpapers("featured", "", this.wallTypePrefs.getWallType(), "");
        this.latestList = this.favourites.getWallpapers("latest", "", this.wallTypePrefs.getWallType(), "");
        // The popular row uses the "latest" source with "views" as its second argument.
        this.popularList = this.favourites.getWallpapers("latest", "views", this.wallTypePrefs.getWallType(), "");
        this.categoryList = this.favourites.getCategories();
        setupAdapters();
    }

    /**
     * Updates the FloatingActionButton icon based on the current wall type.
     */

    private void updateWallTypeIcon() {
        // Maps the stored type to the matching drawable. Each hash case re-checks with equals, so
        // only an exact "Square", "Landscape" or "Portrait" sets i. Any other value, including an
        // empty type, returns early and leaves the icon unchanged.
        int i = -1;
        switch (wallTypePrefs.getWallType().hashCode()) {
            case -1810807491:
                if (wallTypePrefs.getWallType().equals("Square")) {
                    i = 2;
                    break;
                }
                break;
            case -860351845:
                if (wallTypePrefs.getWallType().equals("Landscape")) {
                    i = 1;
                    break;
                }
                break;
            case 793911227:
                if (wallTypePrefs.getWallType().equals("Portrait")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                // i is reused here to hold the drawable resource id instead of the index.
                i = R.drawable.portrait;
                break;
            case 1:
                i = R.drawable.landscape;
                break;
            case 2:
                i = R.drawable.square;
                break;
            default:
                return;
        }
        wallTypeFab.setImageDrawable(getResources().getDrawable(i));
    }

    /**
     * Updates the visibility of different sections based on the data lists.
     */
    private void updateSectionVisibility() {
        // Runs after every bind to swap the progress bar for the content and hide empty sections.
        this.mainLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        // Recent needs at least two items, e.g. a single recent wallpaper hides the whole row. The
        // other sections hide only when empty.
        if (this.recentList.size() < 2) {
            this.recentLayout.setVisibility(View.GONE);
        } else {
            this.recentLayout.setVisibility(View.VISIBLE);
        }
        if (this.latestList.size() == 0) {
            this.latestLayout.setVisibility(View.GONE);
        } else {
            this.latestLayout.setVisibility(View.VISIBLE);
        }
        if (this.popularList.size() == 0) {
            this.popularLayout.setVisibility(View.GONE);
        } else {
            this.popularLayout.setVisibility(View.VISIBLE);
        }
        if (this.categoryList.size() == 0) {
            this.catLayout.setVisibility(View.GONE);
        } else {
            this.catLayout.setVisibility(View.VISIBLE);
        }
        if (this.featuredList.size() == 0) {
            this.featuredPager.setVisibility(View.GONE);
        } else {
            this.featuredPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up helpers, picks a wall type from the enabled types, wires all buttons and rows, then
     * sizes the views and starts the first load. updateLayoutParams must run after featuredPager
     * and the side views are found, and loadHomeData needs the lists, layouts and progress bar to
     * exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        this.favourites = new FavouritesDb(getActivity());
        this.favourites.openDatabase();
        this.wallTypePrefs = new WallTypePrefs(getActivity());
        // The listener is keyed by a source string: "recent", "latest", "popular" and "featured"
        // open the details screen over that list, and "cat" opens the tapped category. Any other
        // source does nothing.
        this.helper = new HomeHelper(getActivity(), new OnItemActionListener() {
            @Override
            public void onClick(int pos, String from) {
                HomeFragment.this.dismissShowcase();
                Intent intent;
                switch (from) {
                    case "recent":
                        intent = new Intent(HomeFragment.this.getActivity(), WallPaperDetailsActivity.class);
                        // The details screen takes its items from the shared detailsList and only
                        // receives the position, so the list is replaced before it starts; pos
                        // must be valid for the copied list.
                        AppState.detailsList.clear();
                        AppState.detailsList.addAll(HomeFragment.this.recentList);
                        intent.putExtra("pos", pos);
                        HomeFragment.this.startActivity(intent);
                        return;
                    case "latest":
                        intent = new Intent(HomeFragment.this.getActivity(), WallPaperDetailsActivity.class);
                        AppState.detailsList.clear();
                        AppState.detailsList.addAll(HomeFragment.this.latestList);
                        intent.putExtra("pos", pos);
                        HomeFragment.this.startActivity(intent);
                        return;
                    case "popular":
                        intent = new Intent(HomeFragment.this.getActivity(), WallPaperDetailsActivity.class);
                        AppState.detailsList.clear();
                        AppState.detailsList.addAll(HomeFragment.this.popularList);
                        intent.putExtra("pos", pos);
                        HomeFragment.this.startActivity(intent);
                        return;
                    case "featured":
                        intent = new Intent(HomeFragment.this.getActivity(), WallPaperDetailsActivity.class);
                        AppState.detailsList.clear();
                        AppState.detailsList.addAll(HomeFragment.this.featuredList);
                        intent.putExtra("pos", pos);
                        HomeFragment.this.startActivity(intent);
                        return;
                    case "cat":
                        CategoryWallFragment categoriesWallFragment = new CategoryWallFragment();
                        Bundle args1 = new Bundle();
                        // Category id and name come from categoryList at pos, so a stale position
                        // after a reload could point at a different category.
                        args1.putString("cid", HomeFragment.this.categoryList.get(pos).getId());
                        args1.putString("cname", HomeFragment.this.categoryList.get(pos).getName());
                        args1.putString("from", "");
                        categoriesWallFragment.setArguments(args1);
                        FragmentTransaction ft1 = HomeFragment.this.getFragmentManager().beginTransaction();
                        ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        // Hides the fragment at the index equal to the back stack count, e.g. with
                        // no entries it hides the first fragment. This assumes each back stack
                        // entry added exactly one fragment on top of the home one.
                        ft1.hide(HomeFragment.this.getFragmentManager().getFragments().get(HomeFragment.this.getFragmentManager().getBackStackEntryCount()));
                        ft1.add(R.id.frame_layout, categoriesWallFragment, HomeFragment.this.categoryList.get(pos).getName());
                        ft1.addToBackStack(HomeFragment.this.categoryList.get(pos).getName());
                        // The state-loss variant lets the commit go through even after the
                        // activity has saved its state, at the cost of losing it on restore.
                        ft1.commitAllowingStateLoss();
                        HomeFragment.this.getActivity().getActionBar().setTitle(HomeFragment.this.categoryList.get(pos).getName());
                        return;
                    default:
                        return;
                }
            }
        });
        this.featuredList = new ArrayList<>();
        this.recentList = new ArrayList<>();
        this.latestList = new ArrayList<>();
        this.popularList = new ArrayList<>();
        this.categoryList = new ArrayList<>();
        this.wallTypeFab = (FloatingActionButton) root.findViewById(R.id.fab_wallType);
        String type = "";
        // Choosing the type: with Portrait enabled and at least one other type, the saved type is
        // kept. With only Square and Landscape, a saved "Portrait" becomes "Landscape". With at
        // most one type, that type is forced and the button hidden; with none enabled the type
        // stays "".
        if (AppState.isPortraitEnabled && AppState.isLandscapeEnabled && AppState.isSquareEnabled) {
            this.singleWallType = false;
            type = wallTypePrefs.getWallType();
        } else if ((AppState.isPortraitEnabled && AppState.isLandscapeEnabled) || (AppState.isPortraitEnabled && AppState.isSquareEnabled)) {
            this.singleWallType = false;
            type = wallTypePrefs.getWallType();
        } else if (AppState.isSquareEnabled && AppState.isLandscapeEnabled) {
            this.singleWallType = false;
            if (wallTypePrefs.getWallType().equals("Portrait")) {
                type = "Landscape";
            } else {
                type = wallTypePrefs.getWallType();
            }
        } else {
            this.singleWallType = true;
            if (AppState.isPortraitEnabled) {
                type = "Portrait";
            } else if (AppState.isLandscapeEnabled) {
                type = "Landscape";
            } else if (AppState.isSquareEnabled) {
                type = "Square";
            }
            this.wallTypeFab.setVisibility(View.GONE);
        }
        // The chosen type is written back, so every later read of getWallType in this class sees
        // the adjusted value.
        this.wallTypePrefs.setWallType(type);
        updateWallTypeIcon();
        this.wallTypeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.this.dismissShowcase();
                // Cycles the type: Square goes to Portrait, else Landscape; Landscape goes to
                // Square, else Portrait; Portrait goes to Landscape, else Square. If no
                // alternative is enabled, control falls through cases whose equals checks fail,
                // and the type is unchanged.
                switch (HomeFragment.this.wallTypePrefs.getWallType().hashCode()) {
                    case -1810807491:
                        if (HomeFragment.this.wallTypePrefs.getWallType().equals("Square")) {
                            if (AppState.isPortraitEnabled) {
                                HomeFragment.this.wallTypePrefs.setWallType("Portrait");
                                break;
                            } else if (AppState.isLandscapeEnabled) {
                                HomeFragment.this.wallTypePrefs.setWallType("Landscape");
                                break;
                            }
                        }
                    case -860351845:
                        if (HomeFragment.this.wallTypePrefs.getWallType().equals("Landscape")) {
                            if (AppState.isSquareEnabled) {
                                HomeFragment.this.wallTypePrefs.setWallType("Square");
                                break;
                            } else if (AppState.isPortraitEnabled) {
                                HomeFragment.this.wallTypePrefs.setWallType("Portrait");
                                break;
                            }
                        }
                    case 793911227:
                        if (HomeFragment.this.wallTypePrefs.getWallType().equals("Portrait")) {
                            if (AppState.isLandscapeEnabled) {
                                HomeFragment.this.wallTypePrefs.setWallType("Landscape");
                                break;
                            } else if (AppState.isSquareEnabled) {
                                HomeFragment.this.wallTypePrefs.setWallType("Square");
                                break;
                            }
                        }
                }
                // The icon and sizes are updated before the reload, so the pager already has the
                // new type's size when the adapters are rebuilt.
                HomeFragment.this.updateWallTypeIcon();
                HomeFragment.this.updateLayoutParams();
                HomeFragment.this.loadHomeData();
            }
        });
        this.recentLayout = (LinearLayout) root.findViewById(R.id.ll_recent);
        this.latestLayout = (LinearLayout) root.findViewById(R.id.ll_latest);
        this.popularLayout = (LinearLayout) root.findViewById(R.id.ll_popular);
        this.catLayout = (LinearLayout) root.findViewById(R.id.ll_cat);
        this.catAllButton = (Button) root.findViewById(R.id.button_cat_all);
        this.recentAllButton = (Button) root.findViewById(R.id.button_recent_all);
        this.latestAllButton = (Button) root.findViewById(R.id.button_latest_all);
        this.popularAllButton = (Button) root.findViewById(R.id.button_popular_all);
        this.recentView = root.findViewById(R.id.view_recent);
        this.latestView = root.findViewById(R.id.view_latest);
        this.popularView = root.findViewById(R.id.view_popular);
        this.adContainer = (LinearLayout) root.findViewById(R.id.ll_adView1);
        // The banner is placed into this container by the helper before the rows are set up.
        this.helper.showBannerAd(this.adContainer);
        this.recentRecycler = (RecyclerView) root.findViewById(R.id.rv_home_recent);
        // Fixed size lets each row skip remeasuring itself when its adapter's contents change.
        this.recentRecycler.setHasFixedSize(true);
        // false keeps items in normal order.
        LinearLayoutManager recentLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recentRecycler.setLayoutManager(recentLayoutManager);
        this.latestRecycler = (RecyclerView) root.findViewById(R.id.rv_home_latest);
        this.latestRecycler.setHasFixedSize(true);
        LinearLayoutManager latestLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.latestRecycler.setLayoutManager(latestLayoutManager);
        this.popularRecycler = (RecyclerView) root.findViewById(R.id.rv_home_popular);
        this.popularRecycler.setHasFixedSize(true);
        LinearLayoutManager popularLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.popularRecycler.setLayoutManager(popularLayoutManager);
        this.categoryRecycler = (RecyclerView) root.findViewById(R.id.rv_home_cat);
        this.categoryRecycler.setHasFixedSize(true);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.categoryRecycler.setLayoutManager(categoryLayoutManager);
        this.mainLayout = (LinearLayout) root.findViewById(R.id.ll_main_home);
        this.progressBar = (CircularProgressBar) root.findViewById(R.id.pb_home);
        AppState.homeFlag = false;
        this.recentAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpapersFragment recentWallFragment = new WallpapersFragment();
                Bundle args = new Bundle();
                // Each "all" button opens a WallpapersFragment that differs only in its pos
                // argument: 3 here, 0 for latest and 1 for popular. Each uses the same hide, add
                // and back stack steps as the category tap.
                args.putInt("pos", 3);
                recentWallFragment.setArguments(args);
                FragmentTransaction ft = HomeFragment.this.getFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.hide(HomeFragment.this.getFragmentManager().getFragments().get(HomeFragment.this.getFragmentManager().getBackStackEntryCount()));
                ft.add(R.id.frame_layout, recentWallFragment, HomeFragment.this.getString(R.string.recent_wallpaper));
                ft.addToBackStack(HomeFragment.this.getString(R.string.recent_wallpaper));
                ft.commit();
                HomeFragment.this.getActivity().getActionBar().setTitle(HomeFragment.this.getString(R.string.recent_wallpaper));
            }
        });
        this.latestAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpapersFragment latestWallFragment = new WallpapersFragment();
                Bundle args1 = new Bundle();
                args1.putInt("pos", 0);
                latestWallFragment.setArguments(args1);
                FragmentTransaction ft1 = HomeFragment.this.getFragmentManager().beginTransaction();
                ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft1.hide(HomeFragment.this.getFragmentManager().getFragments().get(HomeFragment.this.getFragmentManager().getBackStackEntryCount()));
                ft1.add(R.id.frame_layout, latestWallFragment, HomeFragment.this.getString(R.string.latest));
                ft1.addToBackStack(HomeFragment.this.getString(R.string.latest));
                ft1.commit();
                HomeFragment.this.getActivity().getActionBar().setTitle(HomeFragment.this.getString(R.string.latest));
            }
        });
        this.popularAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpapersFragment popularWallFragment = new WallpapersFragment();
                Bundle args1 = new Bundle();
                args1.putInt("pos", 1);
                popularWallFragment.setArguments(args1);
                FragmentTransaction ft1 = HomeFragment.this.getFragmentManager().beginTransaction();
                ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft1.hide(HomeFragment.this.getFragmentManager().getFragments().get(HomeFragment.this.getFragmentManager().getBackStackEntryCount()));
                ft1.add(R.id.frame_layout, popularWallFragment, HomeFragment.this.getString(R.string.popular));
                ft1.addToBackStack(HomeFragment.this.getString(R.string.popular));
                ft1.commit();
                HomeFragment.this.getActivity().getActionBar().setTitle(HomeFragment.this.getString(R.string.popular));
            }
        });
        this.catAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoriesFragment catFragment = new CategoriesFragment();
                FragmentTransaction ft1 = HomeFragment.this.getFragmentManager().beginTransaction();
                ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft1.hide(HomeFragment.this.getFragmentManager().getFragments().get(HomeFragment.this.getFragmentManager().getBackStackEntryCount()));
                ft1.add(R.id.frame_layout, catFragment, HomeFragment.this.getString(R.string.categories));
                ft1.addToBackStack(HomeFragment.this.getString(R.string.categories));
                ft1.commit();
                HomeFragment.this.getActivity().getActionBar().setTitle(HomeFragment.this.getString(R.string.categories));
            }
        });
        // Category taps are caught by a touch listener on the row and routed as source "cat"
        // through the helper that was built with the listener above.
        this.categoryRecycler.addOnItemTouchListener(new RecyclerClickListener(getActivity(), new RecyclerClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View itemView, int position) {
                HomeFragment.this.helper.handleClick(position, "cat");
            }
        }));
        this.featuredPager = (EnchantedViewPager) root.findViewById(R.id.infinitViewPager);
        // The pager is set up here, before updateLayoutParams gives it its height.
        this.featuredPager.g();
        this.featuredPager.f();
        updateLayoutParams();
        loadHomeData();
        // Needed so that onCreateOptionsMenu is called and the search item appears.
        setHasOptionsMenu(true);
        return root;
    }

    /**
     * Search is handled outside this screen: the query goes into shared app state and a separate
     * activity reads it from there.
     */
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            AppState.searchText = query;
            Intent intent = new Intent(HomeFragment.this.getActivity(), SearchWallActivity.class);
            HomeFragment.this.startActivity(intent);
            // Returning true marks the submit as handled, so SearchView does not run its own
            // default action.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // Typing alone does nothing here; the search runs only on submit.
            return false;
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items added by other fragments or the activity from showing with
        // the search item.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // The item sits in the bar when there is room and stays collapsed to an icon until tapped.
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(this.queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Called after each load to rebind the five sections. The row adapters are rebuilt each time
     * over the current lists, while the featured adapter is created once and afterwards only
     * notified.
     */
    public void setupAdapters() {
        // Setup animation for recent adapter
        this.recentAdapter = new HomeWallAdapter(getActivity(), this.wallTypePrefs.getWallType(), this.recentList, new OnWallClickListener() {
            @Override
            public void onClick(int pos) {
                HomeFragment.this.helper.handleClick(pos, "recent");
            }
        });
        AnimationAdapter recentSlideIn = new SlideInLeftAnimationAdapter(this.recentAdapter);
        // Only the first appearance of each item slides in, over 500 ms with a mild overshoot, so
        // scrolling back does not replay it.
        recentSlideIn.setFirstOnly(true);
        recentSlideIn.setDuration(500);
        recentSlideIn.setInterpolator(new OvershootInterpolator(0.9f));
        this.recentRecycler.setAdapter(recentSlideIn);

        // Setup animation for latest adapter
        this.latestAdapter = new HomeWallAdapter(getActivity(), this.wallTypePrefs.getWallType(), this.latestList, new OnWallClickListener() {
            @Override
            public void onClick(int pos) {
                HomeFragment.this.helper.handleClick(pos, "latest");
            }
        });
        AnimationAdapter latestSlideIn = new SlideInLeftAnimationAdapter(this.latestAdapter);
        latestSlideIn.setFirstOnly(true);
        latestSlideIn.setDuration(500);
        latestSlideIn.setInterpolator(new OvershootInterpolator(0.9f));
        this.latestRecycler.setAdapter(latestSlideIn);

        // Setup animation for popular adapter
        this.popularAdapter = new HomeWallAdapter(getActivity(), this.wallTypePrefs.getWallType(), this.popularList, new OnWallClickListener() {
            @Override
            public void onClick(int pos) {
                HomeFragment.this.helper.handleClick(pos, "popular");
            }
        });
        AnimationAdapter popularSlideIn = new SlideInLeftAnimationAdapter(this.popularAdapter);
        popularSlideIn.setFirstOnly(true);
        popularSlideIn.setDuration(500);
        popularSlideIn.setInterpolator(new OvershootInterpolator(0.9f));
        this.popularRecycler.setAdapter(popularSlideIn);

        // Setup animation for category adapter
        this.categoryAdapter = new CategoryAdapter(getActivity(), this.categoryList);
        AnimationAdapter categorySlideIn = new SlideInLeftAnimationAdapter(this.categoryAdapter);
        categorySlideIn.setFirstOnly(true);
        categorySlideIn.setDuration(500);
        categorySlideIn.setInterpolator(new OvershootInterpolator(0.9f));
        this.categoryRecycler.setAdapter(categorySlideIn);

        // Setup featured adapter
        if (this.featuredAdapter == null) {
            this.featuredAdapter = new FeaturedAdapter();
            this.featuredAdapter.d();
            this.featuredPager.setAdapter(this.featuredAdapter);
        } else {
            this.featuredAdapter.notifyDataSetChanged();
            this.featuredPager.setCurrentItem(0);
        }

        // Update visibility of sections
        updateSectionVisibility();

        // Show showcase tips if not a single wall type
        if (!this.singleWallType) {
            // The tip is posted 2000 ms later on the handler of the thread running setupAdapters,
            // so the content is drawn before the button is highlighted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay.
                    if (HomeFragment.this.getActivity() == null) {
                        return;
                    }
                    String message = "";
                    // The tip names the type a tap would switch to, following the same order as
                    // the button's cycle. Each type uses its own single-shot id, so each tip
                    // appears at most once. An unmatched type shows nothing.
                    switch (wallTypePrefs.getWallType().hashCode()) {
                        case -1810807491:
                            if (wallTypePrefs.getWallType().equals("Square")) {
                                if (AppState.isPortraitEnabled) {
                                    message = getString(R.string.click_chage_portrait);
                                } else if (AppState.isLandscapeEnabled) {
                                    message = getString(R.string.click_chage_landscape);
                                }
                                showcase = new ShowcaseView.Builder(getActivity()).withMaterialShowcase().setStyle(R.style.CustomShowcaseTheme).setTarget(new ViewTarget(wallTypeFab)).setContentTitle(getString(R.string.toggle_wall_type)).setContentText(message).hideOnTouchOutside().singleShot(333L).build();
                                showcase.hideButton();
                                showcase.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                                return;
                            }
                        case -860351845:
                            if (wallTypePrefs.getWallType().equals("Landscape")) {
                                if (AppState.isSquareEnabled) {
                                    message = getString(R.string.click_chage_square);
                                } else if (AppState.isPortraitEnabled) {
                                    message = getString(R.string.click_chage_portrait);
                                }
                                showcase = new ShowcaseView.Builder(getActivity()).withMaterialShowcase().setStyle(R.style.CustomShowcaseTheme).setTarget(new ViewTarget(wallTypeFab)).setContentTitle(getString(R.string.toggle_wall_type)).setContentText(message).hideOnTouchOutside().singleShot(222L).build();
                                showcase.hideButton();
                                showcase.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                                return;
                            }
                        case 793911227:
                            if (wallTypePrefs.getWallType().equals("Portrait")) {
                                if (AppState.isLandscapeEnabled) {
                                    message = getString(R.string.click_chage_landscape);
                                } else if (AppState.isSquareEnabled) {
                                    message = getString(R.string.click_chage_square);
                                }
                                showcase = new ShowcaseView.Builder(getActivity()).withMaterialShowcase().setStyle(R.style.CustomShowcaseTheme).setTarget(new ViewTarget(wallTypeFab)).setContentTitle(getString(R.string.toggle_wall_type)).setContentText(message).hideOnTouchOutside().singleShot(111L).build();
                                showcase.hideButton();
                                showcase.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                                return;
                            }
                        default:
                            return;
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with openDatabase in onCreateView, so each new view opens the database again.
        this.favourites.close();
        super.onDestroyView();
    }

    /**
     * Errors from hiding the tip are printed and swallowed so that a tap still goes on to its
     * action.
     */
    private void dismissShowcase() {
        try {
            if (this.showcase != null) {
                if (this.showcase.isShowing()) {
                    this.showcase.hide();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Pager adapter for the featured list: each page shows the image, its category name and a
     * favourite toggle, and a tap opens the details screen at the current page.
     */
    private class FeaturedAdapter extends com.tiagosantos.enchantedviewpager.EnchantedViewPagerAdapter {
        private LayoutInflater inflater;

        private FeaturedAdapter() {
            super(HomeFragment.this.featuredList);
            this.inflater = HomeFragment.this.getLayoutInflater();
        }

        /**
         * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
         * pages never show removed or reordered items.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Reads the fragment's field rather than the list given to super, so a list replaced
            // offline is still counted correctly.
            return HomeFragment.this.featuredList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        /**
         * Builds one page from featuredList at position and adds it to the container; position
         * must be below getCount.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = this.inflater.inflate(R.layout.layout_viewpager_home, container, false);
            RoundedImageView poster = (RoundedImageView) view.findViewById(R.id.iv_vp_home);
            TextView cat = (TextView) view.findViewById(R.id.tv_pager_cat);
            final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
            LikeButton favButton = (LikeButton) view.findViewById(R.id.button_pager_fav);
            // The heart starts from the stored favourite state for this wallpaper's id. Liking
            // stores the whole item and unliking removes it by id, each followed by a snackbar on
            // the page.
            favButton.setLiked(HomeFragment.this.favourites.isFav(HomeFragment.this.featuredList.get(position).getId()));
            favButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    HomeFragment.this.favourites.addToFav(HomeFragment.this.featuredList.get(position));
                    HomeFragment.this.helper.showSnackBar(rl, HomeFragment.this.getActivity().getString(R.string.added_to_fav));
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    HomeFragment.this.favourites.removeFav(HomeFragment.this.featuredList.get(position).getId());
                    HomeFragment.this.helper.showSnackBar(rl, HomeFragment.this.getActivity().getString(R.string.removed_from_fav));
                }
            });
            cat.setText(HomeFragment.this.featuredList.get(position).getCategoryName());
            final String home_thumb = HomeFragment.this.featuredList.get(position).getImage();
            // The image URL is built from the item's image and the home string joined with the
            // current type, so switching type asks for a different image size or variant.
            Picasso.with(HomeFragment.this.getActivity()).load(HomeFragment.this.helper.getImageUrl(home_thumb, HomeFragment.this.getString(R.string.home).concat(HomeFragment.this.wallTypePrefs.getWallType()))).placeholder(R.drawable.placeholder_wall).into(poster);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the pager's current page rather than this page's position, so the tap
                    // opens whichever page is centred.
                    HomeFragment.this.helper.handleClick(HomeFragment.this.featuredPager.getCurrentItem(), "featured");
                }
            });
            // Tags the page with its position after a fixed prefix, e.g. page 2 gets the prefix
            // followed by "2".
            view.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view returned by instantiateItem, which is the page's key.
            container.removeView((View) object);
        }
    }
}
