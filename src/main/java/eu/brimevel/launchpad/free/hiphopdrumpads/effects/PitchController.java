/*
 * Holds the shared state of a pad that sets an effect amount or the pitch from where it is
 * touched. The press and drag listeners turn the touch point into fxAmount by dividing the point's
 * value by the pad's range. In mode 1 they send that amount times 100 to the audio player as an
 * effect value, and in mode 2 they send it to host's setPitchToAll. The lift only clears the
 * pressed flag.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

public class PitchController extends TouchBehavior {
	long activeId = -1;
    int mode;
    public EventBus<Object, Hit>.State pressHandler;
    public EventBus<Object, Hit>.State releaseHandler;

    MTCursor cursor;
	MainScreen host;
	
	public PitchController(MainScreen host, MTCursor cursor, DrumPad pad, int mode) {
        this.pressHandler = new PitchPressGroup(this);
        this.releaseHandler = new PitchReleaseGroup(this);

		this.cursor = cursor;
		this.host = host;
        this.pad = pad;
        this.mode = mode;
	}
	
	/**
	 * Example: value 1 with r 4 gives 0.25. An r of 0 gives infinity or NaN, because float
	 * division does not throw.
	 */
	float scaleValue(Point dragPoint, float r) {
        return dragPoint.value / r;
    }
	
	/**
	 * Both notifiers do nothing when the cursor has no audio player.
	 */
	final void notifyFxOff() {
        if (this.cursor.audioPlayer != null) {
            this.cursor.audioPlayer.onFxOff();
        }
    }
    
    final void notifyFxValue(final int fxAmount) {
        if (this.cursor.audioPlayer != null) {
            this.cursor.audioPlayer.onFxValue(fxAmount);
        }
    }
}
