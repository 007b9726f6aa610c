// Stand-in for the AppLovin SDK's obfuscated class m0: only named as a type by this library.
package com.applovin.impl

class m0
