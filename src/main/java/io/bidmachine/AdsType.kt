/*
 * getName returns the lowercase server name, so Rewarded gives "rewarded".
 */
package io.bidmachine

enum class AdsType(private val remoteName: String) {
    Interstitial("interstitial"),
    Rewarded("rewarded");

    fun getName(): String = remoteName
}
