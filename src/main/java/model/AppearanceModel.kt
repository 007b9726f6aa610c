/*
 * Describes how a rendered view component looks: background, colors, visibility, text style,
 * padding, corners and line layout. Every field except textAlignment is nullable, with null
 * meaning the value was not set, while alignment falls back to Center.
 */
package model

import geometry.Insets

/**
 * With the two-argument constructor, defaults = 1 gives a null background even when one is passed,
 * and defaults = 2 keeps it, because only bit 0 is checked.
 */
data class AppearanceModel(
    val background: BackgroundModel? = null,
    val backgroundColor: Int? = null,
    val visible: Boolean? = null,
    val clickable: Boolean? = null,
    val opacity: Float? = null,
    val fontSize: Float? = null,
    val fontStyle: FontStyle? = null,
    val outlined: Boolean? = null,
    val strokeWidth: Float? = null,
    val strokeColor: Int? = null,
    val fillColor: Int? = null,
    val shadowColor: Int? = null,
    val padding: Insets? = null,
    val cornerRadius: Float? = null,
    val textNumberOfLines: Int? = null,
    val textLineSpacing: Float? = null,
    val textAlignment: TextAlignment = TextAlignment.Center,
) {
    /** Bit i of defaults set gives field i its default; only the background can be given. */
    constructor(background: BackgroundModel?, defaults: Int) : this(background.takeIf { defaults and 1 == 0 })
}
