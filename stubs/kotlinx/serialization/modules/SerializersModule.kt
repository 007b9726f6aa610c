// Stand-in for kotlinx.serialization's serializers module (its obfuscated implementation's maps b, c, e, f).
package kotlinx.serialization.modules

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Unlike the library's sealed class, this is built directly and has no lookup methods.
 */
class SerializersModule(
    /** Base class to (subclass to serializer). */
    val b: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> = emptyMap(),
    /** Base class to default serializer provider, given the value. */
    val c: Map<KClass<*>, (Any) -> KSerializer<*>?> = emptyMap(),
    /** Base class to (serial name to serializer). */
    val e: Map<KClass<*>, Map<String, KSerializer<*>>> = emptyMap(),
    /** Base class to default deserializer provider, given the serial name or null. */
    val f: Map<KClass<*>, (String?) -> KSerializer<*>?> = emptyMap()
)
