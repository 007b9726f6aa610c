/*
 * Both overloads yield an ordinal, so Scale.FIT gives 1.
 */
package imagedecode

object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Enum<*>): Int = value.ordinal

    /** A policy given by its ordinal already. */
    @JvmStatic
    fun ordinal(value: Int): Int = value
}
