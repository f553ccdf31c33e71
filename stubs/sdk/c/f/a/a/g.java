// Stand-in for the obfuscated channel reader c.f.a.a.g (most likely Meituan Walle's WalleChannelReader,
// not on Maven Central; the names are the callers'). The stand-in reads the channel from the manifest
// meta-data "CHANNEL" (none: null).
package c.f.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class g {
    /** The channel, or null when none is set. */
    public static String b(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? null : String.valueOf(channel);
        } catch (Exception e) {
            return null;
        }
    }

    /** The channel, or defaultChannel when none is set. */
    public static String c(Context context, String defaultChannel) {
        String channel = b(context);
        return channel == null ? defaultChannel : channel;
    }
}
