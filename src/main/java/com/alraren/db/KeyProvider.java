/*
 * Builds the content key by appending the three chunks in order, eleven entries in all, for
 * JokeDao's decoding.
 */
package com.alraren.db;

import java.util.ArrayList;

public class KeyProvider {
	public ArrayList<Integer> getKey() {
		ArrayList<Integer> list = (new KeyChunkFirst()).getChunk();
		list.addAll((new KeyChunkSecond()).getChunk());
		list.addAll((new KeyChunkThird()).getChunk());
		return list;
	}
}
