package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions through a headless fragment, as observables that ask each time
 * their upstream emits. Granted permissions are answered at once; below API 23 all are granted.
 */
public class PermissionRequester {
    static final String TAG = "PermissionRequester";
    /** The item that starts a request. */
    public static final Object TRIGGER = new Object();

    final FragmentActivity activity;
    public final FragmentHolder fragmentHolder = new FragmentHolder();

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one combined result for each upstream item, once every permission is answered. */
    public <T> ObservableTransformer<T, PermissionResult> requestTransformer(String... names) {
        return transformer(names, true);
    }

    /** Emits one result per permission for each upstream item. */
    public <T> ObservableTransformer<T, PermissionResult> eachTransformer(String... names) {
        return transformer(names, false);
    }

    private <T> ObservableTransformer<T, PermissionResult> transformer(String[] names, boolean combined) {
        return upstream -> new Observable<PermissionResult>() {
            @Override
            protected void subscribeActual(Observer<? super PermissionResult> downstream) {
                upstream.subscribe(new Asker(names, combined, downstream));
            }
        };
    }

    /** Finds the headless fragment, adding it to the activity on first use. */
    public final class FragmentHolder {
        public PermissionFragment get() {
            FragmentManager manager = activity.getSupportFragmentManager();
            PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }
    }

    /** Asks for the names on each upstream item; completes once upstream has and all answers are in. */
    final class Asker implements Observer<Object> {
        final String[] names;
        final boolean combined;
        final Observer<? super PermissionResult> downstream;
        int open = 1; // the upstream, plus each request still waiting for answers

        Asker(String[] names, boolean combined, Observer<? super PermissionResult> downstream) {
            this.names = names;
            this.combined = combined;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            downstream.onSubscribe(upstream);
        }

        @Override
        public void onNext(Object item) {
            open++;
            Request request = new Request();
            List<String> asked = new ArrayList<>();
            for (String name : names) {
                if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(activity, name)
                        == PackageManager.PERMISSION_GRANTED) {
                    request.answer(new PermissionResult(name, true, false));
                } else {
                    asked.add(name);
                }
            }
            if (!asked.isEmpty()) {
                fragmentHolder.get().ask(asked.toArray(new String[0]), request);
            }
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if (--open == 0) {
                downstream.onComplete();
            }
        }

        /** Collects the answers to one request and passes them on. */
        final class Request {
            final List<PermissionResult> answers = new ArrayList<>();

            void answer(PermissionResult result) {
                answers.add(result);
                if (!combined) {
                    downstream.onNext(result);
                }
                if (answers.size() == names.length) {
                    if (combined) {
                        List<String> answered = new ArrayList<>();
                        boolean granted = true, rationale = false;
                        for (PermissionResult each : answers) {
                            answered.add(each.name);
                            granted &= each.granted;
                            rationale |= each.shouldShowRequestPermissionRationale;
                        }
                        downstream.onNext(new PermissionResult(TextUtils.join(", ", answered), granted, rationale));
                    }
                    onComplete();
                }
            }
        }
    }

    /** The headless fragment that asks the system and hands each answer to the request waiting for it. */
    public static class PermissionFragment extends Fragment {
        public static final int REQUEST_CODE = 42;
        public boolean logging;
        final Map<String, Asker.Request> waiting = new HashMap<>();

        void ask(String[] names, Asker.Request request) {
            for (String name : names) {
                waiting.put(name, request);
            }
            if (logging) {
                Log.d(TAG, "Requesting " + TextUtils.join(", ", names));
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Take the waiting requests first: an answer may start a new request for the same names.
            Asker.Request[] requests = new Asker.Request[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                requests[i] = waiting.remove(permissions[i]);
            }
            for (int i = 0; i < permissions.length; i++) {
                if (requests[i] != null) {
                    requests[i].answer(new PermissionResult(permissions[i],
                            grantResults[i] == PackageManager.PERMISSION_GRANTED,
                            shouldShowRequestPermissionRationale(permissions[i])));
                }
            }
        }
    }
}
