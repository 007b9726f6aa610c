// Stand-in for Google's User Messaging Platform entry class: only the listener this library implements.
package com.google.android.ump

class UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm?)
    }
}
