/*
 * Press state of a PadMoveHandler: owner.super() makes the handler its enclosing bus, and its
 * single listener is created with HitDown.class as type.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;

class MovePressState extends EventBus<Object,Hit>.State {

	
	final PadMoveHandler owner;
	
	MovePressState(PadMoveHandler owner) {
		owner.super();
		this.owner = owner;
		
	}
	
	EventBus<Object, Hit>.State.Listener filter = new MovePressListener(this, HitDown.class);

}
