package unnamed;

/**
 * A generated index that hands out subscriber info.
 */
public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo();
}
