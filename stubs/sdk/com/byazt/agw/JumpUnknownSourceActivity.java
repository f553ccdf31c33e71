// Stand-in for JumpUnknownSourceActivity, an activity of the repackaged Pangle/CSJ plugin. The app only names it as a class literal
// (AutoSize cancel list).
package com.byazt.agw;

import android.app.Activity;

public class JumpUnknownSourceActivity extends Activity {
}
