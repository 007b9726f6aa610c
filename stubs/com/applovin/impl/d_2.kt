// Stand-in for the AppLovin SDK's obfuscated class d: only the activity callback this library implements.
package com.applovin.impl

import android.app.Activity

class d_2 {
    interface b_2 {
        fun a(activity: Activity?)
    }
}
