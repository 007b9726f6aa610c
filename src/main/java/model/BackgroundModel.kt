/*
 * Models a component background as an opacity, an optional fill and an optional placeholder. The
 * sealed interfaces limit fills to ColorBackgroundFill and ImageBackgroundFill, and color sources
 * to SolidColor and GradientColor, so a when over either can be exhaustive without an else branch.
 */
package model

import com.appodeal.ads.y5
import gradients.GradientSpec
import images.ImageSpec
import placeholders.PlaceholderValue

data class BackgroundModel(val opacity: Float, val fill: BackgroundFill?, val placeholder: PlaceholderValue?)

sealed interface BackgroundFill

data class ColorBackgroundFill(val color: y5) : BackgroundFill

data class ImageBackgroundFill(val image: ImageSpec) : BackgroundFill

sealed interface ColorSource

data class SolidColor(val color: Int) : ColorSource

data class GradientColor(val gradient: GradientSpec) : ColorSource

data class NamedPlaceholder(val name: String)

data class ColorPlaceholder(val color: y5)

data class ImagePlaceholder(val image: ImageSpec)

data class Base64Resource(val base64: String)

data class UrlResource(val urls: List<String>)

data class HtmlResource(val html: String)
