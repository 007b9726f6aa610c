// Stand-in for kotlinx.serialization's SerializationException.
package kotlinx.serialization

open class SerializationException(message: String) : IllegalArgumentException(message)
