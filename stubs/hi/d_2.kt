// Stand-in for an HTTP client's request data: e is the job of the request's execution.
package hi

import kotlinx.coroutines.Job

class d_2(@JvmField val e: Job)
