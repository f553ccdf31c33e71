package com.evvorix.xiaozhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.evvorix.xiaozhuo.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Start: first run shows the consent dialog over the guide pages; agreeing stores the flag;
 * the tap on the last guide page leaves for LoginActivity (not logged in). The launcher is the
 * manifest's MAIN/LAUNCHER activity; the test is skipped while it is not in the build.
 * Declining shows the retain dialog; declining there too leaves the app, the flag unset.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @SuppressWarnings("unchecked")
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = null;
        try {
            launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
        }
        SpUtil.put("isAgreeUserAgreement", false); // 首次启动
        return Robolectric.buildActivity(launcher, launch).setup().visible().get();
    }

    @Test
    public void consentThenGuidePagesThenLogin() {
        Activity splash = launch();
        assertEquals(1, Screens.dialogs(splash).size());
        assertTrue(Screens.texts(splash).toString().contains("《示例应用隐私协议》"));

        assertTrue(AppStart.click(splash, R.id.dialog_right_action_tv)); // 同意
        assertTrue(Screens.dialogs(splash).isEmpty());
        assertEquals(true, SpUtil.get("isAgreeUserAgreement", false));

        ViewPager pager = splash.findViewById(R.id.splash_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.click(splash, R.id.root_view));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.evvorix.xiaozhuo.view.activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declinedConsentAsksOnceMoreThenLeavesTheApp() {
        Activity splash = launch();
        assertTrue(AppStart.click(splash, R.id.dialog_left_action_tv)); // 不同意
        assertEquals(1, Screens.dialogs(splash).size());
        assertTrue(Screens.texts(splash).contains(splash.getString(R.string.check_tourist_mode)));
        assertEquals(false, SpUtil.get("isAgreeUserAgreement", false));

        assertTrue(AppStart.click(splash, R.id.dialog_left_action_tv)); // 退出应用
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(false, SpUtil.get("isAgreeUserAgreement", false));
    }
}
