/*
 * Updates the effect amount or the pitch as the tracked pointer moves, using the same mapping as
 * the press listener and staying in the release state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class PitchDragMatcher extends EventBus<Object, Hit>.State.Listener {
    final PitchReleaseGroup group;
    PitchDragMatcher(final PitchReleaseGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        return group.controller.releaseHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        // Only the pointer recorded at press is followed.
        return hit.getIndex() == group.controller.activeId;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        group.controller.pad.fxAmount = group.controller.scaleValue(hit.getPoint(), group.controller.pad.range);
        // The cast truncates toward zero, so an amount of 0.46875 becomes 46.
        final int fxAmount = (int)(group.controller.pad.fxAmount * 100.0f);
        // Mode 1 sends the value first, then below 0.1 clears the amount and turns effects off.
        // For example, 0.0625 sends 6 and then off.
        if (group.controller.mode == 1) {
            group.controller.notifyFxValue(fxAmount);
            if (group.controller.pad.fxAmount < 0.1f) {
                group.controller.pad.fxAmount = 0.0f;
                group.controller.notifyFxOff();
            }
        }
        // Mode 2 snaps amounts in the open band 0.45 to 0.55 to the centre: 0.46875 first sends
        // 46, then 50. Any other mode only stores fxAmount.
        if (group.controller.mode == 2) {
            group.controller.host.setPitchToAll(fxAmount);
            if (group.controller.pad.fxAmount > 0.45f && group.controller.pad.fxAmount < 0.55f) {
                group.controller.pad.fxAmount = 0.5f;
                group.controller.host.setPitchToAll(50.0f);
            }
        }
    }
}
