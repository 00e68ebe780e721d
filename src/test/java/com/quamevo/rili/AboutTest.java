/*
 * Robolectric tests for the About tab's links and the feedback screen. page() launches the
 * activity an intent names and returns the HTML its WebView was given, so a link test checks both
 * the target class and the text shown. feedback() launches FakeFeedbackActivity with its content
 * and contact fields filled in. The submit tests show that only two filled fields with an active
 * network give the success toast and close the screen.
 */
package com.quamevo.rili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import app.calendar.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    static String page(Intent intent, Class<? extends Activity> type) {
        // Checked before building, so a link that targets the wrong class fails here rather than
        // inside that activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the WebView is the first child of the content frame; getLastLoadData holds what
        // the latest loadData call received.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadData().data;
    }

    static FakeFeedbackActivity feedback(String content, String contact) {
        FakeFeedbackActivity activity = Robolectric.buildActivity(FakeFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(ResourceIds.content)).setText(content);
        ((EditText) activity.findViewById(ResourceIds.contact)).setText(contact);
        return activity;
    }

    @Test
    public void linksOpenAgreementPagesAndFeedback() {
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.tap(activity, R.id.about);
        View view = activity.aboutFragment.getView();
        view.findViewById(ResourceIds.fuwu).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked before
        // the next.
        assertTrue(page(shadowOf(activity).getNextStartedActivity(), TextActivity.class).contains("服务协议"));
        view.findViewById(ResourceIds.yinsi).performClick();
        assertTrue(page(shadowOf(activity).getNextStartedActivity(), YinsiActivity.class).contains("隐私政策"));
        view.findViewById(ResourceIds.fk).performClick();
        // The feedback link is checked by target class only and is not launched.
        assertEquals(FakeFeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitWithNetworkAndBothFieldsToastsAndCloses() {
        FakeFeedbackActivity activity = feedback("很好用", "qq 12345");
        activity.findViewById(ResourceIds.submit).performClick();
        assertEquals(activity.getString(R.string.succ), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitStaysOpenWithoutNetworkOrAField() {
        FakeFeedbackActivity empty = feedback("很好用", "");
        empty.findViewById(ResourceIds.submit).performClick();
        assertFalse(empty.isFinishing());
        FakeFeedbackActivity offline = feedback("很好用", "qq 12345");
        // Only connectivity differs from the success case, since both fields are filled.
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        offline.findViewById(ResourceIds.submit).performClick();
        assertFalse(offline.isFinishing());
        // Neither failing submit showed any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Back still closes the screen after a failed submit.
        offline.findViewById(ResourceIds.back).performClick();
        assertTrue(offline.isFinishing());
    }
}
