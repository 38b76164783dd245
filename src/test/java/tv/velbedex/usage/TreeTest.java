/*
 * Checks Tree's lookups on a four-node tree and its refusal of equal sibling subtrees.
 */
package tv.velbedex.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import quince.Pair;
import tv.velbedex.hfsm.Tree;

public class TreeTest
{
	// A over B and D, C under B.
	private final Tree<String> tree = Tree.tree("A", Tree.tree("B", Tree.tree("C")), Tree.tree("D"));

	@Test
	public void findsPathsAndSubtrees()
	{
		// pathTo leaves out the root and ends at the target, so the root's own path is empty.
		assertEquals(Arrays.asList("B", "C"), tree.pathTo("C").get());
		assertEquals(Collections.emptyList(), tree.pathTo("A").get());
		assertFalse(tree.pathTo("X").isPresent());

		// The left list climbs from C up to, but not including, the common ancestor A, deepest
		// first; the right list goes down from A to D.
		final Pair<List<String>, List<String>> path = tree.path("C", "D");
		assertEquals(Arrays.asList("C", "B"), path.getLeft());
		assertEquals(Arrays.asList("D"), path.getRight());

		assertTrue(tree.getTree("B").hasChild("C"));
		assertFalse(tree.getTree("B").hasChild("D"));
		assertEquals("C", tree.getTree(Arrays.asList("B", "C")).value);
	}

	@Test
	public void refusesTwoEqualSubtrees()
	{
		assertThrows(IllegalArgumentException.class, () -> Tree.tree("A", Tree.tree("B"), Tree.tree("B")));
	}
}
