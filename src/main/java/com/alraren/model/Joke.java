/*
 * Serializable data holder for one joke row, with the favourite and read flags kept as the
 * integers stored in the table.
 */
package com.alraren.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Joke implements Serializable {
	public int jokeId;
	public String title;
	public String content;
	public String category;
	public int isFavorite;
	public int isRead;
}
