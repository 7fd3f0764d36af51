package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the *_ViewBinding classes; each hands on to ButterKnife's Utils.
 */
public final class ViewUtils {
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /** Finds a required view among the descendants of parent. */
    public static View findChildView(View parent, int id, String who) {
        return Utils.findRequiredView(parent, id, who);
    }

    public static <T> T findChildViewAsType(View parent, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(parent, id, who, cls);
    }

    public static <T> T castChildView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
