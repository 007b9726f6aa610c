package factory

/** Holds the function that makes a product. */
class FactoryHolder(@JvmField val factory: () -> Any?)
