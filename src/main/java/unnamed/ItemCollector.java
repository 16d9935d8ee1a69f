/*
 * Holds a new ArrayList filled either with the elements of a ModuleInstaller collection or with a
 * factory's entries mapped by SourceMapper through a ServiceRegistrar(9).
 */
package unnamed;

import java.util.ArrayList;

public final class ItemCollector {
   public final ArrayList items;

   public ItemCollector(ModuleInstaller module) {
      this.items = new ArrayList();
      this.items.addAll(module);
   }

   public ItemCollector(ItemSource factory) {
      this.items = new ArrayList();
      this.items.addAll(SourceMapper.map(factory.entries, new ServiceRegistrar(9)));
   }
}
