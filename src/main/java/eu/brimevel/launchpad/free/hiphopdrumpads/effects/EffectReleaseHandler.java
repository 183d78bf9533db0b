/*
 * Ends an effect press when the tracked pointer lifts: the pad is marked not pressed, host stops
 * the effect, and the machine goes back to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class EffectReleaseHandler extends EventBus<Object, Hit>.State.Listener {
    final EffectReleaseGroup group;
    EffectReleaseHandler(final EffectReleaseGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        return group.controller.pressHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        // A lift from any other pointer is ignored, so a second finger leaving does not stop the
        // effect.
        return hit.getIndex() == group.controller.activeId;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        group.controller.source.pressed = false;
        group.controller.host.stopEffect();
    }
}
