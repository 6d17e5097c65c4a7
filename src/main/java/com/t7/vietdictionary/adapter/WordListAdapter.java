/*
 * Feeds dictionary entries to an Android list as rows showing Tu, a shortened first line of
 * Ngu_nghia and a star when isFavorite is set. Data_WordList is the full list given to the
 * constructor and WordList is the list currently shown. The filter scans the full list for words
 * starting with the typed text and swaps the result into WordList, so getCount, getView and
 * getWord all index into the filtered list.
 */
package com.t7.vietdictionary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.t7.vietdictionary.R;
import com.t7.vietdictionary.data.WordItem;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseAdapter implements Filterable {
	/**
	 * Full source list; filtering always scans this one, and it is never reassigned after
	 * construction.
	 */
	private List<WordItem> Data_WordList;
	/**
	 * Visible list; it starts as the same object as Data_WordList and is replaced by each filter
	 * result.
	 */
	private List<WordItem> WordList;
	private Activity activity;
		
	public WordListAdapter(Activity activity, List<WordItem> wordList) {
		this.activity = activity;
		this.WordList = wordList;
		this.Data_WordList = wordList;
	}

	public int getCount() {
		return WordList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {

		// Inflate view
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.word_row_view, null);

		// Set word
		TextView tvName = rowView.findViewById(R.id.tvName);
		tvName.setText(WordList.get(pos).Tu);

		// Set short description: first line, cut at the first "." or "//" after 10 characters
		TextView tvDescription = rowView.findViewById(R.id.tvDescription);
		String shortDescription = "";
		String Description = WordList.get(pos).Ngu_nghia;
		int cut = Description.indexOf("\n");
		if (cut != -1) shortDescription = Description.substring(0, cut);
		else shortDescription = Description;
		// First lines of 10 characters or fewer are kept whole. Longer ones are cut at the earlier
		// of the first "." or "//" found from index 10 on: "abc def ghi jkl. mno // x" is cut at
		// the "." at index 15, giving "abc def ghi jkl...".
		if (shortDescription.length() > 10) {
			cut = shortDescription.indexOf(".", 10);
			int slashCut = shortDescription.indexOf("//", 10);
			if (cut == -1 || (slashCut != -1 && cut > slashCut)) cut = slashCut;
			if (cut != -1) shortDescription = shortDescription.substring(0, cut);
		}
		// The ellipsis is appended whether or not anything was cut.
		shortDescription += "...";
		tvDescription.setText(shortDescription);
		
		ImageView ivStar = rowView.findViewById(R.id.ivStar);
		if (WordList.get(pos).isFavorite) ivStar.setVisibility(View.VISIBLE);
		else ivStar.setVisibility(View.GONE);
		return rowView;
	}

	/**
	 * The index refers to the filtered list, so it matches row positions as they are currently
	 * displayed.
	 */
	public WordItem getWord(int idx) {
		return WordList.get(idx);
	}
	
	public Filter getFilter() {
        return new Filter() {
 
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
            	WordList = (List<WordItem>) results.values;
                notifyDataSetChanged();
            }
 
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<WordItem> filteredWords = new ArrayList<WordItem>();
 
                // A blank constraint matches every word, because every string starts with the
                // empty string.
                String text = constraint.toString().toLowerCase().trim();
                for (int i = 0; i < Data_WordList.size(); i++) {
                	WordItem word = Data_WordList.get(i);
                    if  (word.Tu.toLowerCase().startsWith(text)) {
                        filteredWords.add(word);
                    }
                }
 
                results.count = filteredWords.size();
                results.values = filteredWords;
                return results;
            }
        };
    }

}
