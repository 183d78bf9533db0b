/*
 * Release state of a PadTouchPlayHandler, tied to the handler through owner.super() and holding
 * one listener created with HitUp.class as its type.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;

class TouchReleaseState extends EventBus<Object,Hit>.State {
	
	final PadTouchPlayHandler owner;
	
	TouchReleaseState(PadTouchPlayHandler owner) {
		owner.super();
		this.owner = owner;
		
	}
	
	EventBus<Object, Hit>.State.Listener filter = new TouchReleaseListener(this, HitUp.class);
	
}
