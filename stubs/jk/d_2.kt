// Stand-in for kotlinx.serialization's PolymorphicSerializer (obfuscated jk.d_2): holds its base class in a.
package jk

import kotlin.reflect.KClass

class d_2(val a: KClass<*>) : nk.b_2()
