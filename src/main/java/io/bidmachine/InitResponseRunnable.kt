package io.bidmachine

import io.bidmachine.protobuf.InitResponse
import prefs.PreferencesUtils

/**
 * Finishes an applied init response off the caller's thread: a known restriction level (1..3) is
 * stored zero-based as "restriction_mode", then initialization is reported finished.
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
        if (context != null && restrictionLevel in 1..3) {
            PreferencesUtils.putInt(
                com.moloco.sdk.internal.publisher.f0.a(context), "restriction_mode", restrictionLevel - 1
            )
        }
        initializer.notifyInitFinished()
    }
}
