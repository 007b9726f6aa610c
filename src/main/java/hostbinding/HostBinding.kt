package hostbinding

/** A host bound to the configuration it runs with. */
class HostBinding(@JvmField val host: Host, @JvmField val config: Any?)
