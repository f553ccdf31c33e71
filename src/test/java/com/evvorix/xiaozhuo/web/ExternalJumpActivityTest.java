package com.evvorix.xiaozhuo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvorix.xiaozhuo.view.activity.ExternalJumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J44 deep link: xiaozhuo://open?params=alipay&code=.. resolves to ExternalJumpActivity (the
 * manifest's VIEW filter), which copies the code for Alipay and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalJumpActivityTest {

    @Test
    public void alipayLinkCopiesTheCodeAndFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xiaozhuo://open?params=alipay&code=XZ2026"))
                .setPackage(app.getPackageName());
        assertEquals(ExternalJumpActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClassName(app, ExternalJumpActivity.class.getName());

        ExternalJumpActivity jump = Robolectric.buildActivity(ExternalJumpActivity.class, link).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XZ2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(jump.isFinishing());
    }
}
