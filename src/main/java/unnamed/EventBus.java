package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's event bus: subscribers register their methods and get each posted event whose type
 * they take. ThreadMode.MAIN methods run on the main thread, the rest on the posting thread.
 */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public final SubscriberRegistry subscriberMethodFinder = new SubscriberRegistry();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void subscribe(Object subscriber, SubscriberMethod method) {
        subscriptions.add(new Subscription(subscriber, method));
    }

    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) subscriptions.remove(s);
        }
    }

    public void post(final Object event) {
        for (final Subscription s : subscriptions) {
            if (!s.method.eventType.isAssignableFrom(event.getClass())) continue;
            if (s.method.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        s.invoke(event);
                    }
                });
            } else {
                s.invoke(event);
            }
        }
    }

    /** One subscriber method of one subscriber. */
    private static final class Subscription {
        final Object subscriber;
        final SubscriberMethod method;

        Subscription(Object subscriber, SubscriberMethod method) {
            this.subscriber = subscriber;
            this.method = method;
        }

        void invoke(Object event) {
            try {
                method.method.invoke(subscriber, event);
            } catch (ReflectiveOperationException e) {
                throw new EventBusException("Could not deliver " + event.getClass().getName(), e);
            }
        }
    }
}
