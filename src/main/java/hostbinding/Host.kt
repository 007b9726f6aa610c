package hostbinding

/** A host with its configuration. */
class Host(@JvmField val config: Any?)
