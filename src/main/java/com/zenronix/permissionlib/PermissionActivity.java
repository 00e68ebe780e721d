/*
 * Shows the permission consent screen: a list of the descriptions PermissionStore holds for
 * missing permissions, agreement text with two tappable ranges, and agree, disagree and close
 * controls. The "simpleStyle" extra switches to a shorter form with the agreement texts hidden and
 * the agree button relabeled. When the request with code 2457 returns, denied permissions are
 * appended to PermissionStore and reported through its result callback with a flag, and the screen
 * then finishes. The caller must fill PermissionStore before starting it.
 */
package com.zenronix.permissionlib;

import app.calendar.ResourceIds;
import app.permission.ui.AgreementSpan;
import com.quamevo.rili.R;
import permission.ui.PermissionAdapter;
import permission.ui.PermissionAgreeListener;
import permission.ui.PermissionStore;

import unnamed.AgreementPageAction;
import unnamed.ExitOnClickListener;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.List;

public final class PermissionActivity extends AppCompatActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.permission_activity);
        // False when the extra is absent, giving the full layout; true triggers the block at the
        // end of onCreate.
        boolean booleanExtra = getIntent().getBooleanExtra("simpleStyle", false);
        String string = getResources().getString(R.string.lib_permission_more_policy);
        SpannableString spannableString = new SpannableString(string);
        // Characters 8 to 14 and 15 to 21 of the policy string become two clickable ranges, acting
        // with index 0 and index 1 through AgreementPageAction. These offsets must match the
        // string resource, or the wrong characters become links, and setSpan throws if the string
        // is shorter than 21 characters.
        AgreementPageAction firstLinkAction = new AgreementPageAction(0, this);
        spannableString.setSpan(new AgreementSpan(firstLinkAction), 8, 14, 33);
        AgreementPageAction secondLinkAction = new AgreementPageAction(1, this);
        spannableString.setSpan(new AgreementSpan(secondLinkAction), 15, 21, 33);
        // Colors the same two ranges with the primary color so they stand apart from the rest of
        // the text.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 8, 14, 33);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 15, 21, 33);
        TextView textView = (TextView) findCachedViewById(ResourceIds.lib_permission_dialog_more);
        textView.setText(spannableString);
        TextView textView2 = (TextView) findCachedViewById(ResourceIds.lib_permission_dialog_more);
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable spans.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString2 = new SpannableString(getResources().getString(R.string.lib_permission_if_agree));
        // Colors characters 11 to 15 of the agree sentence; as above, these offsets depend on the
        // string resource.
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 11, 15, 34);
        TextView textView3 = (TextView) findCachedViewById(ResourceIds.lib_permission_dialog_agree_text);
        textView3.setText(spannableString2);
        ListView listView = (ListView) findCachedViewById(ResourceIds.lib_permission_dialog_listview);
        List list = PermissionStore.unPermissionsDescriptions;
        // Rows come from unPermissionsDescriptions, so that list must be filled before this screen
        // starts.
        listView.setAdapter(new PermissionAdapter(this, list));
        ((ImageView) findCachedViewById(ResourceIds.lib_permission_close)).setOnClickListener(new ExitOnClickListener(0, this, booleanExtra));
        ((TextView) findCachedViewById(ResourceIds.lib_permission_dialog_disagree_button)).setOnClickListener(new ExitOnClickListener(1, this, booleanExtra));
        ((TextView) findCachedViewById(ResourceIds.lib_permission_dialog_agree_button)).setOnClickListener(new PermissionAgreeListener(this));
        // Simple style hides both agreement texts, changes the close icon's visibility and gives
        // the agree button the turn-on label.
        if (booleanExtra) {
            TextView textView4 = (TextView) findCachedViewById(ResourceIds.lib_permission_dialog_agree_text);
            textView4.setVisibility(8);
            TextView textView5 = (TextView) findCachedViewById(ResourceIds.lib_permission_dialog_more);
            textView5.setVisibility(8);
            ImageView imageView = (ImageView) findCachedViewById(ResourceIds.lib_permission_close);
            imageView.setVisibility(0);
            TextView textView6 = (TextView) findCachedViewById(ResourceIds.lib_permission_dialog_agree_button);
            textView6.setText(getString(R.string.lib_permission_turn_on));
        }
    }

    /**
     * Because super is not called, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Only request code 2457 is handled, but the activity finishes after any result. Index i3 of
     * the results is read as index i3 of totalPermissions and its descriptions, so the request
     * must list permissions in that order. Each result equal to -1 appends that permission and its
     * description to the missing lists.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 2457) {
            int length = iArr.length;
            // Starts true and is ANDed with each such permission's rationale check, so it ends
            // false if any check returns false; when no result equals -1 it stays true.
            boolean shouldShowRationale = true;
            int i3 = 0;
            while (i3 < length) {
                if (iArr[i3] == -1) {
                    shouldShowRationale = shouldShowRationale && shouldShowRequestPermissionRationale(strArr[i3]);
                    List<String> list = PermissionStore.unPermissions;
                    List<String> list2 = PermissionStore.totalPermissions;
                    list.add(list2.get(i3));
                    List list3 = PermissionStore.unPermissionsDescriptions;
                    List list4 = PermissionStore.totalPermissionsDescriptions;
                    list3.add(list4.get(i3));
                }
                i3++;
            }
            // The callback gets true when any permission with a -1 result got false from its
            // rationale check. Example: location at -1 with rationale false gives true; no -1
            // results give false.
            Function2 callback = PermissionStore.resultCallback;
            List<String> list5 = PermissionStore.unPermissions;
            callback.invoke(list5, !shouldShowRationale);
        }
        finish();
    }

    /**
     * Same id-to-View cache as the main activity: a hit skips findViewById, while a null result is
     * stored and looked up again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
