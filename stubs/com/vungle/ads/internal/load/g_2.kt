// Stand-in for the Vungle SDK's internal load g_2: only what this library uses.
package com.vungle.ads.internal.load

class g_2
