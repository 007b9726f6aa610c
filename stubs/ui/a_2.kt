// Stand-in for ktor's TypeInfo (obfuscated ui.a_2): the requested class and its Kotlin type.
package ui

import kotlin.reflect.KClass
import kotlin.reflect.KType

class a_2(val type: KClass<*>, val kotlinType: KType?)
