/*
 * Lets a tap retune a pad whose play mode is above 0, using a press state and a release state on
 * the event bus. A HitDown on the pad steps its pitch and records the pointer. When the cursor's
 * effects are on and the pad's fx mode is 2, the step is a whole step and is sent to the cursor's
 * audio player. Otherwise the step is a tenth, made only when the sound has no player. A HitUp
 * from the same pointer then clears the pressed flag and returns to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

public class CursorPadHandler extends TouchBehavior {

	MainScreen view;
	/**
	 * Pointer index of the press being held; -1 before the first press.
	 */
	long activePointer = -1;
	MTCursor cursor;
	
	public CursorPadHandler(MainScreen view, MTCursor cursor, DrumPad pad) {
		this.cursor = cursor;
		this.view = view;
		this.pad = pad;
	}
	
	public EventBus<Object, Hit>.State pressHandler = new State() {

		EventBus<Object, Hit>.State.Listener pressListener = new Listener(HitDown.class) {

			public boolean isSelectedPad(Hit hit) {
				return (hit.getTrack() == pad) && pad.playMode > 0;
			}

			public void onPress(Hit hit) {

				if (cursor.fxActivated && pad.fxMode == 2) {
					pad.sound.setPitch(pad.sound.getPitch() + 1.0f);
					
					// Whole steps cycle from -12 to 12: a pitch of 12 becomes 13, passes this
					// bound and wraps to -12.
					if(pad.sound.getPitch() > 12.0f) {
						pad.sound.setPitch(-12.0f);
					}
					
					cursor.audioPlayer.setMusicPitch((int)pad.sound.getPitch(), (pad.position % 28)-1);
					pad.refresh(false);
				} else { 
					if(pad.sound.getPlayer() == null) {
						
						// Steps by 0.1 and wraps once past 2.0, so 1.95 becomes 2.05 and then 0.1.
						// The step is skipped when the sound has a player.
						pad.sound.setPitch(pad.sound.getPitch() + 0.1f);
						
						if(pad.sound.getPitch() > 2.0f) {
							pad.sound.setPitch(0.1f);
						}
						pad.refresh(false);
					}
				}
				pad.pressed = true;
				// Only a HitUp with this pointer index ends the press.
				activePointer = hit.getIndex();
			}
			
			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return releaseHandler; 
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

	public EventBus<Object, Hit>.State releaseHandler = new State() {

		EventBus<Object, Hit>.State.Listener releaseListener = new Listener(HitUp.class) {

			public boolean isSamePointer(Hit hit) {
				
				// A HitUp from any other finger does not match, so the machine stays in the
				// release state.
				return hit.getIndex() == activePointer;
			}

			public void onRelease(Hit hit) {
				pad.pressed = false;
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
	
}
