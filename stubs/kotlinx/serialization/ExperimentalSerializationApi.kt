// Stand-in for kotlinx.serialization's ExperimentalSerializationApi opt-in marker.
package kotlinx.serialization

/**
 * Opting in is required at error level here, whereas the library's marker only warns.
 */
@RequiresOptIn
annotation class ExperimentalSerializationApi
