/*
 * Press state of the effect selector, with one listener that takes a HitDown on the selector's pad
 * and moves to the release state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;

class FxPressGroup extends EventBus<Object, Hit>.State {
    final FxSelector selector;
    EventBus<Object, Hit>.State.Listener matcher;
    FxPressGroup(final FxSelector selector) {
        selector.super();
        this.matcher = new FxPressMatcher(this, HitDown.class);
        this.selector = selector;
    }
}
