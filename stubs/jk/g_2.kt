// Stand-in for kotlinx.serialization's SerializationException (obfuscated jk.g_2).
package jk

class g_2(message: String) : IllegalArgumentException(message)
