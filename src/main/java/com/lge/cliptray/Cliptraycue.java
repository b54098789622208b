/*
 * Shows a small bottom-anchored popup containing one image button that opens or closes the clip
 * tray through the manager. Clicking the button asks the manager for the tray's visibility, hiding
 * the tray when it is VISIBLE and showing it otherwise. showCliptraycue places the popup with the
 * open icon. changeCliptraycue swaps in the close icon and raises the popup by a fixed pixel
 * offset that depends on orientation.
 */
package com.lge.cliptray;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class Cliptraycue {

    private static final int CLIPTRAY_HEIGHT = 480;
    private static final int CLIPTRAY_HEIGHT_LAND = 360;
    private Context mContext;
    private PopupWindow mCliptrayPopup;
    private ImageView mCueBtn;
	private ICliptrayManager mClipManager;

    public Cliptraycue( Context context, ICliptrayManager clipManager ) {
        mContext = context;
        mClipManager = clipManager;
        // Inflating with a null parent is acceptable here because the popup, not a view hierarchy,
        // supplies the layout size.
        View cueView = LayoutInflater.from(mContext).inflate(com.lge.internal.R.layout.cliptray_cue, null);
        mCueBtn = cueView.findViewById(com.lge.internal.R.id.cliptray_cue_btn);
        mCueBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mClipManager.getVisibility() == View.VISIBLE) {
                    mClipManager.hideCliptray();
                } else {
                    mClipManager.showCliptray();
                }
            }
        });
        mCliptrayPopup = new PopupWindow(cueView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void showCliptraycue( View parent ) {
        mCueBtn.setImageResource(com.lge.internal.R.drawable.cliptray_cue);
        mCliptrayPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void hideCliptraycue() {
        mCliptrayPopup.dismiss();
    }

    public void changeCliptraycue() {
        mCueBtn.setImageResource(com.lge.internal.R.drawable.cliptray_cue_close);
        boolean isLandscape = mCueBtn.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // With bottom gravity the y value lifts the popup by 480 px in portrait or 360 px in
        // landscape, and -1 for width and height keeps the current size.
        mCliptrayPopup.update(0, isLandscape ? CLIPTRAY_HEIGHT_LAND : CLIPTRAY_HEIGHT, -1, -1);
    }

    public boolean isShowing() {
        return mCliptrayPopup.isShowing();
    }
}
