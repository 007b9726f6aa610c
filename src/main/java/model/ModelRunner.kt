/*
 * Gives each row of FeatureExtractor's five counts, together with the lower-cased text built by
 * buildText, one of five labels. Scores are plain sums with no normalisation. Ties go to the
 * earliest label in LABELS, because maxBy keeps the first maximum.
 */
package model

/**
 * Runs the library's small click-labelling model: a linear score per label over the view
 * features of FeatureExtractor plus votes of the label's words in the text; the best score wins.
 */
object ModelRunner {

    /** The task of labelling a click. */
    const val CLICK_TASK = 2

    /**
     * The index order matters: row i of WEIGHTS and BIAS belongs to label i, and WORDS[i - 1]
     * belongs to label i.
     */
    private val LABELS = arrayOf("other", "purchase", "add_to_cart", "sign_up", "search")

    /** Words voting for each label after "other". */
    private val WORDS = arrayOf(
        setOf("buy", "pay", "checkout", "order", "purchase"),
        setOf("cart", "basket", "add"),
        setOf("sign", "register", "join", "subscribe"),
        setOf("search", "find")
    )

    /** Weights of [views, clickable views, text inputs, price views, app-name views] per label. */
    private val WEIGHTS = arrayOf(
        floatArrayOf(0.05f, 0f, 0f, 0f, 0.3f),
        floatArrayOf(0f, 0.1f, -0.2f, 0.6f, 0f),
        floatArrayOf(0f, 0.1f, -0.2f, 0.4f, 0f),
        floatArrayOf(0f, 0f, 0.5f, -0.2f, 0f),
        floatArrayOf(0f, 0f, 0.4f, 0f, 0f)
    )
    /**
     * Only other starts ahead, so a row with all-zero features and no matching words scores 1 for
     * other and 0 elsewhere, and is labelled other.
     */
    private val BIAS = floatArrayOf(1f, 0f, 0f, 0f, 0f)
    private const val WORD_WEIGHT = 1.5f

    /** One label per row of [features] and [texts]; null for another task or rows that differ in number. */
    @JvmStatic
    fun predict(task: Int, features: Array<FloatArray>, texts: Array<String>): Array<String>? {
        if (task != CLICK_TASK || features.size != texts.size) return null
        return Array(features.size) { row ->
            val words = texts[row].split(Regex("[^\\p{L}\\p{N}]+"))
            val scores = FloatArray(LABELS.size) { label ->
                var score = BIAS[label]
                // A short feature row counts its missing entries as 0, and entries beyond the
                // fifth are ignored.
                for (i in WEIGHTS[label].indices) score += WEIGHTS[label][i] * features[row].getOrElse(i) { 0f }
                // Every occurrence counts, so "add to cart" gives add_to_cart two votes, 2 × 1.5 =
                // 3.
                if (label > 0) score += WORD_WEIGHT * words.count { it in WORDS[label - 1] }
                score
            }
            // Example with features [10, 2, 0, 1, 0] and text "buy now": other = 1 + 0.5 = 1.5,
            // purchase = 0.2 + 0.6 + 1.5 = 2.3, add_to_cart = 0.6, sign_up = -0.2, search = 0, so
            // the label is purchase.
            LABELS[scores.indices.maxBy { scores[it] }]
        }
    }
}
