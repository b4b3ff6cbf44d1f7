/*
 * Checks the web page activity under Robolectric. The static open call must start an intent aimed
 * at ToWebViewActivity, and building the activity from that same intent must show the given title,
 * load the given URL and keep mixed content blocked. It then checks that the back button and the
 * close button each finish the page.
 */
package com.to.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.to.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToWebViewActivityTest {

    @Test
    public void opensThePageWithItsTitleAndBackAndCloseFinishIt() {
        Application app = RuntimeEnvironment.getApplication();
        ToWebViewActivity.open(app, "http://localhost/rules.html", "规则");
        // open is given the application context, so the started intent is recorded on the
        // application's shadow rather than on an activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ToWebViewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ToWebViewActivity> page = Robolectric.buildActivity(ToWebViewActivity.class, intent).setup();
        ToWebViewActivity activity = page.get();
        assertEquals("规则", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://localhost/rules.html", shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((android.webkit.WebView) activity.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());

        // A second activity is built from the same intent because the first is already finishing
        // after the back click, so the close button needs a fresh page.
        ToWebViewActivity second = Robolectric.buildActivity(ToWebViewActivity.class, intent).setup().get();
        second.findViewById(R.id.iv_close).performClick();
        assertTrue(second.isFinishing());
    }
}
