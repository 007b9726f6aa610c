package listwrapper

/** A read-only view of [items]. */
class ListWrapper(@JvmField val items: List<*>) : List<Any?> by items
