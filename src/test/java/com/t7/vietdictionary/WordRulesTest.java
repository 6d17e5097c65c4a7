/*
 * Checks three rules directly, without the list screen. It checks how getDetailInformation splits
 * raw detail text into trimmed sections and how the list adapter shortens a meaning to one line.
 * It also checks that a write failure while XmlData fills its data file makes GetWordList throw
 * and leaves no file behind.
 */
package com.t7.vietdictionary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.t7.vietdictionary.adapter.WordListAdapter;
import com.t7.vietdictionary.data.WordItem;
import com.t7.vietdictionary.data.XmlData;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the word list and the word screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class WordRulesTest {

	@Test
	public void detailMarkersSelectTheSections() {
		WordItem word = new WordItem();
		word.Ngu_nghia = "  one  \n two";
		// Text before the first marker is dropped, and a line without a marker continues the
		// current section. Not every marker opens a section either: "??>" extends the one begun by
		// "## >", and each line is trimmed.
		word.Chinh_ta = "before any marker\n+\\\\> a\n  a2\n//+>b\n## > c\n??> c2\n||=>d";
		word.getDetailInformation();
		// Each line of the meaning is trimmed.
		assertEquals("one\ntwo", word.Ngu_nghia);
		assertArrayEquals(new String[] { "a\na2", "b", "c\nc2", "d" }, word.Noi_dung);
	}

	@Test
	public void shortDescriptionIsTheFirstLineCutAtTheEarlierDotOrSlashes() {
		// The cut falls at "//" or at a dot, whichever comes first, but a dot near the start is
		// passed over. In case 3 the cut lands on the dot at index 11, and in case 4 the dot at
		// index 4 is kept, so "..." follows the whole first line. A cut before "//" keeps its
		// trailing space.
		String[][] cases = {
				{ "house, home. dwelling // old", "house, home..." },
				{ "to remember // to miss. x", "to remember ..." },
				{ "a.b.c.d.e.f.g", "a.b.c.d.e.f..." },
				{ "a, b. c d\nsecond. line", "a, b. c d..." },
		};
		List<WordItem> words = new ArrayList<WordItem>();
		for (String[] c : cases) {
			WordItem word = new WordItem();
			word.Ngu_nghia = c[0];
			words.add(word);
		}
		WordListAdapter adapter = new WordListAdapter(Robolectric.buildActivity(Activity.class).get(), words);
		for (int i = 0; i < cases.length; i++) {
			TextView tvDescription = adapter.getView(i, null, null).findViewById(R.id.tvDescription);
			assertEquals(cases[i][1], tvDescription.getText().toString());
		}
	}

	@Test
	public void aFailedFirstCopyFailsTheLoadAndLeavesNoDataFile() throws Exception {
		// Storage that fills up after the first block.
		Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
				return new FileOutputStream(getFileStreamPath(name)) {
					public void write(byte[] b, int off, int len) throws IOException {
						super.write(b, off, len);
						throw new IOException("No space left on device");
					}
				};
			}
		};
		XmlData data = new XmlData(context);
		try {
			data.GetWordList();
			// Reached only if no exception is thrown; an exception of another type escapes and
			// errors the test.
			fail();
		} catch (IOException e) {
		}
		// Even though one block was written, the file must be gone after the failure.
		assertFalse(context.getFileStreamPath(data.FILE_NAME).exists());
	}
}
