// Stand-in for the SDK's parsed color holder: a color source and whether it comes from the context.
package com.appodeal.ads

import model.ColorSource

data class y5(val source: ColorSource, val fromContext: Boolean)
