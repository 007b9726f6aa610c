// Stand-in for kotlinx.serialization's SerialDescriptor: only the members this library calls.
package kotlinx.serialization.descriptors

/**
 * There is no serialName, kind or element count here, unlike the library's SerialDescriptor.
 */
interface SerialDescriptor {
    val isNullable: Boolean

    /** The descriptor of element [index]. */
    fun getElementDescriptor(index: Int): SerialDescriptor
}
