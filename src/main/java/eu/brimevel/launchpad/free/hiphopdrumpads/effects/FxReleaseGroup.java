/*
 * Release state of the effect selector: HitMove from the tracked pointer picks a slot by touch
 * area, and HitUp from it sends that slot or an off signal and returns to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitMove;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;

class FxReleaseGroup extends EventBus<Object, Hit>.State {
    final FxSelector selector;
    EventBus<Object, Hit>.State.Listener slotHandler;
    EventBus<Object, Hit>.State.Listener offHandler;
    
    FxReleaseGroup(final FxSelector selector) {
        selector.super();
        this.slotHandler = new FxSlotChooser(this, HitMove.class);
        this.offHandler = new FxOffRelease(this, HitUp.class);
        this.selector = selector;
    }
}
