/*
 * Handles the result of a permission request, given the permissions still not granted and a denied
 * flag. If any permission is missing or the flag is true, it shows a toast and opens the app's
 * details page in system settings. Otherwise it calls MainActivity.restoreSelectedItem. It returns
 * Unit.INSTANCE on both paths.
 */
package app.calendar;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quamevo.rili.MainActivity;
import com.quamevo.rili.R;

import f.m.c.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PermissionResultHandler extends Lambda<Unit> implements Function2<List<String>, Boolean, Unit> {
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity activity) {
        // super(2) declares a function of two arguments.
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<String> unPermissions, Boolean denied) {
        // denied is unboxed before any check, so a null Boolean raises a NullPointerException
        // here.
        boolean deniedValue = denied.booleanValue();
        if (unPermissions == null) {
            g.e("unPermissions");
            throw null;
        } else if (!unPermissions.isEmpty() || deniedValue) {
            Toast.makeText(this.activity, R.string.mani_reject_toast, 0).show();
            // Builds the URI "package:" plus this app's package name, which tells the settings
            // screen which app to show.
            this.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", this.activity.getPackageName(), (String) null)));
            return Unit.INSTANCE;
        } else {
            MainActivity.restoreSelectedItem(this.activity);
            return Unit.INSTANCE;
        }
    }
}
