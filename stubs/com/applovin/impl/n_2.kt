// Stand-in for the AppLovin SDK's obfuscated class n_2: only named as a type by this library.
package com.applovin.impl

class n_2
