/*
 * Press state of the effect controller, holding one listener that takes a HitDown on the
 * controller's source pad and moves to the release state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;

class EffectPressGroup extends EventBus<Object, Hit>.State {
    final EffectController controller;
    EventBus<Object, Hit>.State.Listener matcher;
    EffectPressGroup(final EffectController controller) {
        controller.super();
        this.matcher = new EffectPressMatcher(this, HitDown.class);
        this.controller = controller;
    }
}
