/*
 * Holds a tree of values with the path queries HFSM uses. pathTo searches depth-first and returns
 * the values below this node that lead to a target. path turns two such routes into the steps up
 * and down between them, and getTree follows a route back to a subtree.
 */
package tv.velbedex.hfsm;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import quince.Function;
import quince.Iterables;
import quince.Objects;
import quince.Optional;
import quince.Pair;
import quince.Preconditions;
import quince.UnmodifiableList;
import quince.UnmodifiableSet;
import quince.Verify;

public class Tree<T>
{
	public final T value;
	public final Set<Tree<T>> children;

	@SafeVarargs
	public static <T> Tree<T> tree(final T value, final Tree<T>... children)
	{
		// Duplicate children collapse in the set, so a size mismatch rejects them.
		final Set<Tree<T>> set = UnmodifiableSet.copyOf(children);
		Preconditions.checkArgument(set.size() == children.length);
		return tree(value, set);
	}

	public static <T> Tree<T> tree(final T value, final Set<Tree<T>> children)
	{
		return new Tree<T>(value, UnmodifiableSet.copyOf(children));
	}

	public Tree(T value, Set<Tree<T>> children)
	{
		this.value = Preconditions.checkNotNull(value);
		this.children = Preconditions.checkNotNull(children);
	}

	public boolean hasChild(T v)
	{
		for (Tree<T> child : children)
		{
			if (Objects.equal(v, child.value))
			{
				return true;
			}
		}
		return false;
	}

	public Tree<T> getTree(T v)
	{
		return getTree(pathTo(v).get());
	}

	public Tree<T> getTree(List<T> path)
	{
		Tree<T> tree = this;
		final Iterator<T> it = path.iterator();
		while (it.hasNext())
		{
			final T v = it.next();
			for (Tree<T> subTree : tree.children)
			{
				if (Objects.equal(subTree.value, v))
				{
					tree = subTree;
					break;
				}
			}
			// If no child matched, tree is unchanged, and this check passes only when v is the
			// current node's own value, as with a leading root value.
			Verify.verify(Objects.equal(v, tree.value));
		}
		return tree;
	}

	/**
	 * The result excludes this node's value: for a root R with child A, and B a child of A,
	 * searching for B gives [A, B], searching for R gives an empty list, and a missing value gives
	 * absent.
	 */
	public Optional<List<T>> pathTo(T end)
	{
		if (Objects.equal(value, end))
		{
			return Optional.of(Collections.<T>emptyList());
		}
		for (Tree<T> subTree : children)
		{
			final Optional<List<T>> path = subTree.pathTo(end);
			if (path.isPresent())
			{
				return Optional.of(UnmodifiableList.<T>builder()
						.add(subTree.value)
						.addAll(path.get())
						.build());
			}
		}
		return Optional.absent();
	}

	public void foreach(final Function<T, Void> f)
	{
		f.apply(value);
		for (final Tree<T> subTree : children)
		{
			subTree.foreach(f);
		}
	}

	public Pair<List<T>, List<T>> path(final T start, final T end)
	{
		final List<T> pathToStart = Collections.unmodifiableList(pathTo(start).get());
		final List<T> pathToEnd = Collections.unmodifiableList(pathTo(end).get());
		// Example: start path [A, B] and end path [A, C] share n = 1 element, giving pathUp [B]
		// deepest-first and pathDown [C] top-down; if end is an ancestor of start, pathDown is
		// empty.
		final int n = commonStartElements(pathToStart, pathToEnd);
		final List<T> pathUp = UnmodifiableList.reverse(drop(n, pathToStart));
		final List<T> pathDown = UnmodifiableList.copyOf(drop(n, pathToEnd).iterator());
		return Pair.of(pathUp, pathDown);
	}

	static <T> List<T> drop(final int n, final List<T> list)
	{
		return UnmodifiableList.copyOf(Iterables.drop(n, list).iterator());
	}

	static <T> int commonStartElements(final List<T> list1, final List<T> list2)
	{
		int i = 0;
		for (final Pair<T, T> pair : Iterables.zip(list1, list2))
		{
			if (!Objects.equal(pair.getLeft(), pair.getRight()))
			{
				break;
			}
			i++;
		}
		return i;
	}

	@Override
	public boolean equals(@Nullable Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		Tree tree = (Tree) o;

		// Equality is structural: the same value and equal child sets, compared recursively.
		return children.equals(tree.children) && value.equals(tree.value);

	}

	@Override
	public int hashCode()
	{
		int result = value.hashCode();
		result = 31 * result + children.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		return "Tree{" +
				"value=" + value +
				", children=" + children +
				'}';
	}
}
