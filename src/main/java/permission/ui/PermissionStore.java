package permission.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The permission lists that MainActivity fills on start and PermissionActivity reads: the
 * descriptions at index n belong to the permission at index n. resultCallback gets the missing
 * permissions and whether one was denied.
 */
public final class PermissionStore {
    public static List<String> totalPermissions;
    public static List<String> totalPermissionsDescriptions;
    public static List<String> unPermissions;
    public static List<String> unPermissionsDescriptions;
    public static Function2<List<String>, Boolean, Unit> resultCallback;
}
