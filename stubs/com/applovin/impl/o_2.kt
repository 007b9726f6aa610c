// Stand-in for the AppLovin SDK's obfuscated class o_2: only named as a type by this library.
package com.applovin.impl

class o_2
