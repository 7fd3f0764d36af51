/*
 * Reads one string extra from the activity's launch intent and passes it, together with the
 * activity, to ActivityRouter.route when run. The extra's name is decoded once when the class
 * loads, so every instance reads the same key.
 */
package unnamed;

import android.app.Activity;

public final class ActivityExtraRunner implements Runnable {

    /**
     * Name of the intent extra read in run, fixed after static initialization.
     */
    private static final String extraKey;

    final Activity activity;

    @Override
    public final void run() {
        // getStringExtra returns null when the extra is absent, and that null reaches route
        // unchanged.
        String data = this.activity.getIntent().getStringExtra(extraKey);
        ActivityRouter.route(this.activity, data);
    }

    public ActivityExtraRunner(Activity activity) {
        this.activity = activity;
    }

    static {
        char[] charArr = "".toCharArray();
        // XOR-decodes the masked string with a rotating 7-value key
        int len = charArr.length;
        int i = 0;
        if (len <= 1 || len > 0) {
            do {
                char bb;
                // Index 0 and each multiple of 7 use the default 46, and index 3 uses 20.
                switch (i % 7) {
                case 1:
                    bb = 108;
                    break;
                case 2:
                    bb = 111;
                    break;
                case 3:
                    bb = 20;
                    break;
                case 4:
                    bb = 100;
                    break;
                case 5:
                    bb = 90;
                    break;
                case 6:
                    bb = 55;
                    break;
                default:
                    bb = 46;
                    break;
                }
                charArr[i] = (char) (charArr[i] ^ bb);
                i++;
            } while (len > i);
        }
        extraKey = new String(charArr).intern();
    }
}
