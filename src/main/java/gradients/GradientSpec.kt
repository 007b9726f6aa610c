/*
 * Being a data class, two specs with the same type, direction and colors are equal.
 */
package gradients

import model.GradientDirection
import model.GradientType

data class GradientSpec(val type: GradientType, val direction: GradientDirection, val colors: List<Int>)
