/*
 * Marks a pointer going down. MainScreen sends it with the pad under the pointer as its track, or
 * null when the pointer is off every pad.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.events;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

public class HitDown extends Hit {

	/**
	 * The cyclers' pressHandler listeners take this type to step a pad's setting.
	 */
	public HitDown(int index, Point point, DrumPad track, float volume) {
		super(index, point, track, volume);
	}

}
