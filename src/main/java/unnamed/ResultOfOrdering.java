/*
 * Ordering that compares two values by mapping each through a function and then comparing the
 * mapped results with another ordering. Equality, hash code and text all derive from that function
 * and ordering pair.
 */
package unnamed;

import java.io.Serializable;

public final class ResultOfOrdering<F, T> extends Ordering<F> implements Serializable {
   public final Function<F, ? extends T> function;
   public final Ordering<T> ordering;

   public ResultOfOrdering(Function<F, ? extends T> function, Ordering<T> ordering) {
      // Both parts are checked here, so compare never meets a null function or ordering.
      this.function = Checks.notNull(function);
      this.ordering = Checks.notNull(ordering);
   }

   @Override
   public int compare(F left, F right) {
      // The function runs once per argument on every comparison; its results are not cached.
      return this.ordering.compare(this.function.apply(left), this.function.apply(right));
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof ResultOfOrdering) {
         ResultOfOrdering<?, ?> other = (ResultOfOrdering<?, ?>)object;
         return this.function.equals(other.function) && this.ordering.equals(other.ordering);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return HashCodes.of(this.function, this.ordering);
   }

   @Override
   public String toString() {
      String orderingText = String.valueOf(this.ordering);
      String functionText = String.valueOf(this.function);
      // The 13 reserves room for ".onResultOf(" plus ")". For example, "natural" and "f" give
      // "natural.onResultOf(f)", which is 21 characters.
      StringBuilder builder = new StringBuilder(orderingText.length() + 13 + functionText.length());
      builder.append(orderingText);
      builder.append(".onResultOf(");
      builder.append(functionText);
      builder.append(")");
      return builder.toString();
   }
}
