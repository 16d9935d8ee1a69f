/*
 * Value object for a due service: a text, an integer priority and a double proximity. equals and
 * hashCode cover all three fields.
 */
package unnamed;

public final class ServiceDue {
   public final String text;
   public final int priority;
   public final double proximity;

   public ServiceDue(String text, int priority, double proximity) {
      this.text = text;
      this.priority = priority;
      this.proximity = proximity;
   }

   @Override
   public final String toString() {
      return "ServiceDue(text=" + this.text + ", priority=" + this.priority + ", proximity=" + this.proximity + ")";
   }

   @Override
   public final int hashCode() {
      // The hash is (text.hashCode()*31 + priority)*31 + Double.hashCode(proximity); for example,
      // text hash 1 with priority 2 gives 33*31 before proximity is added.
      int result = this.text.hashCode() * 31;
      int withPriority = (Integer.hashCode(this.priority) + result) * 31;
      return Double.hashCode(this.proximity) + withPriority;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ServiceDue) {
            ServiceDue due = (ServiceDue)other;
            // Double.compare makes NaN equal to NaN and keeps 0.0 distinct from -0.0, matching
            // Double.hashCode.
            if (this.text.equals(due.text) && this.priority == due.priority && Double.compare(this.proximity, due.proximity) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
