/*
 * Plays a pad when it is touched and tracks which finger holds it, using a press state and a
 * release state. A HitDown on the pad either resumes a recording track in play mode 0 or triggers
 * the pad. It then advances the loop state, marks the pad pressed and stores the pointer. The
 * release state waits for that pointer's HitUp, clears the flag and refreshes the grid before
 * returning to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.RecordingTrack;

public class PadTouchHandler extends TouchBehavior {

	MainScreen view;
	/**
	 * Pointer index of the press being held; -1 until the first press.
	 */
	long lastPointerId = -1;

	public PadTouchHandler(MainScreen view, DrumPad pad) {
		this.view = view;
		this.pad = pad;
	}
	
	public EventBus<Object, Hit>.State pressHandler = new State() {

		EventBus<Object, Hit>.State.Listener pressListener = new Listener(HitDown.class) {

			public boolean isSameTarget(Hit hit) {
				// Any play mode matches here, so mode 0 can reach the recording-track branch
				// below.
				return hit.getTrack() == pad;
			}

			public void onPress(Hit hit) {
				if (pad.playMode == 0 && pad instanceof RecordingTrack) {
					((RecordingTrack) pad).paused = false;
					((RecordingTrack) pad).startPlayback();
				} else {
					pad.trigger();
				}

				pad.playing = false;

				/** Passe à l'état suivant : 1 -> 2 -> 3 -> 1, 4 -> 1 */
				boolean switchDone = false;
				if (pad.loopState == 1) {
					pad.loopState = 2; switchDone = true;
				}
				if (pad.loopState == 2) {
					if(!switchDone) { pad.loopState = 3; switchDone = true; }
				}
				if (pad.loopState == 3) {
					if(!switchDone) { pad.loopState = 1; switchDone = true; }
				}
				if (pad.loopState == 4) {
					if(!switchDone) { pad.loopState = 1; switchDone = true; }
				}
				
				pad.pressed = true;
				// Only this finger's HitUp ends the press; other fingers lifting are ignored.
				lastPointerId = hit.getIndex();
			}

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return releaseHandler;
			}

			@Override
			public boolean matches(Hit hit) {
				return isSameTarget(hit);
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
				return hit.getIndex() == lastPointerId;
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
	
}
