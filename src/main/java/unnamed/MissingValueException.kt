/*
 * NullPointerException subtype for an absent value, with or without a message.
 */
package unnamed

class MissingValueException : NullPointerException {
    constructor() : super()
    constructor(msg: String) : super(msg)
}
