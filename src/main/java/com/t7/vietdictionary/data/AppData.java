/*
 * Static state shared across screens: the set of favorite words keyed by Tu, the SQLite favorite
 * store and the parsed dictionary. LoadFavoriteDatabase must run before XmlData.GetWordList,
 * because parsing marks favorites from favoriteWordSet. FavoriteAdd and FavoriteRemove need
 * favoriteDatabase and appData already set. They update the set, the stored rows, the favorites
 * list and the word's flag, then re-sort that list by Tu.
 */
package com.t7.vietdictionary.data;

import android.app.Activity;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class AppData {
	public static HashSet<String> favoriteWordSet = new HashSet<String>();
	public static WordItem curWord = null;
	public static FavoriteWordDatabase favoriteDatabase = null;
	public static XmlData appData = null; 
	
	public static void LoadFavoriteDatabase(Activity activity) {
		favoriteDatabase = new FavoriteWordDatabase(activity);
		List<String> list = favoriteDatabase.getAllWord();
		favoriteWordSet.clear();
		for (int i = 0; i < list.size(); i++) favoriteWordSet.add(list.get(i));
	}
	
	public static void FavoriteRemove(WordItem word) {
		favoriteWordSet.remove(word.Tu);
		favoriteDatabase.delWord(word.Tu);
		// WordItem does not override equals, so only the same instance held in listWordFavorite is
		// removed.
		appData.listWordFavorite.remove(word);
		word.isFavorite = false;
		Collections.sort(appData.listWordFavorite, new Comparator<WordItem>() {
			public int compare(WordItem o1, WordItem o2) {
				return o1.Tu.compareTo(o2.Tu);
			}
		});
	}
	
	public static void FavoriteAdd(WordItem word) {
		favoriteWordSet.add(word.Tu);
		favoriteDatabase.addWord(word.Tu);
		appData.listWordFavorite.add(word);
		word.isFavorite = true;
		Collections.sort(appData.listWordFavorite, new Comparator<WordItem>() {
			public int compare(WordItem o1, WordItem o2) {
				return o1.Tu.compareTo(o2.Tu);
			}
		});
	}
}
