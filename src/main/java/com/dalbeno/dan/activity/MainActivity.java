/*
 * Runs the main screen: a three-page pager of movies, series and downloads, a bottom bar that
 * moves it, a side drawer that opens other screens, a rating prompt and banner and interstitial
 * ads. Bottom-bar clicks move the pager and set the toolbar title, while swipes check the matching
 * bar item, so the page order in the adapter must match the menu order 0, 1, 2. Several drawer
 * items store a title in ContentHolder and start a holder activity, naming the fragment by its
 * simple class name. The toolbar title can also change through SharedViewModel. Ads are created in
 * onCreate and released in onDestroy.
 */
package com.dalbeno.dan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.dalbeno.dan.R;
import com.dalbeno.dan.uihelper.FragmentHolderActivity;
import com.dalbeno.dan.uihelper.FragmentHolderActivityNormalToolbar;
import com.dalbeno.dan.uihelper.viewmodel.SharedViewModel;

import app.ViewIds;
import app.storage.prefs.ContentHolder;
import app.ui.movies.MovieRequestFragment;
import app.ui.movies.SearchFragment;
import app.browse.MovieFragment;
import app.ui.movies.VideoGuideFragment;
import app.ui.movies.CategoryFragment;
import app.browse.DownloadFragment;
import app.browse.SeriesListFragment;
import app.ui.adapter.FragmentTabAdapter;

import com.codemybrainsout.ratingdialog.RatingDialog;

