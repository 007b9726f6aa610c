// Stand-in for kotlinx.serialization's CompositeEncoder in the forms this library overrides.
package kotlinx.serialization.encoding

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * There is no shouldEncodeElementDefault here, which the library's CompositeEncoder declares with
 * a default of true.
 */
interface CompositeEncoder {
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)
    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)
    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder
    fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<T>, value: T)
    fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T?
    )
    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    fun endStructure(descriptor: SerialDescriptor)
}
