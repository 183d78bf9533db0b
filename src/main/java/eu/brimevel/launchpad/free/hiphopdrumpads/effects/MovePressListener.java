/*
 * Reacts to a press on the move handler's own pad: it marks the pad latched and stores the hit's
 * index so the release state can match the same pointer.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class MovePressListener extends EventBus<Object,Hit>.State.Listener {
	
	final MovePressState state;

	MovePressListener(MovePressState state, Object type) {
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
		recordPointer(hit);
	}
	
	public boolean matchesShape(Hit evt) {
		return (evt.getTrack() == state.owner.pad);
	}
	
	public void recordPointer(Hit evt) {
		state.owner.pad.latched = true;
		// MoveReleaseListener compares later hits against this index.
		state.owner.pointerId = evt.getIndex();
	}
}
