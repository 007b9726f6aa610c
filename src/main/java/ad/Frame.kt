package ad

import java.nio.ByteBuffer

/** One frame split off by BaseEncoder.parseFrames: its opcode and a view of its payload bytes. */
class Frame(val opCode: Int, val payload: ByteBuffer)
