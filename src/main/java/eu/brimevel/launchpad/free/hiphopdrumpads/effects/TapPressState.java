/*
 * Press state of a PadTapHandler, tied to the handler through owner.super() and holding one
 * TapPressListener created with HitDown.class as its type.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;

class TapPressState extends EventBus<Object,Hit>.State {

	
	final PadTapHandler owner;
	
	TapPressState(PadTapHandler owner) {
		owner.super();
		this.owner = owner;
		
	}
	
	EventBus<Object, Hit>.State.Listener filter = new TapPressListener(this, HitDown.class);

}
