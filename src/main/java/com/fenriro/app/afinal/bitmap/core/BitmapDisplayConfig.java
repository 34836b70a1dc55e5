package com.fenriro.app.afinal.bitmap.core;

// The display settings a Displayer receives; the code sets none.
public class BitmapDisplayConfig {
}
