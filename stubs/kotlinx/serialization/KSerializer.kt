// Stand-in for kotlinx.serialization's KSerializer: only the members this library calls.
package kotlinx.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * There is no deserialize here, unlike the library's KSerializer.
 */
interface KSerializer<T> {
    val descriptor: SerialDescriptor

    fun serialize(encoder: Encoder, value: T)
}
