/*
 * Shows one page of a tabbed joke list for the category named in the hosting activity's intent.
 * Each page records its generated view id in a static array indexed by page, so other code can
 * find the page's view through getViewId. bindJokeList fills that RecyclerView from JokeDao and
 * keeps the full list as the view's tag. applyFilter rebuilds the adapter from that tag, and both
 * click handlers put the shown list into the static currentJokes before starting DetailActivity
 * with the joke's id.
 */
package com.alraren.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carbon.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.alraren.adapter.JokeAdapter;
import com.alraren.db.JokeDao;
import com.alraren.db.NetworkUtils;
import com.alraren.funnyjoke.DetailActivity;
import com.alraren.funnyjoke.R;
import com.alraren.model.Joke;
import com.alraren.model.JokeCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JokeListFragment extends Fragment {
	/**
	 * Created with one slot per category on first use and shared by every fragment instance.
	 */
	private static int[] pageViewIds;
	public static List<Joke> currentJokes;
	public static List<String> categories = Arrays.asList("Animal", "Anti Humor",
			"Artist", "Bad", "Bar", "Best Puns", "Black Humor", "Blonde",
			"Camping", "Celebrity", "Clean", "Comebacks", "Computer",
			"Cross The Road", "Cute Jokes", "Chemistry", "Christmas",
			"Chuck Norris", "Dirty", "Doctor", "Drunks", "Elderly", "Family",
			"Fart", "Food", "Fun Facts", "Funny", "Geek", "Holiday", "Kids",
			"Knock Knock", "Lawyer", "Legal", "Little Johnny", "Long Stories",
			"Men-Women", "Military", "Mixed", "Oafish", "One Liners", "Party",
			"Pirate", "Police", "Politics", "Pranks", "Quotes", "Racial",
			"Redneck", "Relationships", "Religious", "Riddles Answers",
			"Sayings", "Secretary", "Shower Thoughts", "Thanksgiving",
			"Yo Momma");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (pageViewIds == null)
			pageViewIds = new int[categories.size()];

		int pageIndex = FragmentPagerItem.getPosition(getArguments());

		View rootView = inflater.inflate(R.layout.list_joke_layout, container,
				false);
		// A fresh id is generated each time the view is created, replacing the one stored for this
		// page.
		int viewId = NetworkUtils.generateViewId();
		pageViewIds[pageIndex] = viewId;
		rootView.setId(viewId);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindJokeList(FragmentPagerItem.getPosition(getArguments()), view);
	}

	public static void bindJokeList(int pageIndex, View view) {
		String category = ((Activity) view.getContext()).getIntent()
				.getStringExtra("Category");
		JokeDao dao = new JokeDao(view.getContext());
		// Page 0 shows unread jokes in random order, page 1 read jokes, and any higher index the
		// favourites for the category.
		final List<Joke> jokes = (pageIndex < 2) ? dao.getJokesByCategory(
				category, (pageIndex == 1)) : dao.getFavoriteJokes(category);

		// The unfiltered list stays on the view so that applyFilter always starts from the full
		// set rather than from an earlier filtered result.
		view.setTag(jokes);

		RecyclerView jokeList = (RecyclerView) view;
		jokeList.setLayoutManager(new LinearLayoutManager(view.getContext()));
		jokeList.setHasFixedSize(true);

		jokeList.setAdapter(new JokeAdapter(jokes,
				new JokeCallbacks.JokeClickListener() {
					@Override
					public void onJokeClicked(Joke j) {
						Intent intent = new Intent(view.getContext(),
								DetailActivity.class);
						intent.putExtra("ID", j.jokeId);
						// The static field holds whichever list was on screen at the moment of the
						// tap.
						currentJokes = jokes;
						view.getContext().startActivity(intent);
					}
				}));
	}

	public static int getViewId(int pageIndex) {
		return pageViewIds[pageIndex];
	}

	public static void applyFilter(View view, String s) {
		// Does nothing until bindJokeList has tagged the view with its list.
		if (view == null || view.getTag() == null)
			return;

		// A null query or one shorter than two characters restores the full list: "a" shows every
		// joke, while "ab" keeps titles containing ab.
		final List<Joke> jokes = (s == null || s.length() < 2) ? (List<Joke>) view
				.getTag() : filterJokes((List<Joke>) view.getTag(), s);
		((RecyclerView) view).setAdapter(new JokeAdapter(jokes, new JokeCallbacks.JokeClickListener() {
			@Override
			public void onJokeClicked(Joke j) {
				Intent intent = new Intent(view.getContext(), DetailActivity.class);
				intent.putExtra("ID", j.jokeId);
				currentJokes = jokes;
				view.getContext().startActivity(intent);
			}
		}));
	}

	/**
	 * Matches the query anywhere in the title, ignoring case, and keeps the list's order.
	 */
	private static List<Joke> filterJokes(List<Joke> jokes, String s) {
		List<Joke> list = new ArrayList<Joke>();
		for (Joke j : jokes) {
			if (j.title.toLowerCase().contains(s.toLowerCase()))
				list.add(j);
		}
		return list;
	}
}
