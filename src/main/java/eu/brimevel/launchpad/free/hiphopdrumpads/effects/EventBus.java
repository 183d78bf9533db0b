/*
 * A small state machine for typed events. Each State keeps a list of Listeners per event type, and
 * dispatch on the bus goes only to the current state. There, the first listener whose matches
 * accepts the event runs onEvent. The bus then runs the old state's onExit, switches to that
 * listener's getNextState and runs its onEnter. States and listeners are inner classes, so each
 * one registers into its own bus and state just by being constructed.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class EventBus<EventType, Event>
{
	/**
	 * Null until the first State is built, so calling dispatch before any state exists throws a
	 * NullPointerException.
	 */
	protected State current = null;
	protected State root = null;
	
	public class State 
	{
		public class Listener
		{
			/**
			 * Registers itself with the enclosing state under the given type. Listeners of one
			 * type keep their creation order, and that order decides which one wins in dispatch.
			 */
			public Listener( EventType type )
			{
				Vector<Listener> vlistener = listeners.get( type );
				if ( vlistener == null )
				{
					vlistener = new Vector<EventBus<EventType, Event>.State.Listener>();
					vlistener.add( this );
					listeners.put( type, vlistener );
				}
				else
					vlistener.add( this );
			}
			
			/**
			 * By default the dispatcher stays in the current state, but changeState still runs
			 * onExit and then onEnter on it.
			 */
			protected State getNextState()
			{
				return current;
			}
			
			protected boolean matches( Event event )
			{
				return true;
			}
			
			protected void onEvent( Event event )
			{
				
			}
		}
		
		/**
		 * Created with the State, before any subclass field initializer runs, so listeners
		 * declared as fields of a State subclass can register into it.
		 */
		Map<EventType, Vector<Listener>> listeners = new HashMap<EventType, Vector<Listener>>();
		
		protected void onEnter()
		{
			
		}
		
		// only the first matching listener handles the event and switches the state
		public void dispatch( EventType type, Event event )
		{
			// An event type never registered in this state is dropped with no onExit or onEnter.
			Vector<Listener> vlistener = listeners.get( type );
			if ( vlistener == null )
			{
				return;
			}
			for ( Listener listener : vlistener )
			{
				if ( listener.matches( event ) )
				{
					listener.onEvent( event );
					changeState( listener.getNextState() );
					break;
				}
			}
		}
		
		protected void onExit()
		{
			
		}
		
		// the first state created becomes the initial state
		public State()
		{
			if ( root == null )
			{			
				root = this;
				current = root;
			}
		}
	}
	
	private void changeState( State next )
	{
		current.onExit();
		current = next;
		current.onEnter();
	}
	
	public void dispatch( EventType type, Event event )
	{
		current.dispatch( type, event );
	}
}
