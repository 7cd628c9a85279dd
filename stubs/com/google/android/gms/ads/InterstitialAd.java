// Stand-in for the ad SDK's full-screen ad, which no reachable registry serves. The app only
// declares a field of this type.
package com.google.android.gms.ads;

/**
 * Empty, while the SDK's class loads and shows ads.
 */
public class InterstitialAd {
}
