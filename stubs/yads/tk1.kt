// Stand-in for the Yandex ads SDK's internal tk1: only what this library uses.
package yads

class tk1
