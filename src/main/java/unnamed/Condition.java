/*
 * Abstract predicate; subclasses decide what check() tests and return the answer.
 */
package unnamed;

public abstract class Condition {
   public abstract boolean check();
}
