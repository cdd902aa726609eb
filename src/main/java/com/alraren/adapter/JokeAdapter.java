/*
 * Turns a list of jokes into RecyclerView rows. Each row is the single TextView inflated from
 * joke_item and shows the joke's title. A tap on a row hands that row's joke to the listener.
 */
package com.alraren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraren.funnyjoke.R;
import com.alraren.model.Joke;
import com.alraren.model.JokeCallbacks;

import java.util.List;

/**
 * Shows each entry's title; the list is not copied, so callers may change it and notify.
 */
public class JokeAdapter extends RecyclerView.Adapter<JokeAdapter.ViewHolder> {
	private final List<Joke> jokes;
	private final JokeCallbacks.JokeClickListener listener;

	public JokeAdapter(List<Joke> jokes, JokeCallbacks.JokeClickListener listener) {
		this.jokes = jokes;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The cast requires joke_item's root to be a TextView, and the holder keeps that view as
		// both the row and its title.
		return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.joke_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Joke joke = jokes.get(position);
		holder.title.setText(joke.title);
		// The click listener is replaced on every bind, so a recycled row reports the joke it now
		// shows.
		holder.title.setOnClickListener(v -> listener.onJokeClicked(joke));
	}

	@Override
	public int getItemCount() {
		return jokes.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView title;

		ViewHolder(TextView title) {
			super(title);
			this.title = title;
		}
	}
}
