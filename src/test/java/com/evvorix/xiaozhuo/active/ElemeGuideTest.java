/*
 * Checks ElemeGuideActivity as user 1 on the test server. The pass phrase it loads is shown and
 * put on the clipboard, and the third step's picture opens the link configured in the server's
 * settings. Both tests wait for the phrase text to become non-empty, which marks the guide's reply
 * as loaded.
 */
package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.ElemeGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Eleme red-packet guide - the server's pass phrase is shown and copied for Eleme. */
@RunWith(RobolectricTestRunner.class)
public class ElemeGuideTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void passPhraseIsShownAndCopied() throws Exception {
        Activity a = Robolectric.buildActivity(ElemeGuideActivity.class).setup().get();
        TextView words = a.findViewById(R.id.fragment_eleme_guide_commend_tv);
        // The phrase view stays empty until the reply arrives.
        TestServer.await(() -> words.length() > 0);
        assertEquals("￥饿了么天天领红包￥", words.getText().toString());
        assertTrue(Screens.texts(a).contains("1.复制口令"));
        a.findViewById(R.id.fragment_eleme_guide_copy_button).performClick();
        // Robolectric's clipboard service keeps what the copy button stored, so the primary clip's
        // first item holds the phrase.
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥饿了么天天领红包￥", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Step 3's picture opens Eleme at the link the server gives (a setting there), once the guide has loaded. */
    @Test
    public void stepThreeOpensElemeAtTheServerLink() throws Exception {
        // Set before the activity is built, so it is in place when the guide loads.
        StubServer.running().state().settings().addProperty("elemeUrl", "eleme://web?url=hongbao");
        Activity a = Robolectric.buildActivity(ElemeGuideActivity.class).setup().get();
        TextView words = a.findViewById(R.id.fragment_eleme_guide_commend_tv);
        TestServer.await(() -> words.length() > 0);
        // Clicked only after loading, since the link comes with the guide's reply.
        a.findViewById(R.id.fragment_eleme_guide_step3_iv).performClick();
        // Read without any wait, so the click must start the activity at once.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("eleme://web?url=hongbao", open.getDataString());
    }
}
