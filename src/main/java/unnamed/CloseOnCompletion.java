/*
 * Handles completion of a ResourceSession: a non-null Throwable completes the session's completion
 * with an ErrorResult first, then the resource is closed.
 */
package unnamed;

public final class CloseOnCompletion extends IntIdentifier implements ActionHandler {
	public final ResourceSession owner;

	public CloseOnCompletion(ResourceSession session) {
		super(1);
		this.owner = session;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable th1 = (Throwable)obj;
		ResourceSession session = this.owner;
		if (th1 != null) {
			session.completion.complete(new ErrorResult(th1));
		}
		// The close is skipped while the resource value is still KindedFactory.threadKeyFactory.
		if (session.resource.value != KindedFactory.threadKeyFactory) {
			((CloseableResource)session.resource.getValue()).close();
		}
		return UnitValue.INSTANCE;
	}
}
