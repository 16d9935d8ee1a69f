/*
 * Read-only ListIterator over strings: navigation and index queries go to delegate, while add,
 * remove and set always throw UnsupportedOperationException. delegate is a public field assigned
 * by no constructor here, so it has to be set before any forwarding call.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator<String> {
	public ListIterator<String> delegate;

	@Override
	public final void add(String str) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public final boolean hasPrevious() {
		return delegate.hasPrevious();
	}

	@Override
	public final String next() {
		return delegate.next();
	}

	@Override
	public final int nextIndex() {
		return delegate.nextIndex();
	}

	@Override
	public final String previous() {
		return delegate.previous();
	}

	@Override
	public final int previousIndex() {
		return delegate.previousIndex();
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void set(String str) {
		throw new UnsupportedOperationException();
	}
}
