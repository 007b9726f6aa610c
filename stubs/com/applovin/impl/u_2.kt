// Stand-in for the AppLovin SDK's obfuscated class u_2: only named as a type by this library.
package com.applovin.impl

class u_2
