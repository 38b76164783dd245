// Stand-in for the quince library's Optional: hands on to Guava's.
package quince;

public final class Optional<T>
{
	private final com.google.common.base.Optional<T> delegate;

	private Optional(final com.google.common.base.Optional<T> delegate)
	{
		this.delegate = delegate;
	}

	public static <T> Optional<T> of(final T reference)
	{
		return new Optional<T>(com.google.common.base.Optional.of(reference));
	}

	public static <T> Optional<T> absent()
	{
		return new Optional<T>(com.google.common.base.Optional.<T>absent());
	}

	public boolean isPresent()
	{
		return delegate.isPresent();
	}

	/**
	 * Throws IllegalStateException when absent.
	 */
	public T get()
	{
		return delegate.get();
	}
}
