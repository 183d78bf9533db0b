/*
 * Commits the effect choice when the tracked pointer lifts. It clears the pad's pressed flag and
 * returns the selector to its press state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.FxPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class FxOffRelease extends EventBus<Object, Hit>.State.Listener {
    final FxReleaseGroup group;
    FxOffRelease(final FxReleaseGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        return group.selector.pressHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        return hit.getIndex() == group.selector.activeId;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        group.selector.pad.pressed = false;
        // With no audio player, only the pressed flag changes.
        if (group.selector.cursor.audioPlayer != null) {
            // FxSlotChooser sets slot 6 for the seventh touch area, so lifting there switches
            // effects off, while slots 0 to 5 are sent as a selection. The casts need pad to be an
            // FxPad.
            if (6 == ((FxPad) group.selector.pad).fxSlot) {
                group.selector.cursor.audioPlayer.onFxOff();
            } else {
                group.selector.cursor.audioPlayer.onFxSelect(((FxPad) group.selector.pad).fxSlot);
            }
        }
    }
}
