// Stand-in for Google's User Messaging Platform ConsentForm: only named as a type by this library.
package com.google.android.ump

interface ConsentForm
