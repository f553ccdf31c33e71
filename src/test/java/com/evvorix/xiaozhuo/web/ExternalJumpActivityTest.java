package com.evvorix.xiaozhuo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.ExternalJumpActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Deep link: xiaozhuo://open?params=alipay&code=.. resolves to ExternalJumpActivity (the
 * manifest's VIEW filter), which copies the code for Alipay and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalJumpActivityTest {

    @Test
    public void alipayLinkCopiesTheCodeAndFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so resolveActivity checks this app's manifest
        // VIEW filter against the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xiaozhuo://open?params=alipay&code=XZ2026"))
                .setPackage(app.getPackageName());
        assertEquals(ExternalJumpActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The intent is made explicit after the resolution check so that Robolectric builds
        // ExternalJumpActivity with the same data.
        link.setClassName(app, ExternalJumpActivity.class.getName());

        ExternalJumpActivity jump = Robolectric.buildActivity(ExternalJumpActivity.class, link).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is called after setup, so the copy to the clipboard happens while the activity
        // is created.
        assertEquals("XZ2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(jump.isFinishing());
    }

    private static ExternalJumpActivity follow(String link) {
        Context app = RuntimeEnvironment.getApplication();
        // The class is set directly; unlike the first test, no resolution through the manifest is
        // checked.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, ExternalJumpActivity.class.getName());
        return Robolectric.buildActivity(ExternalJumpActivity.class, intent).setup().get();
    }

    /** The posted "fragment" events (which tab MainActivity shows). */
    public static class Tabs {
        /**
         * Numbers are kept in arrival order, duplicates included, so a test can compare the whole
         * list.
         */
        final List<Integer> shown = new ArrayList<>();

        @Subscribe
        public void on(EventBusEntity e) {
            if ("fragment".equals(e.getMsg())) {
                shown.add(e.getData().getInt("fragment"));
            }
        }
    }

    /** params=peck: MainActivity comes to the front (clear top) on tab 4, and the jump page closes. */
    @Test
    public void peckLinkOpensMainOnItsTab() throws Exception {
        TestServer.use();// a fresh EventBus
        Tabs tabs = new Tabs();
        // Registered after TestServer.use(), which the comment above ties to a fresh EventBus, so
        // the subscriber is on the bus the activity posts to.
        EventBus.getDefault().register(tabs);
        ExternalJumpActivity jump = follow("xiaozhuo://open?params=peck");
        // The list's string form checks that exactly one tab event arrived, and that it was for
        // tab 4.
        assertEquals("[4]", tabs.shown.toString());
        boolean clearTop = false;
        // Every started intent is drained; the flag becomes true if any of them is for
        // MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        for (Intent i = shadowOf(jump).getNextStartedActivity(); i != null; i = shadowOf(jump).getNextStartedActivity()) {
            clearTop |= MainActivity.class.getName().equals(i.getComponent().getClassName())
                    && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        }
        assertTrue(clearTop);
        assertTrue(jump.isFinishing());
    }

    /** Any other params: the home tab (0) is asked for, sticky for a MainActivity still to come. */
    @Test
    public void unknownLinkFallsBackToTheHomeTab() throws Exception {
        TestServer.use();
        ExternalJumpActivity jump = follow("xiaozhuo://open?params=lottery");
        // No subscriber is registered here, so the event is read back as the last sticky
        // EventBusEntity posted.
        EventBusEntity sticky = EventBus.getDefault().getStickyEvent(EventBusEntity.class);
        assertEquals("fragment", sticky.getMsg());
        assertEquals(0, sticky.getData().getInt("fragment"));
        assertTrue(jump.isFinishing());
    }

    /** A tapped "goldenDetail" push as JPush delivers it: the new-user packet page opens (from the receiver, in a new task). */
    @Test
    public void goldenDetailPushOpensTheNewUserPacket() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast carries JPush's receiver action, with the app's package as both category
        // and target; the message's n_extras give page goldenDetail and notifyType 3.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVER_MESSAGE").addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("message", "{\"n_extras\":{\"page\":\"goldenDetail\",\"notifyType\":3}}"));
        // The start is polled on the application's shadow rather than an activity's, and peek
        // leaves the intent for the get below.
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(NewUserPacketActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
