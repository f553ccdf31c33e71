// Stand-in for TTDelegateActivity, an activity of the Pangle download SDK. The app only names it as a class literal
// (AutoSize cancel list).
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
