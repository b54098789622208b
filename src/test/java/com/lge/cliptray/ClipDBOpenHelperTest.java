/*
 * Exercises the helper against Robolectric's SQLite: each test gets a freshly opened helper from
 * setUp and closes it in tearDown, and positions() reads the table through the package-visible mDB
 * field, so tests can check the stored position column directly instead of only what the helper's
 * readers return.
 */
package com.lge.cliptray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.database.Cursor;

import com.lge.cliptray.ClipDBOpenHelper.CreateDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClipDBOpenHelperTest {

    private ClipDBOpenHelper mClipDB;

    @Before
    public void setUp() {
        mClipDB = new ClipDBOpenHelper(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void tearDown() {
        mClipDB.close();
    }

    /** Each stored row as "position=data", in position order. */
    private String positions() {
        StringBuilder rows = new StringBuilder();
        // Sorting by GLOBAL_POS and then _ID lists the rows of one clip in the order they were
        // inserted.
        Cursor cursor = mClipDB.mDB.query(CreateDB._TABLENAME, new String[] {CreateDB.GLOBAL_POS, CreateDB.DATA},
                null, null, null, null, CreateDB.GLOBAL_POS + ", " + CreateDB._ID);
        while (cursor.moveToNext()) {
            rows.append(cursor.getInt(0)).append('=').append(cursor.getString(1)).append(' ');
        }
        cursor.close();
        // The trim drops the trailing space, and an empty table gives an empty string.
        return rows.toString().trim();
    }

    @Test
    public void clipsAreReadBackPerClipAndMerged() {
        // The rows go in out of order, yet reads come back by position and item index; the "html"
        // row is not read back, so clip 1 has three rows but only two items.
        assertTrue(mClipDB.insert(1, 1, 3, "img", "content://media/1"));
        assertTrue(mClipDB.insert(1, 2, 3, "html", "<b>skipped</b>"));
        assertTrue(mClipDB.insert(1, 0, 3, "text", "second"));
        assertTrue(mClipDB.insert(0, 0, 1, "text", "first"));
        assertTrue(mClipDB.hasClipData());

        ArrayList<ClipData> clips = mClipDB.getClipdataList();
        assertEquals(2, clips.size());
        assertEquals(1, clips.get(0).getItemCount());
        assertEquals("first", clips.get(0).getItemAt(0).getText());
        assertEquals(2, clips.get(1).getItemCount());
        assertEquals("second", clips.get(1).getItemAt(0).getText());
        assertEquals("content://media/1", clips.get(1).getItemAt(1).getUri().toString());

        // The merge lists clips from the highest position down, with items in index order:
        // "second", the media URI, then "first".
        ClipData merged = mClipDB.getClipdata();
        assertEquals(3, merged.getItemCount());
        assertEquals("second", merged.getItemAt(0).getText());
        assertEquals("content://media/1", merged.getItemAt(1).getUri().toString());
        assertEquals("first", merged.getItemAt(2).getText());
    }

    @Test
    public void deleteGlobalPositionMovesLaterClipsDownAndUpdateMovesAClip() {
        mClipDB.insert(0, 0, 1, "text", "a");
        mClipDB.insert(1, 0, 1, "text", "b");
        mClipDB.insert(2, 0, 2, "text", "c");
        mClipDB.insert(2, 1, 2, "text", "d");
        mClipDB.insert(3, 0, 1, "text", "e");

        // Deleting position 1 removes "b" and moves every later clip down by one: c and d go from
        // 2 to 1, and e goes from 3 to 2.
        mClipDB.deleteGlobalPosition(1);
        assertEquals("0=a 1=c 1=d 2=e", positions());

        // update(0, 3) moves only the clip at 0; the others keep their positions, so the result is
        // 1, 1, 2, 3.
        mClipDB.update(0, 3);
        assertEquals("1=c 1=d 2=e 3=a", positions());
    }

    @Test
    public void emptyTableHasNoClips() {
        assertFalse(mClipDB.hasClipData());
        assertNull(mClipDB.getClipdata());
        assertTrue(mClipDB.getClipdataList().isEmpty());
        // deleteAll returns false when it removed nothing.
        assertFalse(mClipDB.deleteAll());
    }
}
