// Stand-in for com.wangnan.library.util.DimensionUtil (served by no registry that Maven reaches): converts
// density-independent pixels to pixels.
package com.wangnan.library.util;

import android.content.Context;

public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
