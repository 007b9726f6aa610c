/*
 * Holds one policy for each of five data kinds, with a constructor that builds them from a
 * bitmask.
 */
package privacy

/** One policy for each of the five kinds of data the SDK sends. */
data class DataRestrictionSet(
    val first: DataPolicy,
    val second: DataPolicy,
    val third: DataPolicy,
    val fourth: DataPolicy,
    val fifth: DataPolicy
) {
    /** Bit i (0 = first) set masks that field; the others pass. */
    constructor(maskedBits: Int) : this(
        policy(maskedBits, 0), policy(maskedBits, 1), policy(maskedBits, 2), policy(maskedBits, 3), policy(maskedBits, 4)
    )

    companion object {
        // With maskedBits = 20: policy(20, 2) gives 20 shr 2 = 5, and 5 and 1 = 1, so MASK;
        // policy(20, 1) gives 10 and 1 = 0, so PASS. Bits above 4 are ignored.
        private fun policy(bits: Int, index: Int) = if (bits shr index and 1 == 1) DataPolicy.MASK else DataPolicy.PASS
    }
}
