// Stand-in for Stub_Standard_Activity_T, an activity of the repackaged Pangle/CSJ plugin. The app only names it as a class literal
// (AutoSize cancel list).
package com.byazt.ox;

import android.app.Activity;

public class Stub_Standard_Activity_T extends Activity {
}
