// Stand-in for ktor's HttpClientCall: converts the response body to the requested type.
package ii

import gk.i_2
import io.ktor.utils.io.t_2

class HttpCall(val response: a_2) {
    /** The body as [info]'s type: a byte channel or a source. */
    suspend fun a(info: ui.a_2): Any = when (info.type) {
        t_2::class -> t_2(response.body)
        i_2::class -> gk.a_2().apply { t(response.body, response.body.size) }
        else -> throw IllegalArgumentException("No transformation to ${info.type}")
    }
}
