/*
 * Ends a pitch or effect press when the tracked pointer lifts and returns to the press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class PitchReleaseHandler extends EventBus<Object, Hit>.State.Listener {
    final PitchReleaseGroup group;
    PitchReleaseHandler(final PitchReleaseGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        return group.controller.pressHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        return hit.getIndex() == group.controller.activeId;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        // Only the pressed flag changes: nothing is sent to the audio player or host, and fxAmount
        // keeps its last value.
        group.controller.pad.pressed = false;
    }
}
