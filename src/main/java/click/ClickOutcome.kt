package click

/** How handling an ad click's link ended. */
enum class ClickOutcome { OPENED, OPEN_FAILED }
