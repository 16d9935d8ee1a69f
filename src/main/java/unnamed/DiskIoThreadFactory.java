/*
 * Thread factory with two modes fixed by the constructor used. The no-argument form creates plain
 * threads named from a shared counter. The delegate form passes each task, wrapped, to another
 * factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DiskIoThreadFactory implements ThreadFactory {
   // 0: numbered disk I/O threads from a counter; 1: wraps tasks for a delegate factory
   public final int mode;
   /**
    * Holds an AtomicInteger in mode 0 and a ThreadFactory in mode 1; newThread casts it according
    * to mode.
    */
   public final Object target;

   public DiskIoThreadFactory(ThreadFactory delegate) {
      this.mode = 1;
      this.target = delegate;
   }

   public DiskIoThreadFactory() {
      this.mode = 0;
      this.target = new AtomicInteger(0);
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      switch (this.mode) {
      case 0: {
         Thread thread = new Thread(runnable);
         // getAndIncrement numbers threads from 0, so names run arch_disk_io_0, arch_disk_io_1 and
         // on. Being atomic, it gives concurrent callers distinct numbers.
         thread.setName("arch_disk_io_" + ((AtomicInteger)this.target).getAndIncrement());
         return thread;
      }
      // Any mode other than 0 lands here, so target must be a ThreadFactory.
      default: {
         WrappedRunnable wrapped = new WrappedRunnable(runnable, 4);
         return ((ThreadFactory)this.target).newThread(wrapped);
      }
      }
   }
}
