// Stand-in for the quince library's Pair.
package quince;

public final class Pair<L, R>
{
	private final L left;
	private final R right;

	private Pair(final L left, final R right)
	{
		this.left = left;
		this.right = right;
	}

	public static <L, R> Pair<L, R> of(final L left, final R right)
	{
		return new Pair<L, R>(left, right);
	}

	public L getLeft()
	{
		return left;
	}

	public R getRight()
	{
		return right;
	}

	@Override
	public String toString()
	{
		return "Pair{" +
				"left=" + left +
				", right=" + right +
				'}';
	}
}
