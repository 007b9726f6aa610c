// Stand-in for an okio-like buffered source: reads come from its buffer.
package gk

class i_2(@JvmField val buffer: a_2 = a_2())
