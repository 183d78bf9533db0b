/*
 * Drives one pad's playback from touches through a two-state cycle. The touch-down state accepts a
 * HitDown on this pad when it has at least one sample. The touch-up state accepts the HitUp with
 * the same touch index and then hands back to the down state. On down, the start point and touch
 * index are stored, and for modes 1 to 4 the main screen presses and activates the pad. On up,
 * modes 1 and 4 always stop the pad, while modes 2 and 3 stop it only when the finger slid away
 * from the stored down point.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

public class PadTouchController extends TouchBehavior 
{
	class TouchDownListener extends EventBus<Object,Hit>.State.Listener 
	{
		public boolean canStart( Hit hit )
		{
			// This is a reference comparison. A pad whose sampleCount is 0 ignores every touch and
			// stays in the down state.
			return ( ( ( hit.getTrack() == pad ) ) && ( pad.sampleCount >= 1 ) );
		}
		
		TouchDownListener( State owner, Object type )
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
			return canStart( hit );
		}

		@Override
		public void onEvent( Hit hit ) 
		{
			onTouchDown( hit );
		}
		
		public void onTouchDown( Hit hit )
		{
			// Kept for modes 2 and 3, which measure the slide from this point on release.
			downPoint = hit.getPoint();
			// Only the HitUp with this index ends the touch, so fingers lifting elsewhere are
			// ignored.
			touchId = hit.getIndex();
			// modes 1 to 4 start the pad on touch
			if ( pad.mode == 1 || pad.mode == 2 || pad.mode == 3 || pad.mode == 4 )
			{
				mainScreen.pressPad( pad );
				pad.touched = true;
				pad.held = true;
				// Modes outside 1 to 4 still record the point and index and move to the up state,
				// but they start nothing.
				mainScreen.activatePad( pad );
				pad.setHeld( false );
			}
		}
	}
	
	class TouchDownState extends State
	{
		Listener listener = new TouchDownListener( this, HitDown.class );		
	}
	class TouchUpListener extends EventBus<Object,Hit>.State.Listener 
	{
		public boolean matchesTouchId( Hit hit )
		{
			return ( hit.getIndex() == touchId );
		}
		
		TouchUpListener( State owner, Object type )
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
			onTouchUp( hit );
		}	
		
		public void onTouchUp( Hit hit )
		{
			// modes 1 and 4 stop on release
			if ( pad.mode == 1 || pad.mode == 4 )
			{
				mainScreen.releasePad( pad );
				pad.touched = false;
				pad.held = false;
				pad.release();
			}
			// modes 2 and 3 stop only when the finger moved farther than the pad's diameter
			if ( pad.mode == 2 || pad.mode == 3 )
			{
				// In these modes the touched and held flags are cleared on every release, even
				// when the pad keeps playing.
				pad.touched = false;
				pad.held = false;
				upPoint = hit.getPoint();
				// For a radius of 30 the limit is 60: a release 70 away stops the pad, while one
				// 50 away leaves it playing.
				if ( Point.distance( downPoint, upPoint )  > pad.radius * 2 )
				{
					pad.release();
					mainScreen.releasePad( pad );
				}
			}
			
		}
	}
	
	class TouchUpState extends State
	{
		Listener listener = new TouchUpListener( this, HitUp.class );	
	}
	
	public PadTouchController( MainScreen mainScreen, MTCursor scene, DrumPad pad )
	{
		super();
		this.cursor = scene;
		this.mainScreen = mainScreen;
		this.pad = pad;
		downState = new TouchDownState();
		upState = new TouchUpState();
	}
	
	public State downState;
	public State upState;
	
	MainScreen mainScreen = null;
	long touchId = -1;
	Point downPoint = null;
	Point upPoint = null;
	MTCursor cursor;
}
