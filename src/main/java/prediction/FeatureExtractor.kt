/*
 * Prepares the click model's input and keeps its results. extractFeatures walks a JSON view tree
 * into five counts, in the order ModelRunner's weights expect. buildText makes the model's text
 * input, and storePrediction keeps the latest label and features for each button text, writing
 * under the map's own lock.
 */
package prediction

import org.json.JSONObject

/** Turns a clicked view's screen into model input, and keeps the labels predicted. */
object FeatureExtractor {

    /**
     * Counts a view as showing a price when its text has a currency sign before a digit, as in
     * "$5", or two digits after a point or comma, as in "4.99" or "4,99".
     */
    private val PRICE = Regex("[$€£¥]\\s?\\d|\\d[.,]\\d\\d\\b")

    /** Label and features stored for each button text. */
    @JvmField
    val storedPredictions: MutableMap<String, Pair<String, FloatArray>> = HashMap()

    /**
     * Counts over the "view" tree of [viewData] (children in "childviews"): views, clickable
     * views, text inputs, views showing a price, views naming the app [appKey]. Null without a tree.
     */
    @JvmStatic
    fun extractFeatures(appKey: String, viewData: JSONObject): FloatArray? {
        // Without a view object there is nothing to count, so the result is null rather than
        // zeros.
        val root = viewData.optJSONObject("view") ?: return null
        val features = FloatArray(5)
        fun walk(view: JSONObject) {
            // A missing text gives an empty string, which matches neither the price pattern nor a
            // non-empty key.
            val text = view.optString("text")
            // Every visited view adds one, including the root. The app-key check compares the key
            // as given against lower-cased text, so only a lower-case appKey can match.
            features[0]++
            if (view.optBoolean("clickable")) features[1]++
            if (view.optString("classname").endsWith("EditText")) features[2]++
            if (PRICE.containsMatchIn(text)) features[3]++
            if (appKey.isNotEmpty() && text.lowercase().contains(appKey)) features[4]++
            val children = view.optJSONArray("childviews") ?: return
            // Walks depth-first in child order, skipping array entries that are not objects; a
            // view without childviews ends its branch.
            for (i in 0 until children.length()) children.optJSONObject(i)?.let(::walk)
        }
        walk(root)
        return features
    }

    /** The model's text input: the button's text, the text around it and the app's key, lower-cased. */
    @JvmStatic
    fun buildText(buttonText: String, viewText: String, appKey: String): String =
        listOf(buttonText, viewText, appKey).joinToString(" | ").lowercase()

    @JvmStatic
    fun storePrediction(label: String, buttonText: String, features: FloatArray) {
        // A later prediction for the same button text replaces the earlier one.
        synchronized(storedPredictions) { storedPredictions[buttonText] = label to features }
    }
}
