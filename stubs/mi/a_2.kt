// Stand-in for an activity provider (mi.a_2).
package mi

interface a_2
