package com.t7.vietdictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.t7.vietdictionary.adapter.WordListAdapter;
import com.t7.vietdictionary.data.AppData;
import com.t7.vietdictionary.data.XmlData;

/**
 * Launcher: the word list with its search, switched to the favorites by a check box.
 */
public class MainActivity extends Activity {
	private WordListAdapter wordAdapter;
	private WordListAdapter favoriteAdapter;
	private WordListAdapter adapter;
	private EditText etSearch;
	private ListView lvWord;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Favorites first: XmlData marks them while parsing.
		AppData.LoadFavoriteDatabase(this);
		AppData.appData = new XmlData(this);
		try {
			AppData.appData.GetWordList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		wordAdapter = new WordListAdapter(this, AppData.appData.listWord);
		favoriteAdapter = new WordListAdapter(this, AppData.appData.listWordFavorite);
		adapter = wordAdapter;

		etSearch = findViewById(R.id.etSearch);
		lvWord = findViewById(R.id.lvWord);
		lvWord.setAdapter(adapter);

		etSearch.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				adapter.getFilter().filter(s);
			}
		});

		lvWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppData.curWord = adapter.getWord(position);
				startActivity(new Intent(MainActivity.this, WordActivity.class));
			}
		});

		((CheckBox)findViewById(R.id.cbFavorites)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				adapter = isChecked ? favoriteAdapter : wordAdapter;
				lvWord.setAdapter(adapter);
				adapter.getFilter().filter(etSearch.getText());
			}
		});
	}

	protected void onResume() {
		super.onResume();
		// The word screen may have changed a star or the favorite list: filtering again rebuilds
		// the shown list from the full one and notifies the list view.
		adapter.getFilter().filter(etSearch.getText());
	}
}
