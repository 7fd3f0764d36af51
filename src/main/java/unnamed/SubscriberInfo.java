package unnamed;

/**
 * Precomputed subscriber methods of one class, with the info of its superclass.
 */
public interface SubscriberInfo {
    SubscriberInfo getSuperSubscriberInfo();

    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();
}
