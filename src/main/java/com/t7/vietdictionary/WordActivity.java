/*
 * Displays the word that the list screen left in AppData.curWord. It builds one text from its
 * meaning and detail sections, and lets a check box flip the word's favorite state through
 * AppData.
 */
package com.t7.vietdictionary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.t7.vietdictionary.data.AppData;
import com.t7.vietdictionary.data.WordItem;

/**
 * Details of AppData.curWord, with a check box that adds it to or removes it from the favorites.
 */
public class WordActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word);

		final WordItem word = AppData.curWord;
		// Must run before the text is built, because it turns the raw detail into the Noi_dung
		// sections and tidies Ngu_nghia.
		word.getDetailInformation();
		((TextView)findViewById(R.id.tvWord)).setText(word.Tu);
		String detail = word.Ngu_nghia;
		for (int i = 0; i < word.Noi_dung.length; i++) {
			// Empty sections are skipped so that no extra blank gaps appear, and each kept section
			// follows one blank line.
			if (word.Noi_dung[i].length() != 0) detail += "\n\n" + word.Noi_dung[i];
		}
		((TextView)findViewById(R.id.tvDetail)).setText(detail);

		final CheckBox cbFavorite = findViewById(R.id.cbFavorite);
		cbFavorite.setChecked(word.isFavorite);
		cbFavorite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (word.isFavorite) AppData.FavoriteRemove(word);
				else AppData.FavoriteAdd(word);
				// The click has already flipped the box, so setting it from isFavorite afterwards
				// keeps the box matching the word's stored state.
				cbFavorite.setChecked(word.isFavorite);
			}
		});
	}
}
