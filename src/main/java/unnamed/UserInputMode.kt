/*
 * Three modes for handling user input; only their names are defined here.
 */
package unnamed

enum class UserInputMode {
    Default,

    UserInput,

    PreventUserInput
}
