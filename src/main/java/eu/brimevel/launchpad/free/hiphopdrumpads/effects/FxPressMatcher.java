/*
 * Starts a selection press on exactly the selector's pad object. It records the pointer index so
 * that later moves and the lift can be matched, marks the pad pressed, and switches to the release
 * state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class FxPressMatcher extends EventBus<Object, Hit>.State.Listener {
    final FxPressGroup group;
    FxPressMatcher(final FxPressGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        return group.selector.releaseHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        return hit.getTrack() == group.selector.pad;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        group.selector.pad = hit.getTrack();
        group.selector.activeId = hit.getIndex();
        group.selector.pad.pressed = true;
    }
}
