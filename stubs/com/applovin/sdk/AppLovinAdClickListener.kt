// Stand-in for the AppLovin SDK's AppLovinAdClickListener: only what this library uses.
package com.applovin.sdk

interface AppLovinAdClickListener
