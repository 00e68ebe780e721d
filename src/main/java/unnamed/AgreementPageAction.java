/*
 * Kotlin no-argument function object that, when invoked, opens one of two bundled HTML asset pages
 * in a WebActivity started from the held PermissionActivity, always with request code 300.
 */
package unnamed;

import com.zenronix.permissionlib.PermissionActivity;
import com.zenronix.permissionlib.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AgreementPageAction extends Lambda<Unit>  implements Function0<Unit> {

    // 0 opens the service agreement page, 1 the privacy policy page
    public final int variant;
    /**
     * Typed as Object but cast to PermissionActivity on every invoke, so any other type fails with
     * ClassCastException.
     */
    public final Object activity;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                throw null;
            }
            WebActivity.start((PermissionActivity) activity, "file:///android_asset/privacy.html", 300);
            return Unit.INSTANCE;
        }
        WebActivity.start((PermissionActivity) activity, "file:///android_asset/service.html", 300);
        return Unit.INSTANCE;
    }

    public AgreementPageAction(int variant, Object activity) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.variant = variant;
        this.activity = activity;
    }
}
