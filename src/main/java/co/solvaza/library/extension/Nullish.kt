package co.solvaza.library.extension

/** True for null, and for a value whose text is empty or "null". */
fun Any?.isNullish(): Boolean = this == null || toString().let { it.isEmpty() || it == "null" }
