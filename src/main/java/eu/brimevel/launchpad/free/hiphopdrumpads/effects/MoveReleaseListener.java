/*
 * On a hit whose index matches the pointer stored at press, hands the owner to the main screen as
 * a move-machine event and points back to the owner's press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class MoveReleaseListener extends EventBus<Object,Hit>.State.Listener {
	
	final MoveReleaseState state;

	MoveReleaseListener(MoveReleaseState state, Object type) {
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
		assignMoveEvent(hit);
	}
	
	
	public boolean matchesPointer(Hit evt) {
		return (evt.getIndex() == state.owner.pointerId);
	}
	
	
	
		public void assignMoveEvent(Hit evt) {

			// Fills the first empty slot: the first release sets slot 1, the next sets slot 2, and
			// with both set nothing changes.
			if (state.owner.controller.getMoveMachineEvent1() == null) {
				state.owner.controller.setMoveMachineEvent1(state.owner.asController());
			} else if (state.owner.controller.getMoveMachineEvent1() != null && state.owner.controller.getMoveMachineEvent2() == null) {
				state.owner.controller.setMoveMachineEvent2(state.owner.asController());
			}
		}
	
	
	
}
