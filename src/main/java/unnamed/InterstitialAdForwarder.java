/*
 * Adapts the ad SDK's interstitial callbacks to the owning InterstitialAdHolder's adListener.
 * Load, error, impression and click events become onLoaded, onFailed, onImpression and onClicked,
 * while display and dismissal are ignored.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialAdForwarder implements InterstitialAdListener {
    final InterstitialAdHolder owner;

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // adListener is read from the holder on each callback, so a listener set or cleared later
        // is honoured, and a null one drops the event.
        if (this.owner.adListener != null) {
            this.owner.adListener.onLoaded();
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        if (this.owner.adListener != null) {
            this.owner.adListener.onFailed();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        if (this.owner.adListener != null) {
            this.owner.adListener.onImpression();
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        if (this.owner.adListener != null) {
            this.owner.adListener.onClicked();
        }
    }

    InterstitialAdForwarder(InterstitialAdHolder interstitialAdHolder) {
        this.owner = interstitialAdHolder;
    }
}
