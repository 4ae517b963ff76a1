/*
 * Request listing modules and languages, built with the nested Builder. addModule collects names,
 * and build copies the builder's lists into new ArrayLists, so later builder changes do not reach
 * a request already built. The getters return the request's own lists, not copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplitInstallRequest {
   public final List languages;
   public final List moduleNames;

   public SplitInstallRequest(Builder builder, RequestAccessMarker marker) {
      this.moduleNames = new ArrayList(Builder.getModules(builder));
      this.languages = new ArrayList(Builder.getLanguages(builder));
   }

   public static Builder newBuilder() {
      return new Builder((BuilderAccessMarker)null);
   }

   public List<Locale> getLanguages() {
      return this.languages;
   }

   public List<String> getModuleNames() {
      return this.moduleNames;
   }

   @Override
   public String toString() {
      Object[] values = new Object[]{this.moduleNames, this.languages};
      // For example, one module "a" and no languages give
      // "SplitInstallRequest{modulesNames=[a],languages=[]}".
      return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", values);
   }

   public static class Builder {
      public final List modules = new ArrayList();
      public final List languages = new ArrayList();

      public Builder(BuilderAccessMarker marker) {
      }

      public static List getLanguages(Builder builder) {
         return builder.languages;
      }

      public static List getModules(Builder builder) {
         return builder.modules;
      }

      /**
       * Duplicates and nulls are kept as given, since the ArrayList does no checking.
       */
      public SplitInstallRequest.Builder addModule(String moduleName) {
         this.modules.add(moduleName);
         return this;
      }

      public SplitInstallRequest build() {
         return new SplitInstallRequest(this, (RequestAccessMarker)null);
      }
   }
}
