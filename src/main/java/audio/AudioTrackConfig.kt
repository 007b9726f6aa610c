package audio

/** The settings an AudioTrack was built with. */
data class AudioTrackConfig(val encoding: Int, val sampleRate: Int, val channelConfig: Int, val bufferSize: Int)
