// Stand-in for JumpKllkActivity, an activity of the repackaged Pangle/CSJ plugin. The app only names it as a class literal
// (AutoSize cancel list).
package com.byazt.qco;

import android.app.Activity;

public class JumpKllkActivity extends Activity {
}
