// Stand-in for Bidon's AdEventFlow: only the members this library calls.
package org.bidon.sdk.adapter

class AdEventFlow {
    @JvmField
    val events = ArrayList<AdEvent>()

    fun emitEvent(event: AdEvent) {
        events.add(event)
    }
}
