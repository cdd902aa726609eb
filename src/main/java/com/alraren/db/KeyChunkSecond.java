/*
 * Supplies the middle four entries of the key that KeyProvider assembles.
 */
package com.alraren.db;

import java.util.ArrayList;

public class KeyChunkSecond {
	public ArrayList<Integer> getChunk() {
		ArrayList<Integer> list = new ArrayList<Integer>(4);
		list.add(0);
		list.add(0);
		list.add(0);
		list.add(0);
		return list;
	}
}
