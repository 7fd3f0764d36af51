/*
 * Decides whether a URL is exempt from a check. An empty URL always passes, any URL passes when
 * DeviceFlags reports the context unrestricted, and a URL equal to KEY passes only when
 * DeviceFlags also enables the key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

class AccessChecker {
    /**
     * Assigned once by the static initializer below and only compared against url in isExempt.
     */
    private static final String KEY;

    static {
        char[] charArr = "".toCharArray();
        // XOR-decodes the masked string with a rotating 7-value key
        int len = charArr.length;
        int i = 0;
        if (len <= 1 || len > 0) {
            do {
                char bb;
                // Index i uses the value at i mod 7, so index 8 uses 71 and index 7 uses the
                // default 95.
                switch (i % 7) {
                case 1:
                    bb = 71;
                    break;
                case 2:
                    bb = 43;
                    break;
                case 3:
                    bb = 58;
                    break;
                case 4:
                    bb = 15;
                    break;
                case 5:
                    bb = 56;
                    break;
                case 6:
                    bb = 99;
                    break;
                default:
                    bb = 95;
                    break;
                }
                charArr[i] = (char) (charArr[i] ^ bb);
                i++;
            } while (len > i);
        }
        KEY = new String(charArr).intern();
    }

    /**
     * Checks return at the first match in order, and the KEY test needs both an exact match and
     * the enabled flag.
     */
    static boolean isExempt(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (DeviceFlags.isUnrestricted(context)) {
            return true;
        }
        if (TextUtils.equals(url, KEY) && DeviceFlags.isKeyEnabled(context)) {
            return true;
        }
        return false;
    }
}
