/*
 * Holds the tap-mode state for one DrumPad: the tracked pointer index, where it went down and
 * where it last moved, plus press and release states whose listeners read and write these fields
 * directly.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.RecordingTrack;

public class PadTapHandler extends TouchBehavior {

	MainScreen controller;

	
	long pointerId = -1;
	Point downPoint = null;
	Point movePoint = null;

	MTCursor cursor;
	
	
	public PadTapHandler(MainScreen controller, MTCursor cursor, DrumPad shape) {
		this.cursor = cursor;
		this.controller = controller;
		this.pad = shape;
	}

	public EventBus<Object, Hit>.State pressHandler = new TapPressState(this);
	
	public EventBus<Object, Hit>.State releaseHandler = new TapReleaseState(this);


	// stops the pad once the pointer has moved far enough from where it went down
	final void stopIfMovedAway(Hit evt) {
		
		movePoint = evt.getPoint();
		
		// downPoint must have been set by a press; TapUpListener clears it only after calling this
		// method.
		float dist = Point.distance(downPoint, movePoint);
		
		// Example: radius 10 needs a distance above 50; at exactly 50 nothing happens.
		if (dist > (pad.radius * 5)) {
			
			if (pad.trackType == 0) {

				((RecordingTrack) pad).armed = false;

				((RecordingTrack) pad).stopPlayback();
				return;
				
			}
			pad.release();
			
		}
		
	}

}
