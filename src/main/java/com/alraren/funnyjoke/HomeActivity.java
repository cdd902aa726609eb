/*
 * Start screen that lists joke categories from JokeDao.getCategoryCounts and has a search bar that
 * narrows the list by name as the user types. If the stored database version is not 1, for example
 * on first launch or after a failed install, it installs the database through DatabaseHelper.
 * Picking a category hides the keyboard, opens MainActivity with the category title in the
 * "Category" extra and finishes this screen. When MainActivity's back press has set the
 * "IsHomeBack" flag, the flag is cleared and an interstitial may be shown.
 */
package com.alraren.funnyjoke;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import carbon.internal.n;
import carbon.widget.LinearLayout;
import carbon.widget.SearchEditText;

import com.alraren.adapter.JokeAdapter;
import com.alraren.db.DatabaseHelper;
import com.alraren.db.JokeDao;
import com.alraren.model.Joke;
import com.alraren.model.JokeCallbacks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
    private List<Joke> allCategories, filteredCategories;
    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initAds();
        // The install has to come before setupRecycler, which reads the categories from the
        // database.
        installDatabaseIfNeeded();
        setupCategorySearch();
        setupRecycler();
        // MainActivity.onBackPressed sets this flag. It is cleared and saved before the ad call,
        // so only that one return triggers the draw.
        if (settings.getBoolean("IsHomeBack")) {
            settings.setBoolean("IsHomeBack", false);
            settings.save();
            showInterstitialAd();
        }
    }

    // Installs the database once, then remembers the installed version.
    private void installDatabaseIfNeeded() {
        int versionDb = settings.getInt("version_db", 0);
        // Any stored value other than 1, including the default 0, triggers an install.
        if (versionDb != 1) {
            DatabaseHelper myDbHelper = new DatabaseHelper(this);
            try {
                myDbHelper.installDatabase();
                // The version is stored only once the install succeeds, so a failed install is
                // retried on the next launch.
                settings.setInt("version_db", 1);
                settings.save();
            } catch (IOException ioe) {
                // The error is only printed and onCreate goes on to build the list from the
                // database as it stands.
                ioe.printStackTrace();
            }
        }
    }

    private void setupRecycler() {
        carbon.widget.RecyclerView recycler = findViewById(R.id.recycler);
        // filteredCategories is the adapter's own list and is changed in place, while allCategories
        // is a separate full copy used to restore it. Each entry's title is the category name.
        filteredCategories = new JokeDao(this).getCategoryCounts();
        allCategories = new ArrayList<>(filteredCategories);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        adapter = new JokeAdapter(filteredCategories, new JokeCallbacks.JokeClickListener() {
            @Override
            public void onJokeClicked(Joke category) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard may still be open from a search, so it is hidden before leaving.
                imm.hideSoftInputFromWindow(findViewById(R.id.search_edit_text).getWindowToken(), 0);
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                intent.putExtra("Category", category.title);
                startActivity(intent);
                // Home is removed from the back stack. MainActivity's back press starts a new
                // HomeActivity instead of returning to this one.
                finish();
            }
        });
        recycler.setAdapter(adapter);
    }

    private void setupCategorySearch() {
        final LinearLayout searchbar = findViewById(R.id.searchbar);
        final View search = findViewById(R.id.search);
        search.setOnClickListener(v -> {
            searchbar.setVisibility(View.VISIBLE);
            int coords[] = new int[2];
            searchbar.getLocationOnScreen(coords);
            int coords2[] = new int[2];
            search.getLocationOnScreen(coords2);
            // The first two arguments are the search button's horizontal centre relative to the
            // bar and the bar's vertical middle. For example, bar at x=0 and button at x=900 with
            // width 96 gives 948. The last two run from 0 to the bar's width.
            Animator animator = searchbar.a(coords2[0] - coords[0] + v.getWidth() / 2, searchbar.getHeight() / 2, 0, searchbar.getWidth());
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is forced open only after the bar's animation finishes.
                    imm.toggleSoftInputFromWindow(findViewById(R.id.search_edit_text).getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            });
            animator.start();
        });
        final SearchEditText searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new n() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Every text change filters the list again, so each keystroke scans allCategories.
                filterCategories(text.toString());
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            int coords[] = new int[2];
            searchbar.getLocationOnScreen(coords);
            int coords2[] = new int[2];
            search.getLocationOnScreen(coords2);
            // Here v is the close button, so its width sets the horizontal offset. The last two
            // arguments run from the bar's width down to 0, and the bar is hidden only when this
            // animation ends.
            Animator animator = searchbar.a(coords2[0] - coords[0] + v.getWidth() / 2, searchbar.getHeight() / 2, searchbar.getWidth(), 0);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    searchbar.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
            // Clearing the text already fires onTextChanged. The explicit filterCategories("")
            // below restores the full list either way.
            searchEditText.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(R.id.search_edit_text).getWindowToken(), 0);
            filterCategories("");
        });
    }

    /**
     * For example, "Ani" becomes "ani" and keeps the categories whose lowercased titles contain
     * it, in their original order.
     */
    private void filterCategories(String query) {
        // An empty query restores every category. Otherwise this is a case-insensitive substring
        // match on title, kept in allCategories order.
        if (query.equals("")) {
            filteredCategories.clear();
            filteredCategories.addAll(allCategories);
        } else {
            filteredCategories.clear();
            query = query.toLowerCase();
            for (Joke category : allCategories) {
                if (category.title.toLowerCase().contains(query)) {
                    filteredCategories.add(category);
                }
            }
        }
        // The adapter holds filteredCategories itself, so this notification is how it learns of
        // the in-place change.
        adapter.notifyDataSetChanged();
    }
}
