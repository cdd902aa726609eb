/*
 * Holds the listener interface handed to JokeAdapter to report which joke was tapped.
 */
package com.alraren.model;

public interface JokeCallbacks {
	public interface JokeClickListener {
		public void onJokeClicked(Joke joke);
	}
}
