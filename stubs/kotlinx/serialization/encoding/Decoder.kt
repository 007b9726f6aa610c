// Stand-in for kotlinx.serialization's Decoder: only the members this library calls.
package kotlinx.serialization.encoding

import kotlinx.serialization.modules.SerializersModule

/**
 * None of the library's decode methods are declared here.
 */
interface Decoder {
    val serializersModule: SerializersModule
}
