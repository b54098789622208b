/*
 * Keeps clipboard clips in one SQLite table with one row per clip item, and turns those rows back
 * into ClipData objects. Each row records which clip it belongs to (global position), its index
 * inside that clip (local position), the clip's item count, a type of "text" or "img", and the
 * text or URI string. open() must run before any other method, because mDB stays null until then.
 * getClipdata merges every row into a single ClipData, while getClipdataList rebuilds one ClipData
 * per clip. deleteGlobalPosition removes one clip and then renumbers the positions above it.
 */
package com.lge.cliptray;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;

public class ClipDBOpenHelper {
    
    private static final String DATABASE_NAME = "clipdata.db";
    /**
     * Raising this number makes onUpgrade run on existing databases, which drops the table and
     * every stored clip.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Null until open() succeeds, so every query or update method needs open() called first.
     */
    public SQLiteDatabase mDB = null;
    private Context mContext = null;
    private DatabaseHelper mDBHelper;
    
    private class DatabaseHelper extends SQLiteOpenHelper{

        public DatabaseHelper(Context context, String name,
                SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
        
        public void onCreate(SQLiteDatabase db){
            db.execSQL(CreateDB._CREATE);
        }

        public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion){
            // Stored rows are discarded rather than migrated, and the table is then rebuilt from
            // the CreateDB schema.
            db.execSQL("DROP TABLE IF EXISTS "+CreateDB._TABLENAME);
            onCreate(db);
        }
    }
    
    public ClipDBOpenHelper(Context context){
        this.mContext = context;
    }
    
    public ClipDBOpenHelper open() throws SQLException{
        mDBHelper = new DatabaseHelper(mContext, DATABASE_NAME, null , DATABASE_VERSION);
        // Creates the file and runs onCreate on first use, and throws SQLException if the database
        // cannot be opened.
        mDB = mDBHelper.getWritableDatabase();
        
        return this;
    }
    
    public synchronized void close(){
        if(mDB != null){
            mDB.close();
        }
    }
    
    /**
     * Adds one item of one clip, and the caller supplies all three position values; a clip of n
     * items needs n calls with localpos 0 to n-1 and itemnum n, or getClipdataList never closes
     * that clip.
     */
    public boolean insert(int globalpos, int localpos, int itemnum, String datatype, String data){
        ContentValues cv = new ContentValues();
        cv.put(CreateDB.GLOBAL_POS, globalpos);
        cv.put(CreateDB.LOCAL_POS, localpos);
        cv.put(CreateDB.ITEM_NUM, itemnum);
        cv.put(CreateDB.DATA_TYPE, datatype);
        cv.put(CreateDB.DATA, data);
        long id = mDB.insert(CreateDB._TABLENAME, null, cv);
        // SQLiteDatabase.insert returns -1 on failure, and autoincrement ids start at 1, so any
        // positive id means success.
        return id > 0;
    }
    
