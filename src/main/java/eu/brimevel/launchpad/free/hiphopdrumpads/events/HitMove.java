/*
 * Marks one pointer's move. MainScreen sends one for each pointer of an ACTION_MOVE, with the pad
 * now under that pointer.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.events;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

public class HitMove extends Hit {

	/**
	 * Carries the same four values as Hit and adds nothing of its own.
	 */
	public HitMove(int index, Point point, DrumPad track, float volume) {
		super(index, point, track, volume);
	}

}
