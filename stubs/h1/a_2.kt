// Stand-in for an ad SDK internal load error: a holds its code.
package h1

class a_2(@JvmField val a: Int)
