/*
 * Base for flat states: subclasses implement onEvent and answer with stay() or goTo(state), while
 * onEnter and onExit are optional hooks that do nothing by default.
 */
package tv.velbedex.fsm;

public abstract class State<E>
{
	protected void onEnter()
	{
	}

	protected void onExit()
	{
	}

	protected abstract StateTransition<E> onEvent(E event);

	protected final StateTransition<E> stay()
	{
		return new NoTransition<E>();
	}

	protected final StateTransition<E> goTo(State<E> state)
	{
		return new Transition<E>(state);
	}

	@Override
	public String toString()
	{
		final String name = getClass().getSimpleName();
		return "State{" +
				"name='" + name + '\'' +
				'}';
	}
}
