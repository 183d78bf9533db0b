/*
 * Release state of the effect controller: HitMove from the tracked pointer updates the point and
 * level, and HitUp from it ends the effect and returns to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitMove;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;

class EffectReleaseGroup extends EventBus<Object, Hit>.State {
    final EffectController controller;
    EventBus<Object, Hit>.State.Listener dragHandler;
    EventBus<Object, Hit>.State.Listener offHandler;
    
    EffectReleaseGroup(final EffectController controller) {
        controller.super();
        this.dragHandler = new EffectDragHandler(this, HitMove.class);
        this.offHandler = new EffectReleaseHandler(this, HitUp.class);
        this.controller = controller;
    }
}
