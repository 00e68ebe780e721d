/*
 * Click listener that either ends the whole process or just finishes the held PermissionActivity,
 * chosen by finishActivity; variant values 0 and 1 take identical paths.
 */
package unnamed;

import android.view.View;

import com.zenronix.permissionlib.PermissionActivity;

public final class ExitOnClickListener implements View.OnClickListener {

    public final int variant;
    public final Object activity;
    /**
     * True finishes only the activity; false calls System.exit(0), terminating the process with
     * status zero.
     */
    public final boolean finishActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1)
                throw null;
            if (!finishActivity) {
                System.exit(0);
                // Runs only if System.exit returns, which it does not on normal termination.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            } else
                ((PermissionActivity) activity).finish();
            return;
        }
        if (!finishActivity) {
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        } else
            ((PermissionActivity) activity).finish();
    }

    public ExitOnClickListener(int variant, Object activity, boolean finishActivity) {
        this.variant = variant;
        this.activity = activity;
        this.finishActivity = finishActivity;
    }
}
