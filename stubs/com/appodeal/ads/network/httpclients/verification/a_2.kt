// Stand-in for the Appodeal SDK's verification a_2: only the members this library calls.
package com.appodeal.ads.network.httpclients.verification

class a_2(@JvmField val b: Any?)
