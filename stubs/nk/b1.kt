// Stand-in for the serialization library's obfuscated descriptor type nk.b1: a descriptor that hands out its
// element descriptors.
package nk

import kotlinx.serialization.descriptors.SerialDescriptor

interface b1 : SerialDescriptor {
    /** The descriptor of element [index]. */
    fun d(index: Int): SerialDescriptor
}
