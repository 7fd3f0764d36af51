package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the device's developer settings; an unset setting counts as off.
 */
final class DeviceFlags {
    /** True only when the device's developer options are turned on. */
    static boolean isUnrestricted(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /** True only when USB debugging is turned on. */
    static boolean isKeyEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) != 0;
    }
}
