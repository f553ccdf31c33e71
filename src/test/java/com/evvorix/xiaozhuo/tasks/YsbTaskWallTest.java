/*
 * Robolectric tests of the task-wall SDK's web screen. The first test grants consent through
 * actionInitPrivacySDK and polls the SDK's config until its web title is set. It then opens the
 * screen through SdkManager, builds it from the started intent and feeds its chrome client a page
 * title. The second test builds the screen directly and calls its chrome client's
 * onShowFileChooser with hand-made parameters, collecting the answers in a list.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.cy.sdk.SdkManager;
import com.cy.ysb.ui.activity.YSBWebActivity;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Task wall: after consent the app configures the task-wall SDK (title "悬赏任务"); the peck
 * tab's type-11 entry opens the SDK's web screen, which loads the wall and shows the configured
 * title in place of the site's default one.
 */
@RunWith(RobolectricTestRunner.class)
public class YsbTaskWallTest {

    @Test
    public void peckTabType11OpensTheTaskWallWithTheAppsTitle() throws Exception {
        MyApplicationLike app = (MyApplicationLike) RuntimeEnvironment.getApplication();
        app.actionInitPrivacySDK();
        // The config may be set after actionInitPrivacySDK returns, so the loop polls every 10 ms
        // and gives up after 10 000 ms, about a thousand checks.
        long end = System.currentTimeMillis() + 10_000;
        while (!"悬赏任务".equals(SdkManager.getInstance().getConfig2().getWebTitle())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("task-wall SDK not configured after consent");
            }
            Thread.sleep(10);
        }

        // as NewPeckFragment does for tab type "11" once storage access is granted
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().openWebActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(YSBWebActivity.class.getName(), started.getComponent().getClassName());

        YSBWebActivity wall = Robolectric.buildActivity(YSBWebActivity.class, started).setup().get();
        // Runs the tasks posted to the main looper during setup before the web view's last loaded
        // url is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = wall.findViewById(R.id.ysb_activity_web_view);
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        // Hands the client a different page title; the assertion then checks that the navigation
        // bar still shows the configured one.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "示例应用");
        assertEquals("悬赏任务", ((TextView) wall.findViewById(R.id.qxs_top_navigation_title_tv)).getText().toString());
    }

    /** The wall's file input for other than images opens no picker and is answered at once, so the page isn't left waiting. */
    @Test
    public void aFileInputForOtherThanImagesIsAnsweredAtOnce() throws Exception {
        YSBWebActivity wall = Robolectric.buildActivity(YSBWebActivity.class).setup().get();
        WebView web = wall.findViewById(R.id.ysb_activity_web_view);
        // answers::add serves as the ValueCallback, so each answer the screen gives is recorded,
        // including a null one.
        List<Uri[]> answers = new ArrayList<>();
        // The hand-made parameters ask for one file (MODE_OPEN) of PDF type only, so the request
        // is not for images.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[] {"application/pdf"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        });
        // Exactly one answer is expected, and it is null: no file is returned.
        assertNull(shadowOf(wall).getNextStartedActivity());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
