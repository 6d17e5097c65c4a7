package com.t7.vietdictionary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of favorite words. It has a single TEXT column, "id", which holds the word itself;
 * no uniqueness is enforced, so a word can appear more than once.
 */
public class FavoriteWordDatabase extends SQLiteOpenHelper{

	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "VietDic";
 
    // Favorite words table name
    private static final String TABLE_FAVORITE_WORD = "favorite_word";
 
    // Table column name
    private static final String KEY_ID = "id";
 
    public FavoriteWordDatabase(Context context) {
        // Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

	/**
	 * SQLiteOpenHelper calls this only when the database does not exist yet.
	 */
	public void onCreate(SQLiteDatabase db) {
		String CREATE_FAVORITE_WORD_TABLE = "CREATE TABLE " + TABLE_FAVORITE_WORD + "("
                + KEY_ID + " TEXT" + ")";
        db.execSQL(CREATE_FAVORITE_WORD_TABLE);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table, so every saved favorite is lost on a version change.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE_WORD);
		 
	    // Create tables again
	    onCreate(db);
	}
	
	// Adding new word
    public void addWord(String Tu) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_ID, Tu);

        // Inserting Row
        db.insert(TABLE_FAVORITE_WORD, null, values);
        // Each call opens and closes its own connection.
        db.close(); // Closing database connection
    }
 
    // Deleting single word
    public void delWord(String Tu) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The word is bound as a parameter. Every row holding that word is deleted.
        db.delete(TABLE_FAVORITE_WORD, KEY_ID + " = ?", new String[] { Tu });
        db.close();
    }
    
    // Getting all words
    public List<String> getAllWord() {
    	List<String> res = new ArrayList<String>();
    	
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE_WORD;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is the only column, "id".
                res.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
 
        // return word list
        return res;
    }
}
