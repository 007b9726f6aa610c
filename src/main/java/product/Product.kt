package product

/** An item made by a factory. */
class Product(@JvmField val id: String)
