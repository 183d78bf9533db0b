/*
 * Ends a tap when the tracked pointer's up hit arrives: by mode it stops or releases the pad, then
 * clears the down point and returns the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.RecordingTrack;

class TapUpListener extends EventBus<Object,Hit>.State.Listener {
	
	final TapReleaseState state;

	TapUpListener(TapReleaseState state, Object type) {
		state.super(type);
		this.state = state;
	}

	@Override
	public EventBus<Object, Hit>.State getNextState() {
		return state.owner.pressHandler;
	}

	@Override
	public boolean matches(Hit hit) {
		return matchesPointer(hit);
	}
	@Override
	public void onEvent(Hit hit) {
		handleUp(hit);
	}
	
	public boolean matchesPointer(Hit evt) {
		return (evt.getIndex() == state.owner.pointerId);
	}
	
	
	public void handleUp(Hit evt) {

			// Modes 1 and 4 stop or release on every up; mode 3 is skipped here, so a pad toggled
			// on stays on after the finger lifts.
			if (state.owner.pad.mode == 1 || state.owner.pad.mode == 4) {
					
					state.owner.pad.held = false;
					if (state.owner.pad.trackType == 0) {
						
						((RecordingTrack) state.owner.pad).armed = false;
						
						((RecordingTrack) state.owner.pad).stopPlayback();
						
					} else {
						state.owner.pad.release();
					}
					
				}

				// Mode 2 disarms a recording track, but stops playback or releases the pad only
				// when stopIfMovedAway finds the pointer more than five radii away.
				if (state.owner.pad.mode == 2) {
					
					state.owner.pad.held = false;
					if (state.owner.pad.trackType == 0) {
						
						((RecordingTrack) state.owner.pad).armed = false;
						
					}
					
					state.owner.stopIfMovedAway(evt);
					
				}

				// Cleared last because stopIfMovedAway above reads it; the next press then records
				// a new down point.
				state.owner.downPoint = null;
	
	}
		
}