public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final MainActivity instance = null;
    /**
     * Process-wide string that starts empty; nothing in this class assigns it.
     */
    public static String seriesBaseUrl = "";
    /**
     * Bottom-bar item last matched to the pager page in onPageSelected; it stays null until the
     * first page change.
     */
    public MenuItem selectedMenuItem;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public RelativeLayout bannerAdContainer;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView drawerNavView;

    static {
        // Static initializers run in textual order, so the library is loaded here before baseUrl
        // below calls into it; placing this block after that field would make getBaseUrl throw
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in the native library loaded above; it is called once, when the class is
     * initialized, to fill baseUrl.
     */
    public static native String getBaseUrl();
    public static String baseUrl = getBaseUrl();
    public static String postText = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate builds a new banner on every creation, so the current one is released here each
        // time.
        bannerAd.destroy();
        // A loaded interstitial is shown on leaving and is left to its own screen; any other is
        // released here.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.destroy();
        }
    }

    /**
     * Maps each bottom-bar item to a pager page (home 0, series 1, download 2, the order the
     * adapter is filled in onCreate) and a toolbar title. Returning true lets the bar show the
     * item as selected, and an unknown id returns false, leaving the selection unchanged.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_home: {
                ViewPager fragmentContainer = findViewById(ViewIds.fragmentContainer);
                if (fragmentContainer != null) {
                    fragmentContainer.setCurrentItem(0);
                }
                // Unlike the pager, tvToolbar is used without a null check, so the layout must
                // provide it.
                TextView tvToolbar = findViewById(ViewIds.tvToolbar);
                tvToolbar.setText("Movies");
                return true;
            }
            case R.id.navigation_series: {
                ViewPager fragmentContainer = findViewById(ViewIds.fragmentContainer);
                if (fragmentContainer != null) {
                    fragmentContainer.setCurrentItem(1);
                }
                TextView tvToolbar = findViewById(ViewIds.tvToolbar);
                tvToolbar.setText("Series");
                return true;
            }
            case R.id.navigation_download: {
                ViewPager fragmentContainer = findViewById(ViewIds.fragmentContainer);
                if (fragmentContainer != null) {
                    fragmentContainer.setCurrentItem(2);
                }
                TextView tvToolbar = findViewById(ViewIds.tvToolbar);
                tvToolbar.setText("Download");

                return true;
            }
        }
        return false;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the soft keyboard hidden whenever this window gains focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        // The view model is scoped to this activity, so fragments that get it from the same
        // activity share textLiveData and can set the toolbar title; null values are skipped and
        // the current title stays.
        SharedViewModel sharedViewModel = ViewModelProviders.of(this).get(SharedViewModel.class);
        sharedViewModel.textLiveData.observe(this, title -> {
            if (title != null) {
                TextView tvToolbar = findViewById(ViewIds.tvToolbar);
                tvToolbar.setText(title);
            }

        });
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerNavView = findViewById(R.id.bnav_view);

        //navigation view
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.app_name, 0
        );
        // The toggle follows drawer slides to animate the toolbar icon, and syncState matches that
        // icon to the drawer's current open or closed state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Drawer item clicks are handled by onNavigationItemSelected below.
        drawerNavView.setNavigationItemSelectedListener(this);
        //Nav Header
        View header = drawerNavView.getHeaderView(0);
        TextView tvNavHeaderTitle = header.findViewById(R.id.tvNavHeaderTitle);
        TextView tvNavHeaderDes = header.findViewById(R.id.tvNavHeaderDes);
        // The search bar opens the search fragment in a holder activity. The title goes through
        // the static ContentHolder.toolbarTitle, which is set before startActivity, while the
        // extra carries only the fragment's simple class name.
        LinearLayout llSearch = findViewById(ViewIds.llSearch);
        if (llSearch != null) {
            llSearch.setOnClickListener(v -> {
                ContentHolder.toolbarTitle = "Search";
                Intent intent = new Intent(this, FragmentHolderActivityNormalToolbar.class);
                intent.putExtra("FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT", SearchFragment.class.getSimpleName());
                this.startActivity(intent);
            });
        }
        // This prompt is built and show() is called on every creation of the activity. session(7)
        // and threshold(3f) are passed to the library, and text from its feedback form goes to
        // FeedbackLogger.
        RatingDialog.Builder builder = new RatingDialog.Builder(this);
        builder.session(7);
        builder.threshold(3f);
        builder.ratingBarColor(R.color.orange);
        builder.playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
        builder.onRatingBarFormSumbit(FeedbackLogger.instance);
        builder.build().show();
        // The order pages are added here (movies, series, downloads) is the index contract that
        // navigationListener and onPageSelected rely on.
        ViewPager fragmentContainer = findViewById(ViewIds.fragmentContainer);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new MovieFragment());
        adapter.addFragment(new SeriesListFragment());
        adapter.addFragment(new DownloadFragment());
        fragmentContainer.setAdapter(adapter);
        if (fragmentContainer != null) {
            fragmentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping keeps the bottom bar in step by checking the item at the new
                    // position, so the menu needs at least as many items as there are pages.
                    selectedMenuItem = navView.getMenu().getItem(position);
                    selectedMenuItem.setChecked(false);
                    navView.getMenu().getItem(position).setChecked(true);
                }
            });
        }

        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        // Releases any banner left from an earlier creation before replacing it, so the old ad
        // view is not kept alive.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = null;
        // Creates a banner with a fixed height of 50 dp.
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        if (bannerAdContainer != null) {
            // Without a container the banner is still created and loaded, but it is never placed
            // on screen.
            bannerAdContainer.addView(bannerAd);
        }
        // Request an ad
        bannerAd.loadAd();

        // The interstitial is only loaded here; onDestroy shows it if loading has finished.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Load the ad
        interstitialAd.loadAd();
    }

    /**
     * Every drawer click, including an unknown id, ends with the drawer closed and returns true,
     * so the clicked item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_today_upload: {
                // Clears the static MovieFragment.selectedTitle before opening the category
                // screen. This screen uses the other holder activity and sets no toolbar title
                // here.
                MovieFragment.selectedTitle = "";
                Intent intent = new Intent(getApplicationContext(), FragmentHolderActivity.class);
                intent.putExtra(
                        "FragmentHolderActivity.EXTRA_DISPLAY_FRAGMENT", CategoryFragment.class.getSimpleName()
                );
                startActivity(intent);
                break;
            }
            case R.id.nav_downloaded: {
                ContentHolder.toolbarTitle = "Downloaded Videos";
                Intent intent = new Intent(this, FragmentHolderActivityNormalToolbar.class);
                intent.putExtra(
                        "FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT", DownloadFragment.class.getSimpleName()
                );
                this.startActivity(intent);
                break;
            }
            case R.id.nav_movie_request: {
                ContentHolder.toolbarTitle = "Movie Request";
                Intent intent = new Intent(this, FragmentHolderActivityNormalToolbar.class);
                intent.putExtra(
                        "FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT", MovieRequestFragment.class.getSimpleName()
                );
                this.startActivity(intent);
                break;
            }
            case R.id.nav_rating: {
                // Unlike the startup prompt, this one sets no session count or threshold, and its
                // feedback goes to RatingFeedbackLogger.
                RatingDialog.Builder builder = new RatingDialog.Builder(this);
                builder.ratingBarColor(R.color.orange);
                builder.playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
                builder.onRatingBarFormSumbit(RatingFeedbackLogger.instance);
                builder.build().show();
                break;
            }
            case R.id.nav_video_guide: {
                ContentHolder.toolbarTitle = "Application Guide";
                Intent intent = new Intent(this, FragmentHolderActivityNormalToolbar.class);
                intent.putExtra(
                        "FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT", VideoGuideFragment.class.getSimpleName()
                );
                this.startActivity(intent);
                break;
            }
            case R.id.nav_share_app: {
                // Any exception from building or launching the share chooser is swallowed, so a
                // failed share only closes the drawer.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text is a fixed message followed by the store listing link, each
                    // followed by a blank line.
                    String shareMessage = "\u1019\u103c\u1014\u103a\u1019\u102c\u1005\u102c\u1010\u1014\u103a\u1038\u1011\u102d\u102f\u1038\u1007\u102c\u1010\u103a\u1000\u102c\u1038\u1019\u103b\u102c\u1038\u1000\u103c\u100a\u103a\u1037\u101b\u103e\u102f\u1016\u102d\u102f\u1037 \n\n";
                    shareMessage += "https://play.google.com/store/apps/details?id=com.example.movies" + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share With"));
                } catch (Exception e) {
                    // ignored
                }
                break;
            }
            default:
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
