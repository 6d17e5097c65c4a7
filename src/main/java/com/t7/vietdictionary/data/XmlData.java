/*
 * Loads the dictionary from the app-private file data.db, which on first use is copied from a raw
 * resource. It then parses the file as XML into listWord and listWordFavorite. Each Item element
 * becomes a WordItem filled from its Tu, NguNghia and ChinhTa children. At the Item end tag, the
 * word is added to listWord, and also to the favorites when its Tu is in AppData.favoriteWordSet,
 * so favorites must be loaded first. Each GetWordList call replaces both lists.
 */
package com.t7.vietdictionary.data;

import android.content.Context;

import com.t7.vietdictionary.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlData {
    public List<WordItem> listWord;
    public List<WordItem> listWordFavorite;
    final public String FILE_NAME = "data.db";
    Context context;


    public XmlData(Context ctx) {
        context = ctx;
    }

    public void GetWordList() throws XmlPullParserException, IOException {
        listWord = new ArrayList<WordItem>();
        listWordFavorite = new ArrayList<WordItem>();
        InputStream fin = null;

        // A missing file triggers the copy and one reopen; if that reopen fails, the exception
        // propagates to the caller.
        try {
            fin = context.openFileInput(FILE_NAME);
        } catch (FileNotFoundException e) {
            CreateDatabase();
            fin = context.openFileInput(FILE_NAME);
        }

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespaces on, getName returns the local tag name compared below.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        try {
            // A null encoding lets the parser detect it from the document.
            xpp.setInput(fin, null);
            WordItem item = null;
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    String tagName = xpp.getName();
                    if (tagName.equals("Item")) {
                        item = new WordItem();
                    } else if (tagName.equals("Tu")) {
                        // Steps to the event right after the start tag and reads its text as the
                        // field value.
                        eventType = xpp.next();
                        item.Tu = xpp.getText().trim();
                    } else if (tagName.equals("NguNghia")) {
                        eventType = xpp.next();
                        item.Ngu_nghia = xpp.getText().trim();
                    } else if (tagName.equals("ChinhTa")) {
                        eventType = xpp.next();
                        item.Chinh_ta = xpp.getText().trim();
                    }
                } else if(eventType == XmlPullParser.END_TAG) {
                    // The word is committed only here, after all its child fields have been read.
                    if (xpp.getName().equals("Item")) {
                        if (AppData.favoriteWordSet.contains(item.Tu)) {
                            item.isFavorite = true;
                            listWordFavorite.add(item);
                        }
                        listWord.add(item);

                    }
                }
                eventType = xpp.next();
            }
        } finally {
            fin.close();
        }
    }

    /**
     * Copies the raw resource into data.db in 1024-byte chunks, overwriting any existing file.
     */
    public void CreateDatabase() throws IOException {
        InputStream fin = null;
        FileOutputStream fout = null;
        try {
            fin = context.getResources().openRawResource(R.raw.data);
            fout = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            byte[] b = new byte[1024];
            int count = fin.read(b);
            while (count != -1) {
                fout.write(b, 0, count);
                count = fin.read(b);
            }
            fin.close();
            fout.close();
        } catch (IOException e) {
            // A partial copy would later be parsed as the whole dictionary.
            context.deleteFile(FILE_NAME);
            throw e;
        } finally {
            if (fin != null) fin.close();
            if (fout != null) fout.close();
        }
    }

}
