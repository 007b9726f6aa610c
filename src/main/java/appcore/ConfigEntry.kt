package appcore

/** A configuration value as it was stored, before parsing. */
class ConfigEntry(@JvmField val rawValue: String?)
