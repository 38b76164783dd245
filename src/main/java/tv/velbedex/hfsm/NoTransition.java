/*
 * Executes as nothing at all, so no state's onExit or onEnter runs for the event.
 */
package tv.velbedex.hfsm;

/**
 * The event is handled and nothing moves; no parent state is offered it.
 */
final class NoTransition<E> implements StateTransition<E>
{
	@Override
	public void execute(final HFSM<E> hfsm)
	{
	}

	@Override
	public String toString()
	{
		return "NoTransition{}";
	}
}
