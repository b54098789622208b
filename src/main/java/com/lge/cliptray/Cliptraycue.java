package com.lge.cliptray;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Shows the cue in a PopupWindow. hideCliptraycue and isShowing both use mCliptrayPopup directly,
 * so it must be set before either is called.
 */
public class Cliptraycue {

    /**
     * Tray heights for portrait and landscape.
     */
    private static final int CLIPTRAY_HEIGHT = 480;
    private static final int CLIPTRAY_HEIGHT_LAND = 360;
    @SuppressWarnings("unused")
    private Context mContext;
    private PopupWindow mCliptrayPopup;
    private ImageView mCueBtn;
    @SuppressWarnings("unused")
	private ICliptrayManager mClipManager;

    public Cliptraycue( Context context, ICliptrayManager clipManager ) {
        throw new Error("Unresolved compilation problems: \n\tcom.lge.internal cannot be resolved to a variable\n\tcom.lge.internal cannot be resolved to a variable\n\tcom.lge.internal cannot be resolved to a variable\n\tcom.lge.internal cannot be resolved to a variable\n\tcom.lge.internal cannot be resolved to a variable\n\tcom.lge.internal cannot be resolved to a variable\n");
    }

    public void showCliptraycue( View parent ) {
        throw new Error("Unresolved compilation problem: \n\tcom.lge.internal cannot be resolved to a variable\n");
    }

    public void hideCliptraycue() {
        mCliptrayPopup.dismiss();
    }

    public void changeCliptraycue() {
        throw new Error("Unresolved compilation problem: \n\tcom.lge.internal cannot be resolved to a variable\n");
    }

    public boolean isShowing() {
        return mCliptrayPopup.isShowing();
    }
}
