/*
 * Locks the sequencer and switches on one pad's sequencer player when that pad is pressed, using a
 * two-state cycle. The start state accepts a HitDown on this pad, stores its touch index, and
 * enables both the lock and the player. The end state accepts the HitUp with that index and
 * returns to the start state without undoing anything, so the lock and the player stay on after
 * release.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

public class SequencerLockController extends TouchBehavior 
{
	class LockStartListener extends EventBus<Object,Hit>.State.Listener 
	{
		public boolean matchesPad( Hit hit )
		{
			return hit.getTrack() == pad;
		}
		
		LockStartListener( State owner, Object type )
		{
			owner.super( type );
		}

		@Override
		public EventBus<Object, Hit>.State getNextState() 
		{
			return endState;
		}

		@Override
		public boolean matches( Hit hit ) 
		{
			return matchesPad( hit );
		}

		@Override
		public void onEvent( Hit hit ) 
		{
			onLockStart( hit );
		}
		
		public void onLockStart( Hit hit )
		{
			touchId = hit.getIndex();
			mainScreen.setLockSequencer( true );
			// The contains check keeps the activated-players list free of duplicates when the same
			// pad is pressed again.
			if (!mainScreen.getListSequencerPlayersActivated().contains(pad.sequencerPlayer)  ) 
			{
				mainScreen.getListSequencerPlayersActivated().add(pad.sequencerPlayer);
			}
			// Called on every press, even when the player was already in the list.
			mainScreen.setSequencerPlayerActive( true, pad.sequencerPlayer );
			
		}
	}
	
	class LockStartState extends State
	{
		Listener listener = new LockStartListener( this, HitDown.class );
	}
	class LockEndListener extends EventBus<Object,Hit>.State.Listener 
	{
		public boolean matchesTouchId( Hit hit )
		{
			return ( hit.getIndex() == touchId );
		}
		
		LockEndListener( State owner, Object type )
		{
			owner.super( type );
		}

		@Override
		public EventBus<Object, Hit>.State getNextState() 
		{
			// A release only re-arms the controller for the next press on this pad.
			return startState;
		}

		@Override
		public boolean matches( Hit hit ) 
		{
			return matchesTouchId( hit );
		}

		@Override
		public void onEvent( Hit hit ) 
		{
			onLockEnd( hit );
		}
		
		public void onLockEnd( Hit hit )
		{
		}
	}
	
	class LockEndState extends State
	{
		Listener listener = new LockEndListener( this, HitUp.class );	
	}
	
	public SequencerLockController( MainScreen mainScreen, DrumPad pad )
	{
		super();
		this.mainScreen = mainScreen;
		this.pad = pad;
		startState = new LockStartState();
		endState = new LockEndState();
	}
	
	public State startState;
	public State endState;
	
	MainScreen mainScreen = null;
	/**
	 * Holds the index of the touch that started the lock; it is -1 until the first accepted
	 * HitDown.
	 */
	long touchId = -1;

}
