/*
 * Robolectric tests drive the consent flow that MainActivity starts through PermissionActivity.
 * They cover the dialog's numbered permission list and its two policy links, each opening a
 * WebActivity page. They also check that the agree button records agreement in two preference
 * files and requests both permissions, and what a grant or a denial leads to. The helpers are
 * shared steps: consent reads the next activity MainActivity started, so it must come first, and
 * agree must come before any simulated permission result.
 */
package com.quamevo.rili;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.calendar.ResourceIds;

import com.zenronix.permissionlib.PermissionActivity;
import com.zenronix.permissionlib.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Order matters: assertArrayEquals compares element by element, and the same array is granted
     * to the shadow application and passed back as the result.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Builds the dialog from the very intent MainActivity started, so any extras it carries reach
     * PermissionActivity. A second call with no new start would read a null intent and fail.
     */
    static PermissionActivity consent(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    /**
     * The shadow records the runtime request made by the click; tests later hand the same code
     * 2457 back to onRequestPermissionsResult.
     */
    static void agree(PermissionActivity dialog) {
        dialog.findViewById(ResourceIds.lib_permission_dialog_agree_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        assertEquals(2457, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }

    static void assertSettingsOpened(MainActivity main) {
        // The latest toast is global, so this must run right after the step that shows it.
        assertEquals(main.getString(R.string.mani_reject_toast), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.quamevo.rili", settings.getData().toString());
    }

    @Test
    public void consentThenGrantShowsClockTab() {
        // setup runs create, start and resume, so the consent dialog has already been started when
        // consent reads it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionActivity dialog = consent(main);
        ListView list = dialog.findViewById(ResourceIds.lib_permission_dialog_listview);
        // Each item is its position counted from 1, a period, then the string, in the same order
        // as PERMISSIONS.
        assertEquals("1." + main.getString(R.string.mani_permisiion_write), list.getAdapter().getItem(0));
        assertEquals("2." + main.getString(R.string.mani_permisiion_local), list.getAdapter().getItem(1));

        TextView more = dialog.findViewById(ResourceIds.lib_permission_dialog_more);
        // The loop below assumes at least two clickable spans in text order, matching the pages
        // array.
        ClickableSpan[] links = ((Spanned) more.getText()).getSpans(0, more.length(), ClickableSpan.class);
        String[] pages = {"file:///android_asset/service.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(more);
            // Each click starts one WebActivity from the dialog, and that intent is consumed
            // before the next click.
            Intent page = shadowOf(dialog).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
            WebView webView = web.findViewById(ResourceIds.permission_lib_webview);
            assertEquals(pages[i], shadowOf(webView).getLastLoadedUrl());
            assertEquals(300, webView.getSettings().getTextZoom());
        }

        agree(dialog);
        // Agreement lands in two files; startAfterAgreementOpensNoDialog presets only the
        // "permission_lib" flag.
        assertTrue(main.getSharedPreferences("permission_lib", 0).getBoolean("permission_agree", false));
        assertTrue(main.getSharedPreferences("permission", 0).getBoolean("isAgree", false));
        assertEquals(0, dialog.findViewById(ResourceIds.lib_permission_dialog_root).getLayoutParams().height);
        // Permissions are granted in the shadow before the result arrives, so any granted-state
        // check made while handling it sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Each 0 is PackageManager.PERMISSION_GRANTED for the matching permission.
        dialog.onRequestPermissionsResult(2457, PERMISSIONS, new int[]{0, 0});
        // Runs work posted to the main looper, after which the clock fragment is expected to be
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertTrue(main.clockFragment.isVisible());
    }

    @Test
    public void denialOpensAppSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionActivity dialog = consent(main);
        agree(dialog);
        // -1 is PERMISSION_DENIED; one denied permission out of two is enough to take the settings
        // path.
        dialog.onRequestPermissionsResult(2457, PERMISSIONS, new int[]{-1, 0});
        assertTrue(dialog.isFinishing());
        assertNull(main.clockFragment);
        assertSettingsOpened(main);
    }

    @Test
    public void startAfterAgreementOpensNoDialog() {
        // The flag is stored before MainActivity exists, and no permission is granted in the
        // shadow.
        RuntimeEnvironment.getApplication().getSharedPreferences("permission_lib", 0).edit().putBoolean("permission_agree", true).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSettingsOpened(main);
        // The settings intent was already consumed, so a null here shows no consent dialog was
        // started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void simpleStyleHidesPolicyAndCloses() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog is built directly here; the simpleStyle extra selects the reduced layout
        // checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class).putExtra("simpleStyle", true);
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        assertEquals(View.GONE, dialog.findViewById(ResourceIds.lib_permission_dialog_more).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ResourceIds.lib_permission_dialog_agree_text).getVisibility());
        assertEquals(dialog.getString(R.string.lib_permission_turn_on),
                ((TextView) dialog.findViewById(ResourceIds.lib_permission_dialog_agree_button)).getText().toString());
        // In simple style a back press leaves the dialog open; only the close view finishes it.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        View close = dialog.findViewById(ResourceIds.lib_permission_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(dialog.isFinishing());
    }
}
