/*
 * Drives the cue through the popup it shows, tapping its button and reading the popup window's
 * layout y to see how far it is lifted. setUp hides the tray first, because makeDefault hands out
 * one cached manager whose state could carry over from an earlier test.
 */
package com.lge.cliptray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CliptraycueTest {

    private View mContent;
    private ICliptrayManager mClipManager;
    private Cliptraycue mCue;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mContent = new FrameLayout(activity);
        activity.setContentView(mContent);
        mClipManager = CliptrayManagerFactory.makeDefault(activity);
        mClipManager.hideCliptray();
        mCue = new Cliptraycue(activity, mClipManager);
        mCue.showCliptraycue(mContent);
    }

    private PopupWindow popup() {
        // The most recent popup shown in the application is the cue's.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** How far the popup stands above the bottom of the screen. */
    private int lift() {
        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) popup().getContentView().getRootView().getLayoutParams();
        return params.y;
    }

    private void tap() {
        // The click goes to the button found by its id inside the popup, not to the popup's root
        // view.
        popup().getContentView().findViewById(com.lge.internal.R.id.cliptray_cue_btn).performClick();
    }

    @Test
    public void tapsOpenAndCloseTheTrayAndChangeLiftsTheCue() {
        assertTrue(mCue.isShowing());
        assertEquals(0, lift());

        tap();
        assertEquals(View.VISIBLE, mClipManager.getVisibility());

        mCue.changeCliptraycue();
        assertEquals(480, lift());
        tap();
        assertEquals(View.GONE, mClipManager.getVisibility());

        mCue.hideCliptraycue();
        assertFalse(mCue.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void changeInLandscapeLiftsTheCueByTheLandscapeHeight() {
        mCue.changeCliptraycue();
        assertEquals(360, lift());
    }
}
