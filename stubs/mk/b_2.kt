// Stand-in for kotlinx.serialization's CompositeEncoder (obfuscated mk.b_2) in the forms this library overrides.
package mk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import nk.b1

interface b_2 {
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeByteElement(descriptor: b1, index: Int, value: Byte)
    fun encodeCharElement(descriptor: b1, index: Int, value: Char)
    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    fun encodeInlineElement(descriptor: b1, index: Int): Encoder
    fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<T>, value: T)
    fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T?
    )
    fun encodeShortElement(descriptor: b1, index: Int, value: Short)
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    fun endStructure(descriptor: SerialDescriptor)
}
