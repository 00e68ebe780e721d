/*
 * Stand-in: Kotlin's Intrinsics under the shrunk name f.m.c.g that the first commit calls. Each
 * member hands on to kotlin.jvm.internal.Intrinsics of the served Kotlin.
 */
package f.m.c;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d() {
        Intrinsics.throwNpe();
    }

    public static void e(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }
}
