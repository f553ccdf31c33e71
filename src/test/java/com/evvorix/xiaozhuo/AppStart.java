package com.evvorix.xiaozhuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (not one of the tests: surefire's default includes don't match it):
 * {@code bash tools/build.sh test -Dtest=AppStart}. Starts the stand-in server when it is in the
 * build, then runs the app in Robolectric from the manifest's launcher activity through its
 * Application (MyApplicationLike): prints the texts of each screen shown and saves a screenshot
 * of it under target/start/. Path: consent dialog (agree) -> guide pages -> tap on the last page
 * -> the screen it opens; on the login screen: agree, device login -> MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shots;

    @Test
    public void start() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("No MAIN/LAUNCHER activity in the manifest.");
            return;
        }
        Activity activity = open(launch);
        if (activity == null) {
            return;
        }
        // 首次启动: the consent dialog, agreed to
        if (click(activity, R.id.dialog_right_action_tv)) {
            show(activity, "agreed; guide page 1");
        }
        ViewPager pager = activity.findViewById(R.id.splash_view_pager);
        if (pager != null && pager.getAdapter() != null) {
            for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                show(activity, "guide page " + (i + 1));
            }
            click(activity, R.id.root_view);
        }
        Activity login = next(activity);
        // 未登录: the login screen, agree to the terms, then 本机设备登录 -> MainActivity
        if (login != null && login.findViewById(R.id.login_device_btn) != null) {
            android.widget.CheckBox agree = login.findViewById(R.id.login_agree_cb);
            agree.setChecked(true);
            click(login, R.id.login_device_btn);
            long end = System.currentTimeMillis() + 10_000;
            while (shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            next(login);
        }
    }

    /** Opens the activity that this one started, if any. */
    private Activity next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            try {
                return open(next);
            } catch (Exception | Error e) {
                System.out.println("\n== screen: " + next.getComponent() + " failed to start: " + e);
            }
        }
        return null;
    }

    /** Starts the activity of the intent when its class is in the build, and shows it. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("\n== screen: " + name + " (not in the build yet)");
            return null;
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        show(activity, null);
        return activity;
    }

    private void show(Activity activity, String note) throws Exception {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment) {
                    names.add(f.getClass().getSimpleName());
                }
            }
        }
        shots++;
        File png = new File(String.format("target/start/%02d-%s.png", shots, activity.getClass().getSimpleName()));
        Screens.shot(activity, png);
        System.out.println("\n== screen " + shots + ": " + activity.getClass().getSimpleName()
                + (names.isEmpty() ? "" : " + " + String.join(", ", names)) + (note == null ? "" : " (" + note + ")"));
        for (String t : Screens.texts(activity)) {
            System.out.println("   " + t.replace("\n", "\n   "));
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    /** Clicks the view of that id in the shown dialogs, else in the activity. */
    static boolean click(Activity activity, int id) {
        View v = null;
        List<Dialog> dialogs = Screens.dialogs(activity);
        for (int i = dialogs.size() - 1; i >= 0 && v == null; i--) {
            v = dialogs.get(i).findViewById(id);
        }
        if (v == null) {
            v = activity.findViewById(id);
        }
        if (v == null) {
            return false;
        }
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return true;
    }

    /** The stand-in server (stubs/server), when it is in the build; the app is pointed at its port. */
    static void startServer() {
        try {
            Class<?> server = Class.forName("com.evvorix.stubserver.StubServer");
            int port = (Integer) server.getMethod("start", int.class).invoke(null, 0);
            System.out.println("Stand-in server on 127.0.0.1:" + port);
            for (Method m : Class.forName("com.evvorix.xiaozhuo.utils.SpUtil").getMethods()) {
                if (m.getName().equals("put") && m.getParameterCount() == 2
                        && java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                    m.invoke(null, "api_server_port", port);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            System.out.println("Stand-in server or SpUtil not in the build: " + e.getMessage());
        } catch (Exception e) {
            System.out.println("Stand-in server not started: " + e);
        }
    }
}
