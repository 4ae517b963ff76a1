package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A function defined in a script, with argument names, body expressions and a defining scope.
 */
public final class ScriptFunction extends ScriptBaseFunction implements ScriptCallable {
    /**
     * names of args
     */
    public final List<String> argumentNames;

    /**
     * Expressions comprising body of this Function
     */
    public final List<ScriptValue> bodyExpressions;

    /**
     * Scope in which this function is defined
     */
    public ScriptScope scope;

    /**
     * Copy constructor
     *
     * @param other function to copy
     */
    public ScriptFunction(final ScriptFunction other) {
        // Both lists are copied, so later edits to one function's lists do not reach the other.
        // List elements and the scope are shared.
        super(other.name);
        argumentNames = new ArrayList<>(other.argumentNames.size());
        argumentNames.addAll(other.argumentNames);
        bodyExpressions = new ArrayList<>(other.bodyExpressions.size());
        bodyExpressions.addAll(other.bodyExpressions);
        scope = other.scope;

    }

    /**
     * Constructor for ScriptFunction instance
     *
     * @param name                  function name
     * @param arguments             list of arguments
     * @param bodyExpressions       body of function (all expressions)
     * @param definitionEnvironment scope in which function is defined - parent to function scope
     */
    public ScriptFunction(final String name,
                   final List<ScriptValue> arguments,
                   final List<ScriptValue> bodyExpressions,
                   final ScriptScope definitionEnvironment) {
        super(name);
        argumentNames = new ArrayList<>();
        scope = definitionEnvironment;
        if (!arguments.isEmpty()) {
            for (final ScriptValue argument : arguments) {
                // Each argument expression becomes a parameter name through asString().
                argumentNames.add(argument.asString());
            }
        }
        // Copies the body list, so later changes to the caller's list do not affect this function.
        this.bodyExpressions = new ArrayList<>(bodyExpressions);
    }


    @Override
    public ScriptValue copy() {
        return new ScriptFunction(this);
    }

    /**
     * Applies this function to arguments in a child of the defining scope.
     *
     * @param callerScope scope of the caller, used to resolve the arguments
     * @param arguments   list of arguments to this function
     * @return the returned value, or undefined if the body ends without a return
     */
    @Override
    public ScriptValue evaluate(final ScriptScope callerScope, final List<ScriptValue> arguments) {
        // Each call gets a fresh child of the defining scope. Parameters stay private to one call,
        // and free names resolve in the defining scope, not the caller's.
        ScriptScope scriptBodyScope = scope.createChild();
        // Define all parameters in current working function
        for (int idx = 0; idx < argumentNames.size(); idx++) {
            // Extra caller arguments are never resolved, and missing ones become UNDEFINED. With
            // parameters (a, b) and one argument, b is UNDEFINED.
            if (idx < arguments.size()) {
                // Resolve type (expression) to an actual value
                scriptBodyScope.define(argumentNames.get(idx), callerScope.resolve(arguments.get(idx)));
            } else {
                // Initialize to undefined
                scriptBodyScope.define(argumentNames.get(idx), ScriptValue.UNDEFINED);
            }
        }

        for (final ScriptValue expr : bodyExpressions) {
            // First resolve the Expression (potentially giving us an actual value back)
            ScriptValue v = scriptBodyScope.resolve(expr);

            // A pending result is resolved once more
            if (v instanceof ScriptPending) {
                v = scriptBodyScope.resolve(expr);
            }
            // Only a ScriptReturn ends the body early. Other expression values are discarded.
            if (v instanceof ScriptReturn) {
                return ((ScriptReturn) v).getValue();
            }
        }

        return ScriptValue.UNDEFINED;
    }

}
