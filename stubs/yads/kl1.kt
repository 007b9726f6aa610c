// Stand-in for the Yandex ads SDK's internal kl1: only what this library uses.
package yads

class kl1
