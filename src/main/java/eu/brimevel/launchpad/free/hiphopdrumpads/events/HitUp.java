/*
 * Marks a pointer lifting. Its track is the pad under the lift point, which may differ from the
 * pad it went down on.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.events;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

public class HitUp extends Hit {

	/**
	 * The cyclers' releaseHandler listeners take this type and pair it with a press by index.
	 */
	public HitUp(int index, Point point, DrumPad track, float volume) {
		super(index, point, track, volume);
	}

}
