// Stand-in for the AppLovin SDK's AppLovinAdDisplayListener: only what this library uses.
package com.applovin.sdk

interface AppLovinAdDisplayListener
