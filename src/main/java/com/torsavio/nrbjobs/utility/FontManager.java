package com.torsavio.nrbjobs.utility;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads a typeface from the app's assets, for example "fonts/FontAwesome5.8.1.otf".
 */
public class FontManager {

    public static Typeface getTypeface(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(), font);
    }
}
