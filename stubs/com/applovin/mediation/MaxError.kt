// Stand-in for the AppLovin SDK's MaxError: only the type is used here.
package com.applovin.mediation

interface MaxError
