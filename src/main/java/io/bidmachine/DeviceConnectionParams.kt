package io.bidmachine

/** Connection details of the device. */
class DeviceConnectionParams
