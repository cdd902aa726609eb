/*
 * Shows the jokes of the category named in the "Category" extra: the toolbar shows that name, and
 * a pager holds three JokeListFragment tabs titled unread, seen and favor. Typing in the search
 * bar filters only the list on the current tab, which is found through JokeListFragment.getViewId
 * for the pager position, and closing the bar clears that filter. Back sets "IsHomeBack" in
 * settings, starts a new HomeActivity and finishes, so the home screen can run its ad draw. The
 * keyboard is hidden whenever the screen pauses.
 */
package com.alraren.funnyjoke;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import carbon.internal.n;
import carbon.widget.LinearLayout;
import carbon.widget.PagerTabStrip;
import carbon.widget.SearchEditText;
import carbon.widget.Toolbar;
import carbon.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.alraren.ui.JokeListFragment;

public class MainActivity extends BaseActivity {
    /**
     * Assigned in setupPager. The search listeners read it only when they fire, after onCreate has
     * finished.
     */
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initAds();
        // setupJokeSearch can run before setupPager because its listeners use pager only later,
        // when the user types or closes the bar.
        setupJokeSearch();
        setupPager();
        // Each time this screen opens, it makes one percentage draw for an interstitial.
        showInterstitialAd();
        org.a.a.a.a(this);
    }

    private void setupPager() {
        Intent intent = getIntent();
        String categoryName = intent.getStringExtra("Category");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(categoryName);
        String[] tabs = new String[]{getString(R.string.unread), getString(R.string.seen), getString(R.string.favor)};
        FragmentPagerItems tabAdapter = new FragmentPagerItems(this);
        for (String tabname : tabs) {
            // All three tabs use the same fragment class, and no arguments are passed here.
            tabAdapter.add(FragmentPagerItem.of(tabname, JokeListFragment.class));
        }
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), tabAdapter);
        pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        PagerTabStrip tabStrip = findViewById(R.id.tabStrip);
        tabStrip.setViewPager(pager);
    }

    private void setupJokeSearch() {
        final LinearLayout searchbar = findViewById(R.id.searchbar);
        final View search = findViewById(R.id.search);
        search.setOnClickListener(v -> {
            searchbar.setVisibility(View.VISIBLE);
            int coords[] = new int[2];
            searchbar.getLocationOnScreen(coords);
            int coords2[] = new int[2];
            search.getLocationOnScreen(coords2);
            Animator animator = searchbar.a(coords2[0] - coords[0] + v.getWidth() / 2, searchbar.getHeight() / 2, 0, searchbar.getWidth());
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(findViewById(R.id.search_edit_text).getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            });
            animator.start();
        });
        final SearchEditText searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new n() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Only the list on the visible tab is filtered. The other tabs are not touched by
                // this call.
                JokeListFragment.applyFilter(pager.findViewById(JokeListFragment.getViewId(pager.getCurrentItem())), text.toString());
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            int coords[] = new int[2];
            searchbar.getLocationOnScreen(coords);
            int coords2[] = new int[2];
            search.getLocationOnScreen(coords2);
            Animator animator = searchbar.a(coords2[0] - coords[0] + v.getWidth() / 2, searchbar.getHeight() / 2, searchbar.getWidth(), 0);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    searchbar.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
            // Clearing the text already fires onTextChanged. The explicit empty filter below then
            // clears the current tab's list either way.
            searchEditText.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(R.id.search_edit_text).getWindowToken(), 0);
            JokeListFragment.applyFilter(pager.findViewById(JokeListFragment.getViewId(pager.getCurrentItem())), "");
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is saved before HomeActivity starts, because Home reads it in its onCreate.
        settings.setBoolean("IsHomeBack", true);
        settings.save();
        startActivity(new Intent(MainActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onPause() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This runs whenever another screen starts or this one finishes, so the search keyboard
        // does not stay open over it.
        imm.hideSoftInputFromWindow(findViewById(R.id.search_edit_text).getWindowToken(), 0);
        super.onPause();
    }
}
