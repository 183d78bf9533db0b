/*
 * Release state of the pitch controller: HitMove from the tracked pointer keeps updating the
 * amount, and HitUp from it returns to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitMove;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;

class PitchReleaseGroup extends EventBus<Object, Hit>.State {
    final PitchController controller;
    EventBus<Object, Hit>.State.Listener dragHandler;
    EventBus<Object, Hit>.State.Listener offHandler;
    
    PitchReleaseGroup(final PitchController controller) {
        controller.super();
        this.dragHandler = new PitchDragMatcher(this, HitMove.class);
        this.offHandler = new PitchReleaseHandler(this, HitUp.class);
        this.controller = controller;
    }
}
