/*
 * Ends a touch-play press when the tracked pointer lifts: modes 1 and 4 release at once, modes 2
 * and 3 only when the up point is more than two radii from the down point, and the down point is
 * cleared before returning the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

class TouchReleaseListener extends EventBus<Object,Hit>.State.Listener {
	
	final TouchReleaseState state;

	TouchReleaseListener(TouchReleaseState state, Object type) {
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
		handleRelease(hit);
	}
	
	public boolean matchesPointer(Hit evt) {
		return (evt.getIndex() == state.owner.pointerId);
	}
	
	public void handleRelease(Hit evt) {
		
		if (state.owner.pad.mode == 1 || state.owner.pad.mode == 4) {
			// releasePad runs before the pad's own release here, the reverse of the mode 2 and 3
			// path.
			state.owner.controller.releasePad(state.owner.pad);
			
			state.owner.pad.held = false;
			state.owner.pad.latched = false;
			
			state.owner.pad.release();
			
		} 
		// Modes 2 and 3 clear the flags but call release and releasePad only after a long travel.
		if (state.owner.pad.mode == 2 || state.owner.pad.mode == 3) {

			state.owner.pad.held = false;
			state.owner.pad.latched = false;
			
			state.owner.movePoint = evt.getPoint();
			// Example: radius 10 gives a threshold of 20, so an up 25 away releases and one 15
			// away does not.
			float dist = Point.distance(state.owner.downPoint, state.owner.movePoint);
			
			// only release when the pointer went up well away from where it went down
			if (dist > (state.owner.pad.radius * 2)) {
				state.owner.pad.release();
				state.owner.controller.releasePad(state.owner.pad);
			}
			
		}

		// Cleared so the next press records a fresh point.
		state.owner.downPoint = null;
		
	}
	
}
