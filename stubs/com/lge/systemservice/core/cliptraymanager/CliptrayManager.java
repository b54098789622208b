/*
 * Stand-in for the cliptray manager of the system service jar, which only the device holds.
 * CliptrayManagerFactory loads it by name; it keeps the tray's and the cue's shown state and the
 * paste listener, and nothing more. It is on the test class path only.
 */
package com.lge.systemservice.core.cliptraymanager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lge.cliptray.ICliptrayManager;

public class CliptrayManager implements ICliptrayManager {

    private int mVisibility = View.GONE;
    private boolean mCueShowing = false;
    private boolean mConnected = true;
    private OnPasteListener mPasteListener;

    public CliptrayManager(Context context) {
    }

    public void setPasteListener(OnPasteListener pasteListener) {
        mPasteListener = pasteListener;
    }

    public void removePasteListener(OnPasteListener pasteListener) {
        mPasteListener = null;
    }

    public void finishCliptrayService() {
        mConnected = false;
    }

    public void copyToCliptray(TextView source) {
    }

    public void copyToCliptray(CharSequence data) {
    }

    public void setInputType(int inputType) {
    }

    public void orientationChanged(boolean isLandscape) {
    }

    public boolean isServiceConnected() {
        return mConnected;
    }

    public void showCliptraycue() {
        mCueShowing = true;
    }

    public void showCliptraycueClose() {
    }

    public void hideCliptraycue() {
        mCueShowing = false;
    }

    public boolean isCliptraycueShowing() {
        return mCueShowing;
    }

    public void showCliptray() {
        mVisibility = View.VISIBLE;
    }

    public void hideCliptray() {
        mVisibility = View.GONE;
    }

    public int getVisibility() {
        return mVisibility;
    }
}
