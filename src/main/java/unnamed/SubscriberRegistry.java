package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * Finds a class's subscriber methods (public one-argument methods marked @Subscribe) and caches
 * them per class.
 */
public final class SubscriberRegistry {
    public static final Map<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();
    public boolean ignoreGeneratedIndex;
    public List<SubscriberInfoIndex> subscriberInfoIndexes;

    public static FindState prepareFindState() {
        return new FindState();
    }

    public static List<SubscriberMethod> getMethodsAndRelease(FindState findState) {
        return new ArrayList<>(findState.subscriberMethods);
    }

    public void findUsingReflectionInSingleClass(FindState findState) {
        for (Method method : findState.clazz.getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            Class<?>[] types = method.getParameterTypes();
            if (subscribe != null && Modifier.isPublic(method.getModifiers()) && types.length == 1
                    && findState.checkAdd(method, types[0])) {
                findState.subscriberMethods.add(new SubscriberMethod(method, types[0], subscribe.threadMode()));
            }
        }
    }

    /**
     * State of one search, walking from the subscriber class up through its superclasses.
     */
    public static class FindState {
        public Class<?> clazz;
        public Class<?> subscriberClass;
        public boolean skipSuperClasses;
        public SubscriberInfo subscriberInfo;
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        private final Set<String> methodKeys = new HashSet<>();

        /** True unless a subclass already added a method of this name and event type. */
        public boolean checkAdd(Method method, Class<?> eventType) {
            return methodKeys.add(method.getName() + '>' + eventType.getName());
        }

        public void moveToSuperclass() {
            clazz = skipSuperClasses ? null : clazz.getSuperclass();
            String name = clazz == null ? null : clazz.getName();
            if (name == null || name.startsWith("java.") || name.startsWith("javax.")
                    || name.startsWith("android.")) {
                clazz = null;
            }
        }
    }
}
