// Stand-in for the Moloco SDK's m0: keeps the kind it was built with.
package com.moloco.sdk.internal.publisher

class m0(@JvmField val a: Int)
