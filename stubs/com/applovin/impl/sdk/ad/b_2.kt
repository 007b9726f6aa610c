// Stand-in for the AppLovin SDK's obfuscated ad class sdk.ad.b: only named as a type by this library.
package com.applovin.impl.sdk.ad

class b_2
