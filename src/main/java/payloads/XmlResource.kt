package payloads

/** An XML payload; the parser keeps only its kind, not the text. */
data class XmlResource(val kind: Int)
