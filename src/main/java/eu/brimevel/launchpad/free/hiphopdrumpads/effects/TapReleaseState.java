/*
 * Release state of a PadTapHandler holding two listeners, one created with HitMove.class and one
 * with HitUp.class; the move listener returns the owner's release state as next, the up listener
 * its press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitMove;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;

class TapReleaseState extends EventBus<Object,Hit>.State {
	

	final PadTapHandler owner;
	
	TapReleaseState(PadTapHandler owner) {
		owner.super();
		this.owner = owner;
		
	}
	
	EventBus<Object, Hit>.State.Listener moveFilter = new TapMoveListener(this, HitMove.class);
	EventBus<Object, Hit>.State.Listener upFilter = new TapUpListener(this, HitUp.class);
	
	
}
