/*
 * Carries one touch event: the touch index used to pair a press with its release, the point, the
 * pad hit and a volume.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.events;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

public class Hit {

	Point point;
	DrumPad track;
	int index;
	float volume;
	
	
	/**
	 * Package-private, so hits are created only inside the events package.
	 */
	Hit(int index, Point point, DrumPad track, float volume) {
		this.index = index;
		this.point = point;
		this.track = track;
		this.volume = volume;
	}
	
	public Point getPoint() {
		return point;
	}
	
	public DrumPad getTrack() {
		return track;
	}

	public int getIndex() {
		return index;
	}
	
	public float getVolume() {
		return volume;
	}

}
