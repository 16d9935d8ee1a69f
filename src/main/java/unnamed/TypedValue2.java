/*
 * Pairs a type code with a value chosen by the constructor. Type 0 takes the given list, type 1
 * holds a one-element list containing null, and the int form holds an empty HashMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class TypedValue2 {
  public final int type;
  public final Object value;

  public TypedValue2(ArrayList list) {
    this.type = 0;
    this.value = list;
  }

  public TypedValue2() {
    this.type = 1;
    this.value = Collections.singletonList(null);
  }

  /**
   * n is stored as is, so n may repeat type 0 or 1 while still holding a map.
   */
  public TypedValue2(int n) {
    this.type = n;
    this.value = new HashMap();
  }
}
