/*
 * Drives the app end to end under Robolectric. Starting HomeActivity installs the database and
 * lists the categories. Tapping a category opens MainActivity with Unread, Seen and Favourite
 * pages, and tapping a joke opens DetailActivity with buttons, swipes, favourite and share. Each
 * activity is built from the intent the previous one started, and the main looper is idled after
 * every action so that posted work and animations finish. The database and the Settings
 * preferences are shared between the activities and the JokeDao calls that tests make directly.
 */
package com.alraren.funnyjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraren.db.JokeDao;
import com.alraren.ui.JokeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs everything posted to the main looper within the next two seconds, including delayed
        // tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private HomeActivity startHome() {
        return start(HomeActivity.class, new Intent(context, HomeActivity.class));
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only rows currently attached as children are read, so this sees laid-out rows rather
        // than the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        return titles;
    }

    private static void tap(RecyclerView list, String title) {
        // A missing title gives index -1, so getChildAt returns null and the click throws
        // NullPointerException.
        list.getChildAt(titles(list).indexOf(title)).performClick();
    }

    private MainActivity openCategory(String category) {
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.recycler), category);
        // Robolectric only records the started intent, so it is replayed here into a new
        // MainActivity.
        return start(MainActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private static RecyclerView page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        // Idling lets the pager create and lay out the selected page's fragment before its list is
        // looked up.
        idle();
        // Each page's RecyclerView carries the id JokeListFragment.getViewId(index), which tells
        // the pages apart inside one pager.
        return pager.findViewById(JokeListFragment.getViewId(index));
    }

    /**
     * Setting the text fires the field's text watchers just as typing would.
     */
    private static void type(android.app.Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.search_edit_text)).setText(text);
    }

    private DetailActivity openJoke(MainActivity main, String title) {
        // Always taps on page 0, the Unread list.
        tap(page(main, 0), title);
        return start(DetailActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void swipe(View card, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener listener = shadowOf(card).getOnTouchListener();
        // The gesture is a down, a move to the midpoint, then an up, 20 ms apart at y 100; for
        // example, 50 to 250 is a 200-pixel move to the right in 40 ms.
        listener.onTouch(card, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        listener.onTouch(card, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        listener.onTouch(card, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
        idle();
    }

    /**
     * The expected home order, which matches the order that getCategoryCounts returns.
     */
    private static final List<String> CATEGORIES = Arrays.asList("Animal", "Computer", "Doctor", "Knock Knock");

    @Test
    public void homeInstallsTheDatabaseAndListsItsCategories() {
        HomeActivity home = startHome();
        SharedPreferences prefs = context.getSharedPreferences("Settings", 0);
        // A version_db of 1 records that the first start installed the database.
        assertEquals(1, prefs.getInt("version_db", 0));
        assertEquals(CATEGORIES, titles(home.findViewById(R.id.recycler)));
    }

    @Test
    public void homeSearchFiltersCategoriesAndCloseRestoresThem() {
        HomeActivity home = startHome();
        RecyclerView recycler = home.findViewById(R.id.recycler);
        home.findViewById(R.id.search).performClick();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchbar).getVisibility());
        // Matching ignores case, so KNOCK finds Knock Knock.
        type(home, "KNOCK");
        idle();
        assertEquals(Arrays.asList("Knock Knock"), titles(recycler));
        // On home a single letter already filters, and "o" drops only Animal.
        type(home, "o");
        idle();
        assertEquals(Arrays.asList("Computer", "Doctor", "Knock Knock"), titles(recycler));
        type(home, "");
        idle();
        assertEquals(CATEGORIES, titles(recycler));
        type(home, "doc");
        // Close resets the list even with "doc" still typed, and it hides the bar as INVISIBLE,
        // not GONE.
        home.findViewById(R.id.close).performClick();
        idle();
        assertEquals(CATEGORIES, titles(recycler));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.searchbar).getVisibility());
    }

    @Test
    public void tapOnCategoryOpensItAndFinishesHome() {
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.recycler), "Doctor");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Doctor", intent.getStringExtra("Category"));
        // Home finishes itself after launching the category.
        assertTrue(home.isFinishing());
    }

    @Test
    public void categoryTabsSplitUnreadSeenAndFavourites() {
        // Home is started only so that the database is installed before the DAO is used.
        startHome();
        JokeDao dao = new JokeDao(context);
        // Marks joke 1 read. Joke 5 is outside Animal, so its favourite flag must not reach this
        // category's Favourite page.
        dao.getJoke(1);
        dao.setFavorite(2, true);
        dao.setFavorite(5, true);
        Intent intent = new Intent(context, MainActivity.class).putExtra("Category", "Animal");
        MainActivity main = start(MainActivity.class, intent);
        ViewGroup tabs = main.findViewById(R.id.tabStrip);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Unread", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Seen", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Favourite", ((TextView) tabs.getChildAt(2)).getText().toString());

        List<String> unread = titles(page(main, 0));
        assertEquals(3, unread.size());
        // Joke 1 is Counting cows, and marking it read moved it from Unread to Seen.
        assertFalse(unread.contains("Counting cows"));
        assertEquals(Arrays.asList("Counting cows"), titles(page(main, 1)));
        assertEquals(Arrays.asList("The lazy kangaroo"), titles(page(main, 2)));
    }

    @Test
    public void categorySearchFiltersTheCurrentPageFromTwoCharacters() {
        MainActivity main = openCategory("Animal");
        RecyclerView unread = page(main, 0);
        main.findViewById(R.id.search).performClick();
        idle();
        // Unlike the home search, one character leaves all four Animal jokes, because filtering
        // here starts at two characters.
        type(main, "T");
        idle();
        assertEquals(4, titles(unread).size());
        type(main, "th");
        idle();
        List<String> found = titles(unread);
        // Sorted because only the set of titles containing "th", in any case, is checked.
        found.sort(null);
        assertEquals(Arrays.asList("Fish without eyes", "The lazy kangaroo", "The sleeping bull"), found);
        type(main, "");
        idle();
        assertEquals(4, titles(unread).size());
    }

    @Test
    public void backFromCategoryReturnsHomeWhichClearsTheFlag() {
        MainActivity main = openCategory("Doctor");
        main.onBackPressed();
        SharedPreferences prefs = context.getSharedPreferences("Settings", 0);
        // Back records IsHomeBack in Settings and starts HomeActivity, which clears the flag once
        // it starts.
        assertTrue(prefs.getBoolean("IsHomeBack", false));
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        start(HomeActivity.class, intent);
        assertFalse(prefs.getBoolean("IsHomeBack", false));
    }

    @Test
    public void tapOnJokeShowsItAndMovesItToSeen() {
        MainActivity main = openCategory("Computer");
        List<String> unread = titles(page(main, 0));
        tap(page(main, 0), "Dark mode");
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The info line gives the category, the 1-based position in the Unread list and that
        // list's size, here 3 Computer jokes.
        String info = "Computer: " + (unread.indexOf("Dark mode") + 1) + "/3";
        assertEquals("Why do programmers prefer dark mode? Because light attracts bugs.", text(controller.get(), R.id.txtContent));
        assertEquals(info, text(controller.get(), R.id.txtInfo));
        // The position survives recreating the activity.
        controller.recreate();
        assertEquals(info, text(controller.get(), R.id.txtInfo));

        MainActivity again = start(MainActivity.class, main.getIntent());
        // Opening the joke marked it read, so a fresh MainActivity lists it under Seen only.
        assertFalse(titles(page(again, 0)).contains("Dark mode"));
        assertEquals(Arrays.asList("Dark mode"), titles(page(again, 1)));
    }

    @Test
    public void buttonsAndSwipesStepThroughTheListAndWrap() {
        MainActivity main = openCategory("Doctor");
        List<String> titles = titles(page(main, 0));
        DetailActivity detail = openJoke(main, titles.get(0));
        View back = detail.findViewById(R.id.back_joke), next = detail.findViewById(R.id.next_joke);
        assertEquals("Doctor: 1/3", text(detail, R.id.txtInfo));
        // At the first joke the back button is disabled, because the buttons stop at both ends of
        // the list.
        assertFalse(back.isEnabled());
        assertTrue(next.isEnabled());

        next.performClick();
        idle();
        assertEquals("Doctor: 2/3", text(detail, R.id.txtInfo));
        assertTrue(back.isEnabled());
        String second = text(detail, R.id.txtContent);
        back.performClick();
        idle();
        assertEquals("Doctor: 1/3", text(detail, R.id.txtInfo));

        // The card is the parent of the content text, and the swipe listener is attached to it.
        View card = (View) detail.findViewById(R.id.txtContent).getParent();
        swipe(card, 50, 250);
        // A right swipe steps back and wraps, going from 1/3 to 3/3, where next is disabled.
        assertEquals("Doctor: 3/3", text(detail, R.id.txtInfo));
        assertFalse(next.isEnabled());
        swipe(card, 250, 50);
        // A left swipe steps forward and wraps, from 3/3 to 1/3 and then to 2/3.
        assertEquals("Doctor: 1/3", text(detail, R.id.txtInfo));
        swipe(card, 250, 50);
        assertEquals("Doctor: 2/3", text(detail, R.id.txtInfo));
        // Swiping reaches the same joke that the next button showed, so both walk one list.
        assertEquals(second, text(detail, R.id.txtContent));
    }

    @Test
    public void favouriteTogglesFlagTintAndFavouritesPage() {
        MainActivity main = openCategory("Knock Knock");
        DetailActivity detail = openJoke(main, "Boo");
        carbon.widget.ImageView favor = detail.findViewById(R.id.favor_joke);
        favor.performClick();
        int orange = ContextCompat.getColor(context, R.color.carbon_orange_a200);
        // Favouriting tints the icon with carbon_orange_a200 and stores the flag, and the
        // category's Favourite page then lists Boo.
        assertEquals(orange, favor.getImageTintList().getDefaultColor());
        assertEquals(1, new JokeDao(context).getFavoriteJokes("Knock Knock").size());
        assertEquals(Arrays.asList("Boo"), titles(page(start(MainActivity.class, main.getIntent()), 2)));

        favor.performClick();
        // Tapping again restores a white tint and clears the flag everywhere.
        assertEquals(Color.WHITE, favor.getImageTintList().getDefaultColor());
        assertTrue(new JokeDao(context).getFavoriteJokes(null).isEmpty());
        assertTrue(titles(page(start(MainActivity.class, main.getIntent()), 2)).isEmpty());
    }

    @Test
    public void shareSendsTheShownText() {
        MainActivity main = openCategory("Knock Knock");
        DetailActivity detail = openJoke(main, "Lettuce");
        detail.findViewById(R.id.share_joke).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent carrying the joke's text inside a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Knock, knock. Who's there? Lettuce. Lettuce who? Lettuce in, it's cold out here!",
                send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void barsAreDarkEnoughForWhiteAndGreyTints() {
        MainActivity main = openCategory("Doctor");
        DetailActivity detail = openJoke(main, titles(page(main, 0)).get(0));
        // The bars are the home search button's parent, the main toolbar and the parent of the
        // detail buttons, and each background must be a ColorDrawable.
        View[] bars = {(View) startHome().findViewById(R.id.search).getParent(), main.findViewById(R.id.toolbar),
                (View) detail.findViewById(R.id.back_joke).getParent()};
        for (View bar : bars) {
            int colour = ((ColorDrawable) bar.getBackground()).getColor();
            // Each bar needs a contrast ratio of at least 3 against both white and grey icons.
            assertTrue(ColorUtils.calculateContrast(Color.WHITE, colour) >= 3);
            assertTrue(ColorUtils.calculateContrast(Color.GRAY, colour) >= 3);
        }
    }
}
