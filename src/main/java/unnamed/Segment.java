package unnamed;

import java.io.IOException;

public interface Segment {
   void put(Object target, Object source);

   void remove(Object target);

   boolean contains(Object target);

   MessageFactory head();

   int sizeOf(MessageFactory message);

   void write(Object target, InputSource source, ExtensionLookup extensions) throws IOException;

   void read(Object target, AndroidEngine engine) throws IOException;

   int countOf(MessageFactory message);

   boolean sameAs(MessageFactory first, MessageFactory second);
}
