// Stand-in for kotlinx.serialization's AbstractPolymorphicSerializer and its "subtype not registered" error.
package kotlinx.serialization.internal

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

abstract class AbstractPolymorphicSerializer

/** Throws the "subtype not registered" error for [subClassName] (null: no class discriminator). */
fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
    val scope = "in the scope of '${baseClass.simpleName}'"
    throw SerializationException(
        if (subClassName == null) "Class discriminator was missing and no default serializers were registered $scope."
        else "Serializer for subclass '$subClassName' is not found $scope."
    )
}
