package com.torlalio.android.utils;

import android.content.Context;

public class DensityUtil {
    private DensityUtil() {

    }

    /**
     * Converts dp to whole pixels, rounded, e.g. 10dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
