// Stand-in for the Yandex ads SDK's internal pl1: only what this library uses.
package yads

class pl1
