// Stand-in for the obfuscated c.d.a.b, an unidentified SDK whose g(Context) init the app calls before Umeng's:
// a no-op.
package c.d.a;

import android.content.Context;

public final class b {
    public static void g(Context context) {
    }
}
