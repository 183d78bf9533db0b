/*
 * Turns a horizontal drag that starts on a pad with a play mode above 0 into a volume change for
 * that pad. A HitDown on the pad records its pointer and start point and moves to the drag state.
 * Both listeners of the drag state accept only events from that pointer. Each HitMove adds the
 * horizontal distance since the previous point to the volume. The matching HitUp clears the
 * pressed flag, refreshes the grid and returns to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitMove;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

public class PadDragHandler extends TouchBehavior {

	MainScreen view;
	long activePointer = -1;
	/**
	 * Position of the previous event for the held pointer; each move measures its change from
	 * here.
	 */
	Point lastPoint = null;

	public PadDragHandler(MainScreen view, DrumPad pad) {
		this.view = view;
		this.pad = pad;
	}
	
	public EventBus<Object, Hit>.State pressHandler = new State() {

		EventBus<Object, Hit>.State.Listener pressListener = new Listener(HitDown.class) {

			public boolean isSelectedPad(Hit hit) {
				return (hit.getTrack() == pad) && pad.playMode > 0;
			}

			public void onPress(Hit hit) {

				// Gives back the object already in the pad field, since matches accepts only hits
				// on that pad.
				pad = hit.getTrack();
				pad.pressed = true;
				activePointer = hit.getIndex();
				lastPoint = hit.getPoint();
			}
			
			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return moveHandler; 
			}
			
			@Override
			public boolean matches(Hit hit) {
				return isSelectedPad(hit);
			}
			
			@Override
			public void onEvent(Hit hit) {
				onPress(hit);
			}
			
		};
				
	};

	public EventBus<Object, Hit>.State moveHandler = new State() {

		EventBus<Object, Hit>.State.Listener moveListener = new Listener(HitMove.class) {

			
			public void onMove(Hit hit) {
				
				/* On met à jour, le volume du son */
				Point p = hit.getPoint();
				Point vector = Point.difference(p, lastPoint);
				
				// Adds 0.007 volume per unit of horizontal travel, then clamps to [0, 1]. From
				// 0.5, moving 20 right gives 0.64, while moving 100 left gives -0.2, which is
				// clamped to 0.
				float volumeIncrement = vector.x*0.007f;
				float volume = pad.volume + volumeIncrement;
				
				if( volume > 1.0f)
				{
					volume = 1.0f;
				}
				if( volume < 0.0f)
				{
					volume = 0.0f;
				}
				
				pad.volume = volume;
				pad.sound.setVolume(volume);
				// A sound with a live player gets the new level at once on both channels;
				// otherwise the sound manager applies the stored volume.
				if(pad.sound.getPlayer() != null)
				{
					pad.sound.getPlayer().setVolume(volume, volume);
				}
				else
				{
					view.getSoundManager().applyVolume(pad.sound);
				}
				// Moving the reference point keeps each change relative to the last event rather
				// than to the press point, so volume is not added twice.
				lastPoint = p;
				redraw();
			}
			
			
			@Override
			public boolean matches(Hit hit) {
				return isSamePointer(hit);
			}
			
			@Override
			public void onEvent(Hit hit) {
				onMove(hit);
			}

			public boolean isSamePointer(Hit hit) {
				return hit.getIndex() == activePointer;
			}
			
		};

		EventBus<Object, Hit>.State.Listener releaseListener = new Listener(HitUp.class) {

			public boolean isSamePointer(Hit hit) {
				return hit.getIndex() == activePointer;
			}

			public void onRelease(Hit hit) {
				pad.pressed = false;
				view.refreshGrid();
			}

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return pressHandler; 
			}

			@Override
			public boolean matches(Hit hit) {
				return isSamePointer(hit);
			}
			
			@Override
			public void onEvent(Hit hit) {
				onRelease(hit);
			}
			
		};

	};
	
	

	
	void redraw() {
		view.invalidate();
	}
	
}
