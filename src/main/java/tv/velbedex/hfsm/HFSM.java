/*
 * Runs a hierarchical state machine whose active states form a stack from an internal root state
 * down to the current one. The constructor puts the given class trees under the root's class,
 * rejects duplicate classes and enters the initial states in order, each a child of the last.
 * handle offers an event from the deepest state upward until one returns a transition. That
 * transition calls back into moveToState, which exits states up to the common ancestor and enters
 * at most one child.
 */
package tv.velbedex.hfsm;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import quince.Function;
import quince.Objects;
import quince.Optional;
import quince.Pair;
import quince.Preconditions;
import quince.UnmodifiableSet;
import quince.Verify;

public class HFSM<E>
{
	/**
	 * Bottom of every stack: it catches events no other state handled, logs them and stays put,
	 * and refuses to be exited.
	 */
	class RootState extends State<E>
	{
		@Override
		protected Optional<? extends StateTransition<E>> onEvent(final E event)
		{
			logger.warn("{}: Unhandled event \"{}\" in state \"{}\"", this, event, states);
			return stay;
		}

		@Override
		protected void onExit()
		{
			throw new IllegalStateException("Exiting from root state");
		}
	}

	private static final Logger logger = LoggerFactory.getLogger(HFSM.class);

	private final String stateMachineName;
	/**
	 * Active states, root first and current state last; handle and exitState rely on this order.
	 */
	private final LinkedList<State<E>> states = new LinkedList<State<E>>();
	/**
	 * Set while an event is being handled, so a second handle call that starts before the first
	 * returns, whether from a state callback or another thread, fails its check.
	 */
	private final AtomicBoolean handlingEvent = new AtomicBoolean();

	private final Tree<Class<? extends State>> stateTree;

	public HFSM(String stateMachineName, Set<Tree<Class<? extends State>>> stateTrees, List<State<E>> initState)
	{
		this.stateMachineName = stateMachineName;
		final State<E> rootState = new RootState();
		stateTree = Tree.tree(rootState.getClass(), stateTrees);
		checkStateTree(stateTree);
		states.addLast(rootState);
		for (final State<E> state : initState)
		{
			enterState(state);
		}
	}

	public void handle(final E event)
	{
		logger.debug("{}: received event: {}", this, event);
		Preconditions.checkState(handlingEvent.compareAndSet(false, true));
		try
		{
			// Deepest first: a state that returns the absent unhandled value lets its parent try
			// the event.
			final Iterator<State<E>> it = states.descendingIterator();
			while (it.hasNext())
			{
				final State<E> state = it.next();
				final Optional<? extends StateTransition<E>> transition = state.onEvent(event);
				if (transition.isPresent())
				{
					logger.debug("{}: event handled in state: {}", this, state);
					logger.debug("{}: transition: {}", this, transition.get());
					transition.get().execute(this);

					// Stop after the first handler, since the transition has already changed the
					// stack that this iterator walks.
					break;
				}
			} // end while
		}
		catch (RuntimeException e)
		{
			logger.error("{}: Exception while handling event {} ", this, event, e);
			throw e;
		}
		finally
		{
			Preconditions.checkState(handlingEvent.compareAndSet(true, false));
		}
	}

	/**
	 * Example with a root whose child A has children B and C, and the stack [Root, A, B]: class A
	 * with a null instance gives pathUp [B] and an empty pathDown, so only B is exited. An
	 * instance of C gives pathUp [B] and pathDown [C], so B is exited and C is entered. Class C
	 * with a null instance is rejected, because entering C needs an instance.
	 */
	void moveToState(final Class<? extends State> targetStateClass, @Nullable State<E> targetState)
	{
		final Pair<List<Class<? extends State>>, List<Class<? extends State>>> path = prepareMoveToState(
				targetStateClass);
		final List<Class<? extends State>> pathUp = path.getLeft();
		final List<Class<? extends State>> pathDown = path.getRight();
		if (targetState == null)
		{
			// check.
			Preconditions.checkArgument(pathDown.isEmpty(), "%s: Can't move to state \"%s\" because of uninitialized parent " +
					"states: %s", this, targetStateClass, pathDown);
			// action.
			exitStates(pathUp);
		}
		else
		{
			// check.
			Preconditions.checkArgument(pathDown.size() == 1, "%s: Can only move one state down (after any number of states up) " +
					"when " +
					"given a state instance: " +
					"targetState:%s pathDown:%s", this, targetState, pathDown);
			Preconditions.checkArgument(Objects.equal(pathDown.get(0), targetState.getClass()));
			// action.
			exitStates(pathUp);
			enterState(targetState);
		}
	}

	private Pair<List<Class<? extends State>>, List<Class<? extends State>>> prepareMoveToState(
			final Class<? extends
					State> targetStateClass)
	{
		logger.debug("{}: Moving to state: {}", this, targetStateClass);

		// check.
		Preconditions.checkArgument(!Objects.equal(targetStateClass, currentState().getClass()));

		final Pair<List<Class<? extends State>>, List<Class<? extends State>>> path = stateTree.path(
				currentState().getClass(), targetStateClass);
		logger.debug("{}: Path to {}: {}", this, targetStateClass, path);
		return path;
	}

	private State<E> currentState()
	{
		return states.getLast();
	}

	private static <E> List<Class<? extends State>> getStateClasses(final List<State<E>> states)
	{
		final List<Class<? extends State>> result = new LinkedList<Class<? extends State>>();
		for (final State<E> state : states)
		{
			result.add(state.getClass());
		}
		return Collections.unmodifiableList(result);
	}

	private void enterState(final State<E> state)
	{
		logger.debug("{}: entering state: {}", this, state);

		// check.
		Preconditions.checkArgument(!states.contains(state));
		// getStateClasses starts with the root class, which getTree matches against the root node
		// itself because no child carries that class. It then descends one level per active state,
		// so the new state's class must be a direct child of the current state's class.
		Preconditions.checkArgument(stateTree.getTree(getStateClasses(states)).hasChild(state.getClass()));

		// action.
		states.addLast(state);
		state.onEnter();
	}

	private void exitStates(final List<Class<? extends State>> pathUp)
	{
		logger.debug("{}: Exiting states: {}", this, pathUp);
		for (final Class<? extends State> s : pathUp)
		{
			exitState(s);
		}
	}

	/**
	 * Exits the current state, which must be of the given class.
	 *
	 * @param state class of the current state
	 */
	private void exitState(final Class<? extends State> state)
	{
		logger.debug("{}: exiting state: {}", this, state);

		// check
		Preconditions.checkArgument(Objects.equal(state, currentState().getClass()));

		// action.
		currentState().onExit();
		// onExit runs before removal, so the exiting state is still current during it; if onExit
		// throws, the state stays on the stack.
		states.removeLast();
	}

	private static void checkStateTree(final Tree<Class<? extends State>> stateTree)
	{
		final List<Class<? extends State>> states = new LinkedList<Class<? extends State>>();
		stateTree.foreach(new Function<Class<? extends State>, Void>()
		{
			@Override
			public Void apply(@Nullable final Class<? extends State> state)
			{
				states.add(Verify.verifyNotNull(state));
				return null;
			}
		});
		final List<Class<? extends State>> stateList = Collections.unmodifiableList(states);
		Preconditions.checkArgument(stateList.size() == UnmodifiableSet.copyOf(stateList).size(),
				"There are duplicate " +
						"states in the state tree: %s", stateList);

	}

	@Override
	public String toString()
	{
		return "HFSM{" +
				"stateMachineName='" + stateMachineName + '\'' +
				", currentState=" + currentState() +
				'}';
	}
}
