package app.dispatch

import java.util.function.Supplier

/** Supplies a peer's certificate chain when asked. */
class CertificateSource(@JvmField val certificates: Supplier<out List<*>>)
