/*
 * Operations on a target object and generated messages: putting, removing and checking entries,
 * sizing, counting and comparing messages, and writing or reading with IOException propagated.
 */
package unnamed;

import java.io.IOException;

public interface Segment {
   void put(Object target, Object source);

   void remove(Object target);

   boolean contains(Object target);

   GeneratedMessage head();

   int sizeOf(GeneratedMessage message);

   void write(Object target, ByteStringType source, ExtensionRegistry extensions) throws IOException;

   void read(Object target, c11 engine) throws IOException;

   int countOf(GeneratedMessage message);

   boolean sameAs(GeneratedMessage first, GeneratedMessage second);
}
