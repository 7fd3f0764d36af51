package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the link an activity was handed, if any, with whatever app views it.
 */
final class ActivityRouter {
    static void route(Activity activity, String data) {
        if (!TextUtils.isEmpty(data)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
        }
    }
}
