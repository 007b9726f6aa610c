// Stand-in for the AppLovin SDK's MaxDebuggerAdUnitDetailActivity: only named as a type by this library.
package com.applovin.mediation

import android.app.Activity

class MaxDebuggerAdUnitDetailActivity : Activity()
