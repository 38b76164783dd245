/*
 * Base for hierarchical states: onEvent answers with stay, die, goTo or unhandled, and the absent
 * unhandled value passes the event on to the parent state. goTo(state) carries the instance so it
 * can be entered. goTo(class) carries none, which HFSM accepts only for moving up to an ancestor.
 */
package tv.velbedex.hfsm;

import quince.Optional;

public abstract class State<E>
{
	public final String name;

	protected State()
	{
		this.name = getClass().getSimpleName();
	}

	protected State(String name)
	{
		this.name = name;
	}

	protected void onEnter()
	{
	}

	protected void onExit()
	{
	}

	protected abstract Optional<? extends StateTransition<E>> onEvent(E event);

	protected final Optional<NoTransition<E>> stay = Optional.of(new NoTransition<E>());

	protected final Optional<Transition<E>> goTo(final State<E> state)
	{
		return Optional.of(new Transition<E>(state.getClass(), state));
	}

	protected final Optional<Transition<E>> goTo(final Class<? extends State> stateClass)
	{
		return Optional.of(new Transition<E>(stateClass, null));
	}
	
	protected final Optional<Die<E>> die = Optional.of(new Die<E>());
	
	protected final Optional<StateTransition<E>> unhandled = Optional.absent();
	
	@Override
	public String toString()
	{
		return "State{" +
				"name='" + name + '\'' +
				'}';
	}
}
