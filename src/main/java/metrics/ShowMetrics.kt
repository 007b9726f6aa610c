package metrics

import com.moloco.sdk.acm.recorder.b_2

/** Show-time metrics of one ad, kept on the given recorder. */
class ShowMetrics(@JvmField val recorder: b_2)
