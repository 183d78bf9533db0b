/*
 * Starts a pitch or effect press on exactly the controller's pad object. It marks the pad pressed
 * and records the pointer index for the release state. It then applies the touch point at once, so
 * a tap alone already sets the value.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class PitchPressMatcher extends EventBus<Object, Hit>.State.Listener {
    final PitchPressGroup group;
    PitchPressMatcher(final PitchPressGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        return group.controller.releaseHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        return hit.getTrack() == group.controller.pad;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        group.controller.pad.pressed = true;
        // The drag and lift listeners match against this index.
        group.controller.activeId = hit.getIndex();
        group.controller.pad.fxAmount = group.controller.scaleValue(hit.getPoint(), group.controller.pad.range);
        // Example with range 4: value 1 gives 0.25, sent as 25. In mode 2 that is outside the snap
        // band, and in mode 1 it is above the off threshold.
        final int fxAmount = (int)(group.controller.pad.fxAmount * 100.0f);
        if (group.controller.mode == 1) {
            group.controller.notifyFxValue(fxAmount);
            // Below 0.1 the value is still sent first, and then effects are turned off with the
            // amount reset to 0.
            if (group.controller.pad.fxAmount < 0.1f) {
                group.controller.pad.fxAmount = 0.0f;
                group.controller.notifyFxOff();
            }
        }
        if (group.controller.mode == 2) {
            group.controller.host.setPitchToAll(fxAmount);
            // Inside the open band the raw value goes out first and is then replaced by the centre
            // value 50.
            if (group.controller.pad.fxAmount > 0.45f && group.controller.pad.fxAmount < 0.55f) {
                group.controller.pad.fxAmount = 0.5f;
                group.controller.host.setPitchToAll(50.0f);
            }
        }
    }
}
