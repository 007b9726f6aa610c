/*
 * Stores only its kind code; nothing is monitored here.
 */
package io.bidmachine

class NetworkMonitor(val kind: Int)
