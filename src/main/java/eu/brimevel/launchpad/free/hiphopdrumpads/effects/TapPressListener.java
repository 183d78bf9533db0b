/*
 * Starts a tap on the handler's pad: records the press point and pointer, reports the pad as last
 * pressed, then starts or toggles it by mode before returning the release state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.RecordingTrack;

class TapPressListener extends EventBus<Object,Hit>.State.Listener {
	
	final TapPressState state;

	TapPressListener(TapPressState state, Object type) {
		state.super(type);
		this.state = state;
	}

	@Override
	public EventBus<Object, Hit>.State getNextState() {
		return state.owner.releaseHandler;
	}

	@Override 
	public boolean matches(Hit hit) {
		return matchesShape(hit);
	}
	@Override
	public void onEvent(Hit hit) {
		handleTapDown(hit);
	}
	
	public boolean matchesShape(Hit evt) {
		return (evt.getTrack() == state.owner.pad);
	}
	
	public void handleTapDown(Hit evt) {

		// Kept only if empty, so the first press location stays until TapUpListener clears it.
		if (state.owner.downPoint == null) {
			state.owner.downPoint = evt.getPoint();
		}
		state.owner.pointerId = evt.getIndex();
		
		// A pad with no samples is reported as null.
		state.owner.controller.setLastPressedShape(state.owner.pad.sampleCount > 0 ? state.owner.pad : null);

		
		// Modes 1, 2 and 4 start the pad on each press; the casts assume any trackType 0 pad is a
		// RecordingTrack.
		if (state.owner.pad.mode == 1 ||
				state.owner.pad.mode == 2 ||
				state.owner.pad.mode == 4) {

			state.owner.pad.held = true;
			state.owner.controller.activatePad(state.owner.pad);
			
			
			if (state.owner.pad.trackType == 0) {
				
				((RecordingTrack) state.owner.pad).armed = true;

				((RecordingTrack) state.owner.pad).startPlayback();
				
			} else {
				state.owner.pad.setHeld(false);
			}
		}
		
		// mode 3 toggles the pad on each tap
		if (state.owner.pad.mode == 3) {
			// Example: held false becomes true on the first tap, activating and starting the pad;
			// the second tap flips it back and stops or releases it.
			state.owner.pad.held = !state.owner.pad.held;
			
			if (!state.owner.pad.held) {

				if (state.owner.pad.trackType == 0) {

					((RecordingTrack) state.owner.pad).armed = false;
					
					((RecordingTrack) state.owner.pad).stopPlayback();
					
				} else {
					state.owner.pad.release();
				}
				
			} else {
				state.owner.controller.activatePad(state.owner.pad);
				
				if (state.owner.pad.trackType == 0) {
					
					((RecordingTrack) state.owner.pad).armed = true;

					((RecordingTrack) state.owner.pad).startPlayback();
					
				} else {
					state.owner.pad.setHeld(true);
				}
				
				
			}
			
		}
		
	}
	
	
	
}
