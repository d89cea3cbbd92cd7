/*
 * Kinds of ad placement, as plain constants with no extra data.
 */
package app.ads;

public enum AdType {
    Banner,
    RewardedAd,
    SplashAd,
    NativeFeedAd,
    InterstitialAd
}
