/*
 * Turns a press-and-hold on one pad into a delete request through two states. The hold-start state
 * accepts a HitDown on this pad, and the hold-end state accepts the HitUp that carries the same
 * touch index. A matching down marks the pad held, records the touch index and starts a one-second
 * Timer. A matching up clears the held flag and cancels that timer. If the timer fires first, the
 * controller hands itself to the main screen as the delete target.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;
import java.util.Timer;
import java.util.TimerTask;

public class DeleteHoldController extends TouchBehavior 
{
	class HoldStartListener extends EventBus<Object,Hit>.State.Listener 
	{
		public boolean matchesPad( Hit hit )
		{
			// Compared by reference, so only hits on this exact pad object start a hold.
			return hit.getTrack() == pad;
		}
		
		HoldStartListener( State owner, Object type )
		{
			owner.super( type );
		}

		@Override
		public EventBus<Object, Hit>.State getNextState() 
		{
			return upState;
		}

		@Override
		public boolean matches( Hit hit ) 
		{
			return matchesPad( hit );
		}

		@Override
		public void onEvent( Hit hit ) 
		{
			onHoldStart( hit );
		}
		
		public void onHoldStart( Hit hit )
		{
			DeleteHoldController.this.pad.held = true;
			// Saved so the release listener ignores ups from other fingers.
			touchId = hit.getIndex();
			
			scheduleDelete();
		}
	}
	
	class HoldStartState extends State
	{
		Listener listener = new HoldStartListener( this, HitDown.class );
	}
	class HoldEndListener extends EventBus<Object,Hit>.State.Listener 
	{
		public boolean matchesTouchId( Hit hit )
		{
			return ( hit.getIndex() == touchId );
		}
		
		HoldEndListener( State owner, Object type )
		{
			owner.super( type );
		}

		@Override
		public EventBus<Object, Hit>.State getNextState() 
		{
			return downState;
		}

		@Override
		public boolean matches( Hit hit ) 
		{
			return matchesTouchId( hit );
		}

		@Override
		public void onEvent( Hit hit ) 
		{
			onHoldEnd( hit );
		}
		
		public void onHoldEnd( Hit hit )
		{
			DeleteHoldController.this.pad.held = false;
			// Cancelling stops the pending delete task if the second has not passed yet; after the
			// task has run, cancel only ends the timer's thread.
			timer.cancel();
			timer.purge();

		}
	}
	
	class HoldEndState extends State
	{
		Listener listener = new HoldEndListener( this, HitUp.class );	
	}
	
	public DeleteHoldController( MainScreen mainScreen, DrumPad pad )
	{
		super();
		this.mainScreen = mainScreen;
		this.pad = pad;
		downState = new HoldStartState();
		upState = new HoldEndState();
	}
	
	public TouchBehavior asController()
	{
		return this;
	}
	
	// a hold of one second requests deletion unless released before
	public void scheduleDelete()
	{
		// Each hold gets a new Timer, because a Timer that has been cancelled cannot schedule
		// further tasks.
		timer = new Timer();
		deleteTask = new TimerTask()
		{
			@Override
			public void run() 
			{
				// Runs on the timer's own background thread, not on the thread that delivered the
				// hit.
				mainScreen.setDeleteMachineEvent( asController() );
			}
		};
		timer.schedule( deleteTask, 1000 );
	}
	
	public State downState;
	public State upState;
	
	MainScreen mainScreen = null;
	/**
	 * Stays -1 until the first accepted HitDown stores a real index.
	 */
	long touchId = -1;
	Timer timer;
	private TimerTask deleteTask;

}
