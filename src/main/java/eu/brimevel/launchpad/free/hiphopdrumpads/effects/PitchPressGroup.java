/*
 * Press state of the pitch controller, with one listener that takes a HitDown on the controller's
 * pad and moves to the release state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;

class PitchPressGroup extends EventBus<Object, Hit>.State {
    final PitchController controller;
    EventBus<Object, Hit>.State.Listener matcher;
    PitchPressGroup(final PitchController controller) {
        controller.super();
        this.matcher = new PitchPressMatcher(this, HitDown.class);
        this.controller = controller;
    }
}
