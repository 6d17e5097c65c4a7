/*
 * Drives MainActivity and WordActivity under Robolectric against the app's bundled words, which
 * come in the order nhà, ăn, nhanh, đẹp, nhớ, bàn. Each test begins with a fresh, resumed list
 * screen. open() clicks a row, checks the intent that was recorded and builds the word screen from
 * it. toggleFavorite() flips the favorite there and then resumes the list screen, whose onResume
 * refilters the list. Searches and list switches filter off the main thread, so their results are
 * awaited with waitFor. Favorites pass between the screens through AppData's static fields.
 */
package com.t7.vietdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.t7.vietdictionary.data.AppData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The jobs of the app, through its activities as Robolectric starts them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * start() replaces this controller, so after a restart the helpers act on the new activity.
	 */
	private ActivityController<MainActivity> main;

	@Before
	public void start() {
		// setup() runs create, start and resume, so onCreate has already loaded the favorites and
		// the words.
		main = Robolectric.buildActivity(MainActivity.class).setup();
	}

	// The filter runs on a worker thread and posts its result to the main looper.
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times, 10 ms apart, which is about five seconds, idling the main
		// looper each time so that the posted filter result is applied. On timeout it returns
		// quietly and leaves the next assertion to fail.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private View row(int position) {
		ListView lvWord = main.get().findViewById(R.id.lvWord);
		// A null convertView makes a fresh row from the current adapter, so the result does not
		// depend on which rows the list view has laid out.
		return lvWord.getAdapter().getView(position, null, lvWord);
	}

	private List<String> words() {
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < ((ListView)main.get().findViewById(R.id.lvWord)).getCount(); i++) {
			words.add(((TextView)row(i).findViewById(R.id.tvName)).getText().toString());
		}
		return words;
	}

	private int star(int position) {
		// VISIBLE marks a favorite and GONE marks a plain word.
		return row(position).findViewById(R.id.ivStar).getVisibility();
	}

	private WordActivity open(int position) {
		ListView lvWord = main.get().findViewById(R.id.lvWord);
		// Runs MainActivity's item listener, which sets AppData.curWord and starts WordActivity;
		// Robolectric only records the intent.
		lvWord.performItemClick(null, position, 0);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(WordActivity.class.getName(), intent.getComponent().getClassName());
		// Pausing here lets the later resume go through onResume, as it would on returning from
		// the word screen.
		main.pause();
		return Robolectric.buildActivity(WordActivity.class, intent).setup().get();
	}

	private void toggleFavorite(int position) throws InterruptedException {
		WordActivity word = open(position);
		// The box must start equal to this flag and end opposite to it.
		boolean wasFavorite = AppData.curWord.isFavorite;
		CheckBox cbFavorite = word.findViewById(R.id.cbFavorite);
		assertEquals(wasFavorite, cbFavorite.isChecked());
		cbFavorite.performClick();
		assertEquals(!wasFavorite, cbFavorite.isChecked());
		word.finish();
		main.resume();
	}

	@Test
	public void opensWithEveryWordInFileOrder() {
		assertEquals(Arrays.asList("nhà", "ăn", "nhanh", "đẹp", "nhớ", "bàn"), words());
		// The description is cut at the dot after "house, home" and gets "...".
		assertEquals("house, home...", ((TextView)row(0).findViewById(R.id.tvDescription)).getText().toString());
		assertEquals(View.GONE, star(0));
	}

	@Test
	public void searchLeavesTheWordsStartingWithThePrefix() throws InterruptedException {
		EditText etSearch = main.get().findViewById(R.id.etSearch);
		// Upper-case "NH" still matches nhà, nhanh and nhớ, and the file order is kept.
		etSearch.setText("NH");
		waitFor(() -> words().size() == 3);
		assertEquals(Arrays.asList("nhà", "nhanh", "nhớ"), words());
		etSearch.setText("");
		waitFor(() -> words().size() == 6);
		assertEquals(6, words().size());
	}

	@Test
	public void tappingAWordOpensItsDetails() {
		WordActivity word = open(0);
		assertEquals("nhà", ((TextView)word.findViewById(R.id.tvWord)).getText().toString());
		// The meaning comes first, then each non-empty section after a blank line.
		assertEquals("house, home. dwelling // old use\nfamily, household\n\nnhà cửa, nhà ở\n\nhouse, home"
				+ "\n\ndanh từ\n\nNhà tôi ở Hà Nội.\nCả nhà đi chơi.",
				((TextView)word.findViewById(R.id.tvDetail)).getText().toString());
	}

	@Test
	public void markingAndUnmarkingAFavorite() throws InterruptedException {
		// Row 2 of the full list is nhanh.
		toggleFavorite(2);
		assertEquals(Arrays.asList("nhanh"), AppData.favoriteDatabase.getAllWord());
		assertEquals(View.VISIBLE, star(2));
		toggleFavorite(2);
		assertTrue(AppData.favoriteDatabase.getAllWord().isEmpty());
		assertEquals(View.GONE, star(2));
	}

	@Test
	public void favoritesListShowsOnlyFavoritesSortedByWord() throws InterruptedException {
		toggleFavorite(0);
		// Rows 0 and 5 are nhà and bàn.
		toggleFavorite(5);
		((CheckBox)main.get().findViewById(R.id.cbFavorites)).performClick();
		waitFor(() -> words().size() == 2);
		// bàn comes before nhà here, although nhà comes first in the file.
		assertEquals(Arrays.asList("bàn", "nhà"), words());
		// In the favorites list row 1 is nhà, so this removes it, and the refilter on resume drops
		// it from the list.
		toggleFavorite(1);
		waitFor(() -> words().size() == 1);
		assertEquals(Arrays.asList("bàn"), words());
	}

	@Test
	public void favoritesSurviveARestart() throws InterruptedException {
		toggleFavorite(4);
		// Restarting runs onCreate again, which reloads the favorites and parses the words anew;
		// row 4 is nhớ.
		main.pause().stop().destroy();
		start();
		assertEquals(View.VISIBLE, star(4));
		((CheckBox)main.get().findViewById(R.id.cbFavorites)).performClick();
		waitFor(() -> words().size() == 1);
		assertEquals(Arrays.asList("nhớ"), words());
	}
}
