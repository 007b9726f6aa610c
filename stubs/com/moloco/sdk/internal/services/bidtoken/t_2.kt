// Stand-in for the Moloco SDK's t_2: only the members this library calls.
package com.moloco.sdk.internal.services.bidtoken

class t_2(@JvmField val d: Any?, @JvmField val c_3: Any?, @JvmField val f_2: Any?)
