/*
 * Lets a caller decide how a group's tracks become TrackInfo values, given the format support of
 * that group's tracks.
 */
package trackselection

import com.google.common.collect.ImmutableList
import source.TrackGroup

/** Builds a [TrackInfo] for every track of a group on one renderer. */
fun interface TrackInfoFactory {
    fun createTrackInfos(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupport: IntArray,
    ): ImmutableList<TrackInfo>
}
