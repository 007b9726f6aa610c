/*
 * The preference write always comes before notifyInitFinished, on whichever thread runs this.
 */
package io.bidmachine

import io.bidmachine.protobuf.InitResponse
import prefs.PreferencesUtils

/**
 * Finishes an applied init response off the caller's thread: the restriction level is stored
 * zero-based as "restriction_mode" (level 0 stores -1, read back as no level), then
 * initialization is reported finished.
 */
class InitResponseRunnable(
    val initializer: BidMachineInitializer,
    val baseUrl: String,
    val response: InitResponse,
    val appKey: String,
    val restrictionLevel: Int
) : Runnable {
    override fun run() {
        val context = initializer.context
        // With no context, nothing is stored, but initialization is still reported finished.
        if (context != null) {
            // For example, restrictionLevel 3 stores 2.
            PreferencesUtils.putInt(
                com.moloco.sdk.internal.publisher.f0.a(context), "restriction_mode", restrictionLevel - 1
            )
        }
        initializer.notifyInitFinished()
    }
}
