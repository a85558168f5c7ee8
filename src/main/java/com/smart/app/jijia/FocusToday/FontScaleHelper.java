/*
 * Stores and maps font-scale choices: getFontScale reads the saved scale once and caches it, while
 * the index helpers convert between a scale and its position in FONT_SCALES, falling back to index
 * 1 (1.2f).
 */
package com.smart.app.jijia.FocusToday;

import android.content.Context;

public class FontScaleHelper {
    public static final float DEFAULT_FONT_SCALE = 1.2f;
    public static final float[] FONT_SCALES = new float[]{1f, 1.2f, 1.4f, 1.6f};

    /**
     * -1 marks "not yet loaded"; once set, getFontScale returns it without reading preferences
     * again.
     */
    private static float cachedFontScale = -1f;

    public static float getFontScale(Context context) {
        if (cachedFontScale == -1f) {
            cachedFontScale = Prefs.getPrefs(context)
                    .getFloat("font_scale", DEFAULT_FONT_SCALE);
        }
        return cachedFontScale;
    }

    public static int indexOfFontScale(float fontScale) {
        for (int i = 0; i < FONT_SCALES.length; i++) {
            // Exact float comparison. DEFAULT_FONT_SCALE is the same float as 1.2f, so it maps to
            // index 1.
            if (fontScale == FONT_SCALES[i]) {
                return i;
            }
        }
        // An unlisted value, e.g. 1.5f, falls back to index 1.
        return 1;
    }

    public static float getFontScaleAt(int position) {
        float scale;
        // An out-of-range position such as 4 or -1 yields 1.2f.
        if (position < 0 || position >= FONT_SCALES.length) {
            scale = FONT_SCALES[1];
        } else {
            scale = FONT_SCALES[position];
        }
        return scale;
    }
}
