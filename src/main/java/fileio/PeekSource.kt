package fileio

/** Reads ahead in [upstream] while leaving its bytes unconsumed. */
class PeekSource(upstream: RealBufferedSource) : Source by upstream.peek()
