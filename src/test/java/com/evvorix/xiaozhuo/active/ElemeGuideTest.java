package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.ElemeGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J39: Eleme red-packet guide - the server's pass phrase is shown and copied for Eleme. */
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
        TestServer.await(() -> words.length() > 0);
        assertEquals("￥饿了么天天领红包￥", words.getText().toString());
        assertTrue(Screens.texts(a).contains("1.复制口令"));
        a.findViewById(R.id.fragment_eleme_guide_copy_button).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥饿了么天天领红包￥", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
