/*
 * Starts an effect press: a down hit on the controller's pad records its point, pointer index and
 * volume and marks the pad pressed, and the machine then moves to the release state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class EffectPressMatcher extends EventBus<Object, Hit>.State.Listener {
    final EffectPressGroup group;
    EffectPressMatcher(final EffectPressGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        return group.controller.releaseHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        // This is a reference comparison, so only the exact pad object given to the controller
        // starts a press; the reassignment of source in onEvent keeps that same object.
        return hit.getTrack() == group.controller.source;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        group.controller.source = hit.getTrack();
        group.controller.currentEffect = hit.getPoint();
        group.controller.activeId = hit.getIndex();
        group.controller.level = hit.getVolume();
        group.controller.source.pressed = true;
    }
}
