/*
 * Press state of a PadTouchPlayHandler; its listener is built before owner is assigned, so
 * listener construction must not read owner.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;

class TouchPressState extends EventBus<Object,Hit>.State {
	
	EventBus<Object, Hit>.State.Listener filter = new TouchPressListener(this, HitDown.class);

	final PadTouchPlayHandler owner;
	
	TouchPressState(PadTouchPlayHandler owner) {
		owner.super();
		this.owner = owner;
		
	}
}
