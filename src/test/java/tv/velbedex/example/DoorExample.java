/*
 * Drives the door through seven events and the light through three, so each kind of answer shows
 * up: stay, a move to a sibling, going up by class, entering a child from its parent, an event no
 * state handles, die, and an event after die. The tree that configures the door is also what
 * writeDot prints.
 */
package tv.velbedex.example;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import quince.Optional;
import tv.velbedex.fsm.FSM;
import tv.velbedex.hfsm.HFSM;
import tv.velbedex.hfsm.State;
import tv.velbedex.hfsm.StateTransition;
import tv.velbedex.hfsm.Tree;
import tv.velbedex.hfsm.TreeWriter;

/**
 * Runs a door as an HFSM (Closed and Open under Door) and a light as a flat FSM, printing each
 * state's onEnter and onExit and the machine after each event, then the door's tree as DOT.
 */
public class DoorExample
{
	abstract static class Printing extends State<String>
	{
		@Override
		protected void onEnter()
		{
			System.out.println("  enter " + name);
		}

		@Override
		protected void onExit()
		{
			System.out.println("  exit " + name);
		}
	}

	static class Door extends Printing
	{
		@Override
		protected Optional<? extends StateTransition<String>> onEvent(final String event)
		{
			switch (event)
			{
				case "close":
					return goTo(new Closed());
				case "break":
					// Exits every state still on the stack; in main that is Closed then Door, and
					// the final "knock" then reaches no state.
					return die;
				default:
					return unhandled;
			}
		}
	}

	static class Closed extends Printing
	{
		@Override
		protected Optional<? extends StateTransition<String>> onEvent(final String event)
		{
			switch (event)
			{
				case "knock":
					return stay;
				case "open":
					return goTo(new Open());
				default:
					return unhandled;
			}
		}
	}

	static class Open extends Printing
	{
		@Override
		protected Optional<? extends StateTransition<String>> onEvent(final String event)
		{
			// Going up by class to Door exits only Open, which leaves Door alone on the stack so
			// the next "close" reaches it.
			return event.equals("unhinge") ? goTo(Door.class) : unhandled;
		}
	}

	static class Light extends tv.velbedex.fsm.State<String>
	{
		private Light other;

		@Override
		protected void onEnter()
		{
			System.out.println("  enter " + this);
		}

		@Override
		protected void onExit()
		{
			System.out.println("  exit " + this);
		}

		@Override
		protected tv.velbedex.fsm.StateTransition<String> onEvent(final String event)
		{
			// Any other event, such as "dim", stays, so it prints neither an exit nor an enter.
			return event.equals("switch") ? goTo(other) : stay();
		}
	}

	static class On extends Light
	{
	}

	static class Off extends Light
	{
	}

	public static void main(final String[] args) throws IOException
	{
		// The explicit type arguments keep every node a Tree<Class<? extends State>>, so children
		// and parent share one type.
		final Tree<Class<? extends State>> tree = Tree.<Class<? extends State>>tree(Door.class,
				Tree.<Class<? extends State>>tree(Closed.class), Tree.<Class<? extends State>>tree(Open.class));
		final HFSM<String> door = new HFSM<String>("door", Collections.singleton(tree),
				Arrays.<State<String>>asList(new Door(), new Closed()));
		System.out.println(door);
		for (final String event : Arrays.asList("knock", "open", "unhinge", "close", "paint", "break", "knock"))
		{
			System.out.println("event " + event);
			door.handle(event);
			System.out.println(door);
		}

		final Light on = new On();
		final Light off = new Off();
		// Each light refers to the other, so other can only be set once both exist, and it must be
		// set before the first "switch".
		on.other = off;
		off.other = on;
		final FSM<String> light = new FSM<String>("light", off);
		for (final String event : Arrays.asList("switch", "dim", "switch"))
		{
			System.out.println("event " + event);
			light.handle(event);
			System.out.println(light);
		}

		final StringWriter dot = new StringWriter();
		TreeWriter.writeDot(tree, dot);
		System.out.print(dot);
	}
}
