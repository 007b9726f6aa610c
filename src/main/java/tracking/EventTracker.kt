package tracking

import events.EventConfigHolder

/** Tracks ad events under the configuration held by configHolder. */
class EventTracker(val configHolder: EventConfigHolder)
