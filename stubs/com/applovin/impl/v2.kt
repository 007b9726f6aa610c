// Stand-in for the AppLovin SDK's obfuscated class v2: only named as a type by this library.
package com.applovin.impl

class v2
