// Stand-in for kotlinx.serialization's AbstractPolymorphicSerializer (obfuscated nk.b_2).
package nk

abstract class b_2
