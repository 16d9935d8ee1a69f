/*
 * Immutable holder filled from a ParsedConfigBuilder, casting its first, second and third values
 * to type, number and variant.
 */
package unnamed;

public final class ParsedConfig {
   public final ConfigType type;
   public final Integer number;
   public final ConfigVariant variant;

   public ParsedConfig(ParsedConfigBuilder holder) {
      this.type = (ConfigType) holder.first;
      this.number = (Integer) holder.second;
      this.variant = (ConfigVariant) holder.third;
   }
}
