// Stand-in for kotlinx.serialization's Encoder: only the members this library calls or overrides.
package kotlinx.serialization.encoding

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

/**
 * There is no beginCollection, encodeNotNullMark or encodeNullableSerializableValue here, which
 * the library's Encoder declares with default bodies.
 */
interface Encoder {
    val serializersModule: SerializersModule

    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun encodeBoolean(value: Boolean)
    fun encodeByte(value: Byte)
    fun encodeChar(value: Char)
    fun encodeDouble(value: Double)
    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)
    fun encodeFloat(value: Float)
    fun encodeInline(descriptor: SerialDescriptor): Encoder
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)
    fun encodeShort(value: Short)
    fun encodeString(value: String)
    fun encodeNull()

    fun <T> encodeSerializableValue(serializer: KSerializer<T>, value: T) {
        serializer.serialize(this, value)
    }
}
