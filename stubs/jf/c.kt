// Stand-in for a revenue info type (jf.c).
package jf

interface c
