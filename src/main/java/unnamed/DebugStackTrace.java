/*
 * Computes stack-trace naming data once, at class load: a synthetic frame named after the
 * coroutine boundary class, plus the canonical names of two classes, each replaced by a fixed
 * fully qualified name when its lookup throws.
 */
package unnamed;

public abstract class DebugStackTrace {
   public static final int recoveryMode;

   static {
      recoveryMode = 0;
      // A fresh exception supplies the file name and line of the current frame for the synthetic
      // element.
      Throwable exception = new Exception();
      String boundaryName = CoroutineBoundary.class.getSimpleName();
      StackTraceElement top = exception.getStackTrace()[0];
      new StackTraceElement("_COROUTINE.".concat(boundaryName), "_", top.getFileName(), top.getLineNumber());

      Object baseName;
      try {
         baseName = ResumableBase.class.getCanonicalName();
      } catch (Throwable e) {
         baseName = new ErrorResult(e);
      }

      // A throwing lookup is wrapped in ErrorResult, and in that case the fixed name is taken
      // instead of the lookup result.
      String baseContinuationImplClass = (String)(Result.exceptionOrNull(baseName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : baseName);

      Object recoveryName;
      try {
         recoveryName = DebugStackTrace.class.getCanonicalName();
      } catch (Throwable e) {
         recoveryName = new ErrorResult(e);
      }

      String stackTraceRecoveryClass = (String)(Result.exceptionOrNull(recoveryName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryName);
   }
}
