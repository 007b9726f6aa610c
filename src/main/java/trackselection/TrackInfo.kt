package trackselection

import source.TrackGroup

/** One track of a group, with what selection weighs it by. */
class TrackInfo(
    val rendererIndex: Int,
    val trackGroup: TrackGroup,
    val trackIndex: Int,
    val parameters: SelectionParameters,
    val formatSupport: Int,
    val preference: String?,
    val rendererSupport: Int,
    val isSuitableForViewport: Boolean,
)
