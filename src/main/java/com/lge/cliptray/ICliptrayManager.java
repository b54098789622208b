package com.lge.cliptray;

import android.content.ClipData;
import android.widget.TextView;

/**
 * Implemented by the class that CliptrayManagerFactory loads from the system service jar. Obtain
 * instances through makeDefault rather than constructing them.
 */
public interface ICliptrayManager {
    /**
     * Listener that is called if some text are pasted.
     */
    public interface OnPasteListener {
        void onPaste( ClipData clip );
    }

    /**
     * Set listener that's notified when text is pasted.
     * @param pasteListener Listener to watch for pasted texts.
     */
    void setPasteListener(OnPasteListener pasteListener);

    /**
     * Remove pasteListener
     * @param pasteListener pasteListener to remove
     */
    void removePasteListener(OnPasteListener pasteListener);
    
    /**
     * Finish Cliptray Service
     */
    void finishCliptrayService();
    
    /**
     * Copy to cliptray
     * @param source TextView to copy
     */
    void copyToCliptray(TextView source);

    /**
     * Copy text to cliptray
     * @param data text which we want to cliptray
     */
    void copyToCliptray( CharSequence data );

    /** Send input type for Cliptray edit mode.
     * @param inputType input type
     */
    void setInputType(int inputType);

    /** Control Cliptray when orientation changed
     * @param isLandscape boolean true -> landscape , false -> portrait
     */
    void orientationChanged(boolean isLandscape);

    /** Check if Service Connected
     * @return true -> Service Connected
     */
    boolean isServiceConnected();

    /**
     * The cue and the tray are shown and hidden separately, and isCliptraycueShowing reports only
     * the cue.
     */
    void showCliptraycue();
    void showCliptraycueClose();
    void hideCliptraycue();
    boolean isCliptraycueShowing();
    void showCliptray();
    void hideCliptray();
    int getVisibility();
}
