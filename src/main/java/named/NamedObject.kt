package named

/** An object known by its [name]. */
class NamedObject(@JvmField val name: String?)
