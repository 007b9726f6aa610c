// Stand-in for kotlinx.serialization's PolymorphicSerializer: holds its base class.
package kotlinx.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Unlike the library class, this has no type parameter and no descriptor.
 */
class PolymorphicSerializer(val baseClass: KClass<*>) : AbstractPolymorphicSerializer()
