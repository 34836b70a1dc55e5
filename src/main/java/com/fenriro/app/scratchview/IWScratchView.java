/*
 * Declares what a scratch view exposes: switching scratching on or off, reading the scratched
 * ratio (optionally with a sample size), resetting, setting the overlay and reveal size, and
 * registering a scratch callback.
 */
package com.fenriro.app.scratchview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface IWScratchView {

    boolean isScratchable();

    void setScratchable(boolean scratchable);

    float getScratchedRatio();

    float getScratchedRatio(int sampleSize);

    void resetView();

    void setAntiAlias(boolean is);

    void setOverlayColor(int color);

    void setRevealSize(int pixSize);

    void setScratchBitmap(Bitmap bitmap);

    void setScratchDrawable(Drawable drawable);

    void setOnScratchCallback(WScratchView.OnScratchCallback mCallback);

}
