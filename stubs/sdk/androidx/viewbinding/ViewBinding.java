// Stand-in for androidx.databinding:viewbinding's ViewBinding (the AAR is not on Maven Central here):
// PermissionX 1.7.1 compiles against it.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
