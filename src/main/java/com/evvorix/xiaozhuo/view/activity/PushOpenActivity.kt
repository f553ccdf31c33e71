/*
 * Declares an Activity with no members or overrides beyond the platform Activity.
 */
package com.evvorix.xiaozhuo.view.activity

import android.app.Activity

class PushOpenActivity : Activity()