    public void deleteGlobalPosition(int delete_pos){
        mDB.delete(CreateDB._TABLENAME, CreateDB.GLOBAL_POS+"="+delete_pos, null);
        // Reads the global position of every remaining row at or above the deleted position, with
        // one cursor row per table row.
        Cursor cursor = mDB.query(CreateDB._TABLENAME, new String[] {CreateDB.GLOBAL_POS},
                CreateDB.GLOBAL_POS + ">=?", new String[] {Integer.toString(delete_pos)}, null, null, null);

        int val = 0;

        // shift every following entry down by one position
        if (cursor.moveToFirst()) {
            do {
                val = cursor.getInt(cursor.getColumnIndexOrThrow(CreateDB.GLOBAL_POS));
                // update matches on the position value, so each call moves every row holding val,
                // not just the current cursor row.
                update(val, val - 1);

            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
    
    /**
     * Renumbers all rows whose global position equals prev_position; nothing changes when no row
     * matches.
     */
    public void update(int prev_position, int new_position)
    {
        ContentValues cv = new ContentValues();
        cv.put(CreateDB.GLOBAL_POS, new_position);
        mDB.update(CreateDB._TABLENAME, cv, CreateDB.GLOBAL_POS + "=?",
                new String[] {Integer.toString(prev_position)});
    }
    
    public ClipData getClipdata() throws SQLException{
        ClipData clip = null;
        // The distinct query ordered by global position DESC and local position ASC puts the
        // highest-numbered clip first, with each clip's items in their stored order.
        Cursor mCursor = mDB.query(true, CreateDB._TABLENAME, new String[]{
                CreateDB.GLOBAL_POS, CreateDB.LOCAL_POS,
                CreateDB.DATA_TYPE, CreateDB.DATA}, null, null, null, null,
                CreateDB.GLOBAL_POS+" DESC, "+CreateDB.LOCAL_POS+" ASC", null);

        if(mCursor == null){
            return clip;
        }
        
        if(mCursor.moveToFirst()){
            
            do{
	            String type = mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA_TYPE));
	            // The first row's type decides the kind of ClipData: "text" gives a plain-text
	            // clip labelled "text", and "img" gives a URI clip whose MIME types the content
	            // resolver supplies. Rows of any other type are skipped, and the result stays null
	            // for an empty table.
	            if(type.equals("text")){
	                if(clip == null){
		                clip = ClipData.newPlainText(type, mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA)));
	                }else{
	                	// Later rows are appended as extra items regardless of which clip they
	                	// came from. For example, clip 1 with two items and clip 0 with one item
	                	// give a single three-item ClipData in the order 1/0, 1/1, 0/0.
	                	clip.addItem(new ClipData.Item(mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA))));
	                }
	            } else if(type.equals("img")){
	            	if(clip == null){
	            		clip = ClipData.newUri(mContext.getContentResolver(), type, Uri.parse(mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA))));
	            	}else{
	                	clip.addItem(new ClipData.Item(Uri.parse(mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA)))));
	                }
	            }
            }while(mCursor.moveToNext());

        }
        
        if(mCursor != null && !mCursor.isClosed()){
            mCursor.close();
        }
        
        return clip;
    }
    
    public boolean hasClipData(){
        // Counts distinct global positions, and any count above zero means at least one clip is
        // stored.
        Cursor mCursor = mDB.query(true, CreateDB._TABLENAME, new String[]{
                CreateDB.GLOBAL_POS}, null, null, null, null, null, null);

        if(mCursor == null){
            return false;
        }
        boolean hasData = mCursor.getCount() > 0;
        mCursor.close();
        return hasData;
    }
    
    public ArrayList<ClipData> getClipdataList() throws SQLException{
        ArrayList<ClipData> clipList = new ArrayList<ClipData>();
        ClipData clip = null;
        // Ascending order by global and then local position keeps each clip's items next to each
        // other, starting at local position 0. Because the query is distinct, two rows with
        // identical values collapse into one.
        Cursor mCursor = mDB.query(true, CreateDB._TABLENAME, new String[]{CreateDB.GLOBAL_POS, CreateDB.LOCAL_POS, CreateDB.ITEM_NUM
        		, CreateDB.DATA_TYPE, CreateDB.DATA}, null, null, null, null, CreateDB.GLOBAL_POS + " , "
        		+ CreateDB.LOCAL_POS, null);
        
        if(mCursor == null){
            return null;
        }
        
        if(mCursor.moveToFirst()){
            do{
            	int itemNum = mCursor.getInt(mCursor.getColumnIndexOrThrow(CreateDB.ITEM_NUM));
            	int localPos = mCursor.getInt(mCursor.getColumnIndexOrThrow(CreateDB.LOCAL_POS));
	            String type = mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA_TYPE));
	            if(type.equals("text")){
	                if(clip == null){
		                clip = ClipData.newPlainText(type, mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA)));
	                }else{
	                	clip.addItem(new ClipData.Item(mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA))));
	                }
	            } else if(type.equals("img")){
	            	if(clip == null){
	            		clip = ClipData.newUri(mContext.getContentResolver(), type, Uri.parse(mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA))));
	            	}else{
	                	clip.addItem(new ClipData.Item(Uri.parse(mCursor.getString(mCursor.getColumnIndexOrThrow(CreateDB.DATA)))));
	                }
	            }
	            
	            // last item of this clip reached
	            if(localPos == itemNum-1){
	            	// A clip is complete on the row whose local position is itemNum-1. For
	            	// example, itemNum 3 closes the clip at local position 2 and the next row
	            	// starts a new ClipData. If that row is absent, the items carry over into the
	            	// next clip.
	            	clipList.add(clip);
	            	clip = null;
	            }
            }while(mCursor.moveToNext());
        }
        
        if(mCursor != null && !mCursor.isClosed()){
            mCursor.close();
        }
        return clipList;
    }
    

    public boolean deleteAll(){
        // Returns false when the table was already empty, because no rows were deleted.
        int doneDelete = mDB.delete(CreateDB._TABLENAME, null, null);
        return doneDelete > 0;
    }
    
    public static final class CreateDB implements BaseColumns{
        public static final String GLOBAL_POS = "global_position";
        public static final String LOCAL_POS = "local_position";
        public static final String ITEM_NUM = "data_num";
        public static final String DATA_TYPE = "data_type";
        public static final String DATA = "data";
        public static final String _TABLENAME = "clipdb";
        /**
         * The _id column satisfies BaseColumns, and the other columns must all be non-null, so
         * insert fails when datatype or data is null.
         */
        public static final String _CREATE = "create table " + _TABLENAME +"(_id integer primary key autoincrement, " 
                + GLOBAL_POS + " integer not null ,"
                + LOCAL_POS + " integer not null ,"
                + ITEM_NUM + " integer not null ,"
                + DATA_TYPE + " text not null ,"
                + DATA + " text not null );";
    }
}
