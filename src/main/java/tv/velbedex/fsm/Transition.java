/*
 * Moves the FSM to a fixed target through moveToState, which exits and enters; FsmTest shows that
 * a target equal to the current state throws.
 */
package tv.velbedex.fsm;

/**
 * The current state is exited and the target entered.
 */
final class Transition<E> implements StateTransition<E>
{
	private final State<E> target;

	Transition(final State<E> target)
	{
		this.target = target;
	}

	@Override
	public void execute(final FSM<E> fsm)
	{
		fsm.moveToState(target);
	}

	@Override
	public String toString()
	{
		return "Transition{" +
				"target=" + target +
				'}';
	}
}
