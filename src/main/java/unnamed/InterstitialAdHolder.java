package unnamed;

/**
 * Holds the listener that an interstitial ad's events are handed on to.
 */
final class InterstitialAdHolder {
    Listener adListener;

    /** The ad events an owner hears about. */
    interface Listener {
        void onLoaded();

        void onFailed();

        void onImpression();

        void onClicked();
    }
}
