package unnamed;

public abstract class ParallelismChecker {
	public static final void checkParallelism(int i) {
		// Zero and negative values go to CryptoHelper.throwIllegalArgument with the value in the message; values
		// of 1 or more pass.
		if (i < 1) {
			String message = Helpers.concat(i, "Expected positive parallelism level, but got ");
			CryptoHelper.throwIllegalArgument(message);
			return;
		}
	}
}
