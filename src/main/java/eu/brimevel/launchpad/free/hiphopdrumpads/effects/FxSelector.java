/*
 * Holds the shared state of an effect-selection press: the pad and the tracked pointer index. It
 * also keeps host, whose touch coordinates map a drag to a slot, and cursor, whose audio player
 * gets the result on release. The two states built here hand control to each other through their
 * listeners.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

public class FxSelector extends TouchBehavior {

    long activeId = -1;
    public EventBus<Object, Hit>.State pressHandler;
    public EventBus<Object, Hit>.State releaseHandler;
    
    int mode;
    MTCursor cursor;
    MainScreen host;

    public FxSelector(MainScreen host, MTCursor cursor, DrumPad pad, int mode) {
        this.pressHandler = new FxPressGroup(this);
        this.releaseHandler = new FxReleaseGroup(this);

		this.cursor = cursor;
        this.host = host;
		this.pad = pad;
        this.mode = mode;
    }

}
