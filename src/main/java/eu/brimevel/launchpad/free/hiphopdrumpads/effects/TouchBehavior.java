/*
 * An event bus of Hit events keyed by Object and tied to one pad. Every touch handler here extends
 * it.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

public class TouchBehavior extends EventBus<Object,Hit> 
{
	/**
	 * Null until a subclass constructor assigns it. Listeners compare hit tracks against it by
	 * reference.
	 */
	DrumPad pad = null;
	
	public DrumPad getPad()
	{
		return pad;
	}
}
