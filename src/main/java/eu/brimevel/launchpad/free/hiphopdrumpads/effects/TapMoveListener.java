/*
 * Handles move hits from the pointer tracked by PadTapHandler: it returns the release state as
 * next, staying put, and only for mode 2 pads lets stopIfMovedAway stop the pad.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class TapMoveListener extends EventBus<Object,Hit>.State.Listener {
	
	final TapReleaseState state;

	TapMoveListener(TapReleaseState state, Object type) {
		state.super(type);
		this.state = state;
	}

	@Override
	public EventBus<Object, Hit>.State getNextState() {
		return state.owner.releaseHandler;
	}

	@Override
	public boolean matches(Hit hit) {
		return matchesPointer(hit);
	}
	@Override
	public void onEvent(Hit hit) {
		handleMove(hit);
	}
	
	public boolean matchesPointer(Hit evt) {
		return (evt.getIndex() == state.owner.pointerId);
	}
	
	
	public void handleMove(Hit evt) {
		
		// Other modes ignore movement until the up hit.
		if (state.owner.pad.mode == 2) {
			
			state.owner.stopIfMovedAway(evt);
			

		}
		
	}
	
	
	
}
