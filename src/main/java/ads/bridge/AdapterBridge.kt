/*
 * EventRunnable kind 9 hands released audio track configs to this bridge. Because the field is
 * volatile, other threads see the latest one.
 */
package ads.bridge

import audio.AudioTrackConfig

/** Passes events on for the object it was made for; [kind] tells which bridge it is. */
class AdapterBridge(@JvmField val target: Any?, @JvmField val kind: Int) {

    /** Config of the last audio track reported released. */
    @Volatile
    @JvmField
    var releasedTrack: AudioTrackConfig? = null

    fun onAudioTrackReleased(config: AudioTrackConfig) {
        releasedTrack = config
    }
}
