// Stand-in for Google's User Messaging Platform FormError: only named as a type by this library.
package com.google.android.ump

class FormError
