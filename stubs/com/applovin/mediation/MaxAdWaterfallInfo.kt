// Stand-in for the AppLovin SDK's MaxAdWaterfallInfo: only the members this library reads.
package com.applovin.mediation

class MaxAdWaterfallInfo(val name: String?, val testName: String?, val latencyMillis: Long)
