/*
 * Immutable request value holding settings, pricing info, a rule set and an Integer limit. It is
 * built through the SpaceRequestBuilder that newBuilder() returns, and the getters return the
 * stored references as they are.
 */
package unnamed;

public final class SpaceRequest extends RequestBase {
   public final PricingInfo pricing;
   public final Integer limit;
   public final RuleSet rules;
   public final RequestSettings settings;

   public SpaceRequest(RequestSettings settings, PricingInfo pricing, RuleSet rules, Integer limit, SpaceRequestMarker marker) {
      this.settings = settings;
      this.pricing = pricing;
      this.rules = rules;
      this.limit = limit;
   }

   /**
    * Each call gives a new builder.
    */
   public static SpaceRequestBuilder newBuilder() {
      return new SpaceRequestBuilder(null);
   }

   public final Integer getLimit() {
      return this.limit;
   }

   public final PricingInfo getPricing() {
      return this.pricing;
   }

   public final RuleSet getRules() {
      return this.rules;
   }

   public final RequestSettings getSettings() {
      return this.settings;
   }
}
