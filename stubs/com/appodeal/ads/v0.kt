// Stand-in for the Appodeal SDK's request result (obfuscated v0): only the constants this library names.
package com.appodeal.ads

enum class v0 {
    Successful, NoFill, TimeoutReached, Exception, UndefinedAdapter, IncorrectAdunit, InvalidAssets,
    Unrecognized, Canceled, IncorrectCreative
}
