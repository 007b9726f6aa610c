package prediction

/** A click to label; [viewText] is the text of the views around the clicked one. */
class ClickPredictionTask(@JvmField val viewText: String)
