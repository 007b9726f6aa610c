// Stand-in for an ad SDK internal HTTP method enum.
package li

enum class e { GET, POST }
