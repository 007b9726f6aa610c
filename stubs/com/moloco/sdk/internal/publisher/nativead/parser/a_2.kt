// Stand-in for the SDK's native ad parser, which rendering.RenderingParser hands on to the model unchanged.
package com.moloco.sdk.internal.publisher.nativead.parser

class a_2
