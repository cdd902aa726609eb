/*
 * Shows one joke at a time from the list in JokeListFragment.currentJokes, starting at the joke
 * whose id arrives in the "ID" extra. The user moves through that list with the back and next
 * buttons or by swiping. currentIndex holds the position. Each move changes it, then showJoke
 * loads that joke from JokeDao by id, animates the card out and back in, updates the counter, the
 * favourite tint and the nav buttons, logs an event and may show an interstitial. Toggling a
 * favourite updates both the list entry and the database.
 */
package com.alraren.funnyjoke;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.alraren.db.JokeDao;
import com.alraren.gesture.SwipeListener;
import com.alraren.model.Joke;
import com.alraren.ui.JokeListFragment;

import java.util.List;

public class DetailActivity extends BaseActivity {
    private List<Joke> jokes;
    /**
     * Stays -1 until loadJokes finds the incoming id in the list. While it is -1, favourite taps
     * are ignored.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initAds();
        initViews();
        loadJokes();
    }

    private void initViews() {
        TextView txtContent = findViewById(R.id.txtContent);
        txtContent.setMovementMethod(new ScrollingMovementMethod());
        // A right swipe acts like back and a left swipe like next. Unlike the buttons, swipes work
        // even at the ends of the list, where the buttons are disabled.
        final SwipeListener swipeListener = new SwipeListener(this) {
            @Override
            public void onSwipeRight() {
                onBackJokeClick(null);
            }

            @Override
            public void onSwipeLeft() {
                onNextJokeClick(null);
            }
        };

        ((CardView) txtContent.getParent()).setOnTouchListener(swipeListener);

        findViewById(R.id.back_joke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackJokeClick(v);
            }
        });
        findViewById(R.id.next_joke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextJokeClick(v);
            }
        });
        findViewById(R.id.favor_joke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavoriteJokeClick(v);
            }
        });
        findViewById(R.id.share_joke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareJokeClick(v);
            }
        });
    }

    private void loadJokes() {
        // JokeListFragment.currentJokes must be set before this activity starts. onDestroy clears
        // it once this screen finishes; a rotation keeps it.
        jokes = JokeListFragment.currentJokes;
        Intent intent = getIntent();
        // The extra defaults to 0 and only a positive id shows a joke. Otherwise the screen keeps
        // its empty text.
        int id = intent.getIntExtra("ID", 0);
        if (id > 0) {
            for (int i = 0, length = jokes.size(); i < length; i++) {
                if (jokes.get(i).jokeId == id) {
                    currentIndex = i;
                    break;
                }
            }
            // On the first display the text is still empty, so showJoke skips the animation
            // whatever next says.
            showJoke(id, true);
        }
    }

    /**
     * Content and favourite state come from the database row for id. currentIndex and jokes only
     * feed the counter and the buttons, so the two must point to the same joke.
     */
    private void showJoke(int id, boolean next) {
        int anim_out, anim_in;
        final TextView txtContent = findViewById(R.id.txtContent);
        final Joke joke = new JokeDao(this).getJoke(id);
        // Empty text marks the first display, which sets the content directly. Later displays
        // slide the old card out, and the new text is set only when that animation ends, then it
        // slides in.
        if (!txtContent.getText().equals("")) {
            // onBackJokeClick passes true and onNextJokeClick passes false. A tap on next
            // therefore uses the app's slide_out_left and slide_in_right pair.
            if (next) {
                anim_out = android.R.anim.slide_out_right;
                anim_in = android.R.anim.slide_in_left;
            } else {
                anim_out = R.anim.slide_out_left;
                anim_in = R.anim.slide_in_right;
            }
            Animation animation = AnimationUtils.loadAnimation(this, anim_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation inAnimation = AnimationUtils.loadAnimation(DetailActivity.this, anim_in);
                    // The new content is set only here, so until the out animation ends the old
                    // joke's text is still in txtContent.
                    txtContent.setText(joke.content);
                    ((CardView) txtContent.getParent()).startAnimation(inAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ((CardView) txtContent.getParent()).startAnimation(animation);
        } else {
            txtContent.setText(joke.content);
        }
        ((TextView) findViewById(R.id.txtInfo)).setText(joke.category + ": " + (currentIndex + 1) + "/" + jokes.size());
        ((ImageView) findViewById(R.id.favor_joke)).setTint(joke.isFavorite > 0 ? ContextCompat.getColor(this, R.color.carbon_orange_a200) : Color.WHITE);
        // The counter reads currentIndex + 1 of the list size, for example 3/10 at index 2.
        updateNavButtons();
        logEvent("myevents", "detail", joke.category);
        // Every displayed joke, whether from a swipe or a button, gets its own percentage draw for
        // an interstitial.
        showInterstitialAd();
    }

    // Greys out and disables the back/next buttons at the ends of the list.
    private void updateNavButtons() {
        ImageView back = findViewById(R.id.back_joke);
        if (currentIndex == 0) {
            back.setTint(Color.GRAY);
            back.setEnabled(false);
        } else {
            back.setTint(Color.WHITE);
            back.setEnabled(true);
        }
        ImageView next = findViewById(R.id.next_joke);
        // With a single joke, index 0 is both ends, so both buttons are disabled.
        if (currentIndex == jokes.size() - 1) {
            next.setTint(Color.GRAY);
            next.setEnabled(false);
        } else {
            next.setTint(Color.WHITE);
            next.setEnabled(true);
        }
    }

    public void onNextJokeClick(View v) {
        // Moving on from the last index, or from -1, wraps to 0. With 5 jokes, index 4 goes to 0.
        if (currentIndex >= 0 && currentIndex < jokes.size() - 1) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }
        showJoke(jokes.get(currentIndex).jokeId, false);
        updateNavButtons();
    }

    public void onBackJokeClick(View v) {
        // Going back from 0, or from -1, wraps to the last index, for example 4 when there are 5
        // jokes.
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            currentIndex = jokes.size() - 1;
        }
        showJoke(jokes.get(currentIndex).jokeId, true);
        updateNavButtons();
    }

    public void onShareJokeClick(View v) {
        TextView txtContent = findViewById(R.id.txtContent);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        // The shared text is whatever txtContent holds, which during a transition is still the
        // previous joke.
        sendIntent.putExtra(Intent.EXTRA_TEXT, txtContent.getText());
        startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    public void onFavoriteJokeClick(View v) {
        if (currentIndex >= 0) {
            Joke joke = jokes.get(currentIndex);
            // Any positive value becomes 0 and anything else becomes 1, so the stored flag stays 0
            // or 1.
            joke.isFavorite = joke.isFavorite > 0 ? 0 : 1;
            // Both the list entry and the database are updated.
            new JokeDao(this).setFavorite(joke.jokeId, joke.isFavorite > 0);
            ((ImageView) v).setTint(joke.isFavorite > 0 ? ContextCompat.getColor(this, R.color.carbon_orange_a200) : Color.WHITE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this screen finishes, this clears the shared static list, so it must be set again
        // before the next DetailActivity starts. A screen recreated on a rotation still reads it.
        if (isFinishing()) {
            JokeListFragment.currentJokes = null;
        }
    }
}
