// Stand-in for the AppLovin SDK's obfuscated class sdk.l: only named as a type by this library.
package com.applovin.impl.sdk

class l_2
