// Stand-in for kotlinx.serialization's polymorphic error helper (obfuscated nk.w0_2).
package nk

import kotlin.reflect.KClass

object w0_2 {
    /** Throws the "subtype not registered" error for [subClassName] (null: no class discriminator). */
    fun k(subClassName: String?, baseClass: KClass<*>): Nothing {
        val scope = "in the scope of '${baseClass.simpleName}'"
        throw jk.g_2(
            if (subClassName == null) "Class discriminator was missing and no default serializers were registered $scope."
            else "Serializer for subclass '$subClassName' is not found $scope."
        )
    }
}
