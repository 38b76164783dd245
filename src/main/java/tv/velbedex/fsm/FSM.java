/*
 * Runs a flat state machine that starts in a private placeholder state and then enters the initial
 * state. Each event given to handle goes to the current state, and the transition it returns is
 * executed against this machine. moveToState calls onExit on the old state before enterState swaps
 * in the new one and calls its onEnter.
 */
package tv.velbedex.fsm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import quince.Preconditions;

public class FSM<E>
{
	private static final Logger logger = LoggerFactory.getLogger(FSM.class);

	private final String name;
	private State<E> currentState;

	public FSM(String name, State<E> initState)
	{
		// The placeholder gives enterState a non-null current state to compare with; the
		// constructor replaces it without calling its onExit.
		this.currentState = new NotStartedState();
		this.name = name;
		enterState(initState);
	}

	@Override
	public String toString()
	{
		return "FSM{" +
				"name='" + name + '\'' +
				", currentState=" + currentState +
				'}';
	}

	private void enterState(State<E> state)
	{
		logger.debug("{}: entering state: {}", this, state);
		Preconditions.checkState(!state.equals(currentState));
		currentState = state;
		state.onEnter();
	}

	void moveToState(State<E> state)
	{
		logger.debug("{}: leaving state: {}", this, currentState);
		currentState.onExit();
		enterState(state);
	}

	public void handle(E event)
	{
		logger.debug("{}: received event: {}", this, event);
		StateTransition<E> transition = currentState.onEvent(event);
		logger.debug("{}: transition: {}", this, transition);
		transition.execute(this);
	}

	private class NotStartedState extends State<E>
	{
		@Override
		protected StateTransition<E> onEvent(E event)
		{
			return stay();
		}
	}
}
