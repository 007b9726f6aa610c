package listholder

/** Holds a list of items. */
class ListHolder(@JvmField val items: List<*>)
