/*
 * Supplies the last three entries of the key that KeyProvider assembles.
 */
package com.alraren.db;

import java.util.ArrayList;

public class KeyChunkThird {
	public ArrayList<Integer> getChunk() {
		ArrayList<Integer> list = new ArrayList<Integer>(3);
		list.add(0);
		list.add(0);
		list.add(0);
		return list;
	}
}
