/*
 * Lets ValueParsers find an enum constant by its message string.
 */
package lookup

/** An enum constant that stands for the string a message carries. */
interface ValueEnum {
    val value: String
}
