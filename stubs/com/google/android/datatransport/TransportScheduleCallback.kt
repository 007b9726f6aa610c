// Stand-in for Google datatransport's TransportScheduleCallback: only what this library uses.
package com.google.android.datatransport

fun interface TransportScheduleCallback {
    fun onSchedule(error: Exception?)
}
