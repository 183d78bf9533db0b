/*
 * Runs a two-state touch machine for one drum pad. The press state waits for a down hit on source.
 * The release state then follows that pointer's moves and its lift before handing back to the
 * press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

public class EffectController extends TouchBehavior {

    /**
     * Holds -1 until the press listener stores the pointer index; the release listeners match only
     * this index.
     */
    long activeId = -1;
    long lastId = -1;
    final int holdMillis = 1000;
    public EventBus<Object, Hit>.State pressHandler;
    public EventBus<Object, Hit>.State releaseHandler;
    Point currentEffect = null;
    DrumPad source = null;
    float level;
    MainScreen host;

    public EffectController(MainScreen host, DrumPad source) {
        this.pressHandler = new EffectPressGroup(this);
        this.releaseHandler = new EffectReleaseGroup(this);

        this.host = host;
        this.source = source;
    }
}
