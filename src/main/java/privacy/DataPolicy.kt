package privacy

/** What may be done with one kind of data; later entries are stricter. */
enum class DataPolicy { PASS, MASK }
