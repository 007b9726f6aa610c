/*
 * Only kind 9 acts; other kinds do nothing. For kind 9, a target or payload of the wrong type
 * throws ClassCastException.
 */
package events

import ads.bridge.AdapterBridge
import audio.AudioTrackConfig

/** Delivers an event posted to a handler. Kind 9: audio track [payload] released, to bridge [target]. */
class EventRunnable(private val kind: Int, private val target: Any?, private val payload: Any?) : Runnable {

    override fun run() {
        if (kind == 9) (target as AdapterBridge).onAudioTrackReleased(payload as AudioTrackConfig)
    }
}
