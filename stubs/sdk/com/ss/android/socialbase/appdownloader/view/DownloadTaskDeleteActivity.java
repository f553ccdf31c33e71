// Stand-in for DownloadTaskDeleteActivity, an activity of the Pangle download SDK. The app only names it as a class literal
// (AutoSize cancel list).
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class DownloadTaskDeleteActivity extends Activity {
}
