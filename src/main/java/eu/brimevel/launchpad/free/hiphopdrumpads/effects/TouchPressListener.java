/*
 * Starts touch-play on the handler's pad: records the press point and pointer index, then for
 * modes 1 to 4 presses, flags and activates the pad before returning the release state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class TouchPressListener extends EventBus<Object,Hit>.State.Listener {
	
	final TouchPressState state;

	TouchPressListener(TouchPressState state, Object type) {
		state.super(type);
		this.state = state;
	}

	@Override
	public EventBus<Object, Hit>.State getNextState() {
		return state.owner.releaseHandler;
	}

	@Override 
	public boolean matches(Hit hit) {
		return matchesPad(hit);
	}
	@Override
	public void onEvent(Hit hit) {
		handlePress(hit);
	}
	
	public boolean matchesPad(Hit evt) {
		return (evt.getTrack() == state.owner.pad);
	}
	
	public void handlePress(Hit evt) {

		// Only the first press point is kept; TouchReleaseListener measures travel from it and
		// then clears it.
		if (state.owner.downPoint == null) {
			state.owner.downPoint = evt.getPoint();
		}
		state.owner.pointerId = evt.getIndex();
		
		// Every other mode value records the pointer and press point only.
		if (state.owner.pad.mode == 1 ||
				state.owner.pad.mode == 2 ||
				state.owner.pad.mode == 3 ||
				state.owner.pad.mode == 4) {
			
			state.owner.controller.pressPad(state.owner.pad);
			state.owner.pad.held = true;
			state.owner.pad.latched = true;
			state.owner.controller.activatePad(state.owner.pad);
			
			state.owner.pad.setHeld(false);
		}
		
	}
	
	
}
