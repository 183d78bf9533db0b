/*
 * Release state of a PadMoveHandler, bound to the handler through owner.super() and holding one
 * listener created with HitUp.class as its type.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;

class MoveReleaseState extends EventBus<Object,Hit>.State {
	
	final PadMoveHandler owner;
	
	MoveReleaseState(PadMoveHandler owner) {
		owner.super();
		this.owner = owner;
		
	}

	
	EventBus<Object, Hit>.State.Listener filter = new MoveReleaseListener(this, HitUp.class);
	
}
