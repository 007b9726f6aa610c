// Stand-in for kotlinx.serialization's Decoder (obfuscated mk.a_2): only the members this library calls.
package mk

import kotlinx.serialization.modules.SerializersModule

interface a_2 {
    val serializersModule: SerializersModule
}
