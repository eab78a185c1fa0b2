/*
 * Stand-in for the injection runtime's SdkUtils, which no registry serves: it asks
 * AndroidAnnotations' SdkVersionHelper.
 */
package inject.runtime.api;

import org.androidannotations.api.SdkVersionHelper;

public final class SdkUtils {

    private SdkUtils() {
    }

    public static int getSdkInt() {
        return SdkVersionHelper.getSdkInt();
    }
}
