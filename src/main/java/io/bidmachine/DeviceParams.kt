/*
 * Holds only the connection params it was built with.
 */
package io.bidmachine

class DeviceParams(val connectionParams: DeviceConnectionParams)
