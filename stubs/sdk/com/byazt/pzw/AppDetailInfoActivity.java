// Stand-in for AppDetailInfoActivity, an activity of the repackaged Pangle/CSJ plugin. The app only names it as a class literal
// (AutoSize cancel list).
package com.byazt.pzw;

import android.app.Activity;

public class AppDetailInfoActivity extends Activity {
}
