// Stand-in for the Appodeal SDK's AdUnitsEvent: only the AdUnitFinish event this library builds.
package com.appodeal.ads.analytics.models

sealed class AdUnitsEvent {
    class AdUnitFinish(val params: GeneralAdUnitParams, val result: Result) : AdUnitsEvent() {
        enum class Result {
            SUCCESSFUL, NOFILL, TIMEOUTREACHED, EXCEPTION, UNDEFINEDADAPTER, INCORRECTADUNIT, INVALIDASSETS,
            UNRECOGNIZED, CANCELED, INCORRECTCREATIVE
        }
    }
}
