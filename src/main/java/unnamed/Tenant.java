/*
 * Value type for an organization, generation and role, with equality, hashing and text form over
 * all three; role may be null.
 */
package unnamed;

public final class Tenant {
   public final String organization;
   public final String generation;
   public final String role;

   public Tenant(String organization, String generation, String role) {
      this.organization = organization;
      this.generation = generation;
      this.role = role;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Tenant)) {
         return false;
      } else {
         Tenant tenant = (Tenant) other;
         // Here and in hashCode, organization and generation are dereferenced directly, so either
         // being null throws NullPointerException; role is null-checked in hashCode and compared
         // via Checks.areEqual here.
         if (!this.organization.equals(tenant.organization)) {
            return false;
         } else {
            return !this.generation.equals(tenant.generation) ? false : Checks.areEqual(this.role, tenant.role);
         }
      }
   }

   @Override
   public final int hashCode() {
      int organizationHash = this.organization.hashCode();
      int generationHash = this.generation.hashCode();
      int roleHash;
      if (this.role == null) {
         roleHash = 0;
      } else {
         roleHash = this.role.hashCode();
      }

      // Example: organization hash 1, generation hash 2 and a null role give (1*31+2)*31+0 = 1023;
      // larger values wrap on int overflow.
      int result = organizationHash * 31 + generationHash;
      return result * 31 + roleHash;
   }

   @Override
   public final String toString() {
      // Builds Tenant(organization=..., generation=..., role=...), with Helpers.appendClosing
      // adding the role and the closing parenthesis.
      StringBuilder builder = new StringBuilder("Tenant(organization=");
      builder.append(this.organization);
      builder.append(", generation=");
      builder.append(this.generation);
      builder.append(", role=");
      return Helpers.appendClosing(builder, this.role, ")");
   }
}
