// Stand-in for AndroidAutoSize's AutoSizeCompat: the stand-in leaves the density as the system sets it.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
