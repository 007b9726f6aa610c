// Stand-in for the consent SDK's ConsentUpdateRequestParameters: only the members this library calls.
package com.appodeal.consent

class ConsentUpdateRequestParameters(val key: String)
