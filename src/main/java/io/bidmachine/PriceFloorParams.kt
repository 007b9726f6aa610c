/*
 * Re-adding an id replaces its price but keeps its first position. addPriceFloor returns this for
 * chaining.
 */
package io.bidmachine

/** Price floors by id, in the order they were added. */
class PriceFloorParams {
    val priceFloors = LinkedHashMap<String, Double>()

    fun addPriceFloor(id: String, price: Double): PriceFloorParams {
        priceFloors[id] = price
        return this
    }
}
