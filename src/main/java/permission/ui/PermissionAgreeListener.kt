/*
 * Handles the agree button of a permission dialog. It records consent in two preference files, and
 * on Android 6.0 and later it requests the pending permissions from PermissionStore and empties
 * both pending lists. It then collapses the dialog root to zero height.
 */
package permission.ui

import android.content.Context
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.ResourceIds
import com.zenronix.permissionlib.PermissionActivity

/**
 * 同意按钮逻辑
 */
class PermissionAgreeListener(private val activity: PermissionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        //记录用户已同意
        val sp = activity.getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit()
        sp.putBoolean("permission_agree", true)
        sp.apply()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(PermissionStore.unPermissions.toTypedArray(), 2457)
            // The lists are cleared only after toTypedArray has copied them into the request.
            PermissionStore.unPermissions.clear()
            PermissionStore.unPermissionsDescriptions.clear()
        }
        val sp2 = activity.getSharedPreferences("permission", Context.MODE_PRIVATE).edit()
        sp2.putBoolean("isAgree", true)
        sp2.apply()

        val root = activity.findViewById<ConstraintLayout>(ResourceIds.lib_permission_dialog_root)
        val layoutParams = root.layoutParams
        // Zero height hides the dialog while leaving it in the layout.
        layoutParams.height = 0
        root.layoutParams = layoutParams
    }
}
