package events

import io.bidmachine.protobuf.AdExtension

/** The event configuration of the last init response; null when none was sent. */
class EventConfigHolder(@Volatile var configuration: AdExtension.EventConfiguration?)
