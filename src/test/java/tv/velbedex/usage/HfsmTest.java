/*
 * Checks, through one shared log, the order in which a three-level door HFSM enters and exits
 * states and offers events. It also checks the errors for refused moves, for a tree holding a
 * state twice, and for an event handled while another is being handled. Each test builds its
 * machine with start, and assertLog checks the log and then empties it.
 */
package tv.velbedex.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import quince.Optional;
import tv.velbedex.hfsm.HFSM;
import tv.velbedex.hfsm.State;
import tv.velbedex.hfsm.StateTransition;
import tv.velbedex.hfsm.Tree;

/**
 * A door with Closed and Open under it, and Locked under Closed.
 */
public class HfsmTest
{
	private final List<String> log = new ArrayList<String>();
	/**
	 * Kept so that Open can call handle on the same machine from inside its own onEvent.
	 */
	private HFSM<String> machine;

	private abstract class Logged extends State<String>
	{
		@Override
		protected void onEnter()
		{
			log.add("enter " + name);
		}

		@Override
		protected void onExit()
		{
			log.add("exit " + name);
		}
	}

	private class Door extends Logged
	{
		@Override
		protected Optional<? extends StateTransition<String>> onEvent(final String event)
		{
			switch (event)
			{
				case "ring":
				case "knock":
					log.add("Door " + event);
					return stay;
				case "break":
					return die;
				default:
					return unhandled;
			}
		}
	}

	private class Closed extends Logged
	{
		@Override
		protected Optional<? extends StateTransition<String>> onEvent(final String event)
		{
			switch (event)
			{
				case "open":
					return goTo(new Open());
				case "lock":
					return goTo(new Locked());
				case "knock":
					return stay;
				default:
					return unhandled;
			}
		}
	}

	private class Locked extends Logged
	{
		@Override
		protected Optional<? extends StateTransition<String>> onEvent(final String event)
		{
			// Going up by class to the parent Closed exits only Locked and enters nothing.
			return event.equals("unlock") ? goTo(Closed.class) : unhandled;
		}
	}

	private class Open extends Logged
	{
		@Override
		protected Optional<? extends StateTransition<String>> onEvent(final String event)
		{
			switch (event)
			{
				case "close":
					return goTo(new Closed());
				// Locked lies under Closed, not under Open, so this move is refused with
				// IllegalArgumentException and the stack and log stay as they were.
				case "lockFromOpen":
					return goTo(new Locked());
				case "upToClosed":
					// Closed is not above Open on the stack, so going up to it is refused too.
					return goTo(Closed.class);
				case "reenter":
					// Handling again while this event is still being handled throws
					// IllegalStateException, so stay is never returned.
					machine.handle("ring");
					return stay;
				default:
					return unhandled;
			}
		}
	}

	@SafeVarargs
	private static Tree<Class<? extends State>> node(final Class<? extends State> value,
			final Tree<Class<? extends State>>... children)
	{
		return Tree.tree(value, children);
	}

	private HFSM<String> start(final Tree<Class<? extends State>> tree)
	{
		// The initial stack, root first: Door is entered, then Closed.
		machine = new HFSM<String>("door", Collections.singleton(tree),
				Arrays.<State<String>>asList(new Door(), new Closed()));
		return machine;
	}

	private HFSM<String> start()
	{
		return start(node(Door.class, node(Closed.class, node(Locked.class)), node(Open.class)));
	}

	private void assertLog(final String... lines)
	{
		assertEquals(Arrays.asList(lines), log);
		log.clear();
	}

	@Test
	public void offersEventsDeepestFirstAndMovesBetweenStates()
	{
		final HFSM<String> hfsm = start();
		assertLog("enter Door", "enter Closed");
		// Closed stays on "knock", so Door never sees it; "ring" passes Closed unhandled, and Door
		// logs it.
		hfsm.handle("knock");
		hfsm.handle("ring");
		assertLog("Door ring");
		hfsm.handle("open");
		assertLog("exit Closed", "enter Open");
		hfsm.handle("close");
		hfsm.handle("lock");
		assertLog("exit Open", "enter Closed", "enter Locked");
		// Locked and Closed both leave "ring" unhandled, so it climbs two levels to Door.
		hfsm.handle("ring");
		hfsm.handle("unlock");
		assertLog("Door ring", "exit Locked");
	}

	@Test
	public void dieLeavesOnlyTheRoot()
	{
		final HFSM<String> hfsm = start();
		// Locking first puts three states on the stack for die to exit, deepest first.
		hfsm.handle("lock");
		log.clear();
		hfsm.handle("break");
		assertLog("exit Locked", "exit Closed", "exit Door");
		hfsm.handle("ring");
		assertLog();
	}

	@Test
	public void refusedMovesLeaveTheStackAsItWas()
	{
		final HFSM<String> hfsm = start();
		hfsm.handle("open");
		log.clear();
		assertThrows(IllegalArgumentException.class, () -> hfsm.handle("lockFromOpen"));
		assertThrows(IllegalArgumentException.class, () -> hfsm.handle("upToClosed"));
		assertLog();
		hfsm.handle("close");
		assertLog("exit Open", "enter Closed");
	}

	@Test
	public void refusesATreeHoldingAStateTwice()
	{
		assertThrows(IllegalArgumentException.class,
				() -> start(node(Door.class, node(Closed.class), node(Open.class, node(Closed.class)))));
	}

	@Test
	public void refusesAnEventWhileHandlingOneAndTakesTheNext()
	{
		final HFSM<String> hfsm = start();
		hfsm.handle("open");
		log.clear();
		assertThrows(IllegalStateException.class, () -> hfsm.handle("reenter"));
		// The failed nested call leaves the machine able to take the next event.
		hfsm.handle("ring");
		assertLog("Door ring");
	}
}
