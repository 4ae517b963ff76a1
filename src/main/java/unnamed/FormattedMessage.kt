package unnamed

/** String resource id of an error message with optional format arguments. */
class FormattedMessage(val errorMessage: Int, val formatArgs: Array<Any>? = null)
