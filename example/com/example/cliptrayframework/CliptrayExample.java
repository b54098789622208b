/*
 * An app's use of the library, run under Robolectric by: mvn -B test -Dtest=CliptrayExample
 * Robolectric plays the device; the tap on the cue is its click on the popup's view.
 */
package com.example.cliptrayframework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.view.View;
import android.widget.FrameLayout;

import com.lge.cliptray.ClipDBOpenHelper;
import com.lge.cliptray.CliptrayManagerFactory;
import com.lge.cliptray.Cliptraycue;
import com.lge.cliptray.ICliptrayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CliptrayExample {

    private Activity mActivity;
    private ICliptrayManager mClipManager;

    @Test
    public void run() {
        // setup() takes the activity through its lifecycle up to resumed and visible before any
        // view is attached.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new FrameLayout(mActivity);
        // The content view is set before the cue is shown, so the view it is anchored to already
        // belongs to the activity's window.
        mActivity.setContentView(content);
        // When the system-service manager class cannot be loaded, makeDefault returns null (see
        // the factory test); the printed class name shows which implementation it found.
        mClipManager = CliptrayManagerFactory.makeDefault(mActivity);
        System.out.println("Cliptray manager: " + mClipManager.getClass().getName());

        Cliptraycue cue = new Cliptraycue(mActivity, mClipManager);
        cue.showCliptraycue(content);
        System.out.println("Cue showing: " + cue.isShowing());
        // The first tap, on the open form of the cue, makes the tray visible; CliptraycueTest
        // checks the same sequence.
        tapCue();
        cue.changeCliptraycue();
        System.out.println("Cue changed to its close form");
        // After changeCliptraycue, a tap hides the tray, so this line prints "gone".
        tapCue();
        cue.hideCliptraycue();
        System.out.println("Cue showing after hide: " + cue.isShowing());

        // open() returns the helper itself, which allows the chained call.
        ClipDBOpenHelper clipDB = new ClipDBOpenHelper(mActivity).open();
        // In every call shown, the arguments are the clip position, the item index, the clip's row
        // count, the type and the data.
        clipDB.insert(0, 0, 1, "text", "Hello cliptray");
        clipDB.insert(1, 0, 2, "text", "A photo");
        // An "img" row is read back as a URI item; the other rows are read back as text.
        clipDB.insert(1, 1, 2, "img", "content://media/external/images/media/1");
        printClips(clipDB);
        // The merge lists higher positions first, so it prints "A photo", the image URI, and then
        // "Hello cliptray".
        System.out.println("Merged clip: " + items(clipDB.getClipdata()));
        // Deleting position 0 moves the photo clip down to position 0.
        clipDB.deleteGlobalPosition(0);
        System.out.println("After deleting clip 0:");
        printClips(clipDB);
        // This prints true because rows remain; on an empty table deleteAll returns false.
        System.out.println("Deleted all: " + clipDB.deleteAll());
        clipDB.close();
    }

    private void tapCue() {
        // The latest popup window in the application is the cue's, so clicking its content view
        // acts as a tap on the cue.
        shadowOf(mActivity.getApplication()).getLatestPopupWindow().getContentView().performClick();
        System.out.println("Tapped the cue, tray is "
                + (mClipManager.getVisibility() == View.VISIBLE ? "visible" : "gone"));
    }

    private static void printClips(ClipDBOpenHelper clipDB) {
        // The counter matches the list order, which follows the stored positions.
        int position = 0;
        for (ClipData clip : clipDB.getClipdataList()) {
            System.out.println("Clip " + position++ + ": " + items(clip));
        }
    }

    private static String items(ClipData clip) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            // Items with a URI print as img; other items print their text in quotes.
            items.append(i > 0 ? ", " : "").append(item.getUri() != null
                    ? "img " + item.getUri() : "text \"" + item.getText() + "\"");
        }
        return items.toString();
    }
}
