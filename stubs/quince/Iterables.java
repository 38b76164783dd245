// Stand-in for the quince library's Iterables: drop hands on to Guava's; zip is written here, as
// Guava has no Iterable of pairs.
package quince;

import java.util.Iterator;

import com.google.common.collect.AbstractIterator;

public final class Iterables
{
	private Iterables()
	{
	}

	/**
	 * All but the first n elements.
	 */
	public static <T> Iterable<T> drop(final int n, final Iterable<T> iterable)
	{
		return com.google.common.collect.Iterables.skip(iterable, n);
	}

	/**
	 * Pairs of the elements at the same position, up to the end of the shorter iterable.
	 */
	public static <L, R> Iterable<Pair<L, R>> zip(final Iterable<L> left, final Iterable<R> right)
	{
		return new Iterable<Pair<L, R>>()
		{
			@Override
			public Iterator<Pair<L, R>> iterator()
			{
				final Iterator<L> l = left.iterator();
				final Iterator<R> r = right.iterator();
				return new AbstractIterator<Pair<L, R>>()
				{
					@Override
					protected Pair<L, R> computeNext()
					{
						return l.hasNext() && r.hasNext() ? Pair.of(l.next(), r.next()) : endOfData();
					}
				};
			}
		};
	}
}
