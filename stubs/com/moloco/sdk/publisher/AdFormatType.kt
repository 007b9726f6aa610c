// Stand-in for the Moloco SDK's AdFormatType: only the members this library calls.
package com.moloco.sdk.publisher

enum class AdFormatType { BANNER }
