/*
 * Maps each move of the tracked pointer onto one of seven touch areas and stores the matching slot
 * in the pad's fxSlot. It stays in the release state while doing so. Nothing is sent to audio
 * here: FxOffRelease sends the slot when the pointer lifts, and there slot 6 means effects off.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.FxPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.touch.TouchHitTest;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class FxSlotChooser extends EventBus<Object, Hit>.State.Listener {
    final FxReleaseGroup group;
    FxSlotChooser(final FxReleaseGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public EventBus<Object, Hit>.State getNextState() {
        // Returning the same state keeps this listener following moves until the lift.
        return group.selector.releaseHandler;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        // Moves from any other pointer are ignored.
        return hit.getIndex() == group.selector.activeId;
    }
    
    // Touch area n (1..7) selects effect slot n - 1
    @Override
    public void onEvent(final Hit hit) {
        final Point point = hit.getPoint();
        // Areas are tested in order and the first hit wins, so where areas overlap the lower
        // number takes the point. Example: a point in area 3 fails the tests for areas 1 and 2,
        // then sets fxSlot to 2 and returns.
        if (TouchHitTest.isHit(point, group.selector.host.touch.touchX, group.selector.host.touch.touchY, 0, 1)) {
            ((FxPad) group.selector.pad).fxSlot = 0;
            return;
        }
        if (TouchHitTest.isHit(point, group.selector.host.touch.touchX, group.selector.host.touch.touchY, 0, 2)) {
            ((FxPad) group.selector.pad).fxSlot = 1;
            return;
        }
        if (TouchHitTest.isHit(point, group.selector.host.touch.touchX, group.selector.host.touch.touchY, 0, 3)) {
            ((FxPad) group.selector.pad).fxSlot = 2;
            return;
        }
        if (TouchHitTest.isHit(point, group.selector.host.touch.touchX, group.selector.host.touch.touchY, 0, 4)) {
            ((FxPad) group.selector.pad).fxSlot = 3;
            return;
        }
        if (TouchHitTest.isHit(point, group.selector.host.touch.touchX, group.selector.host.touch.touchY, 0, 5)) {
            ((FxPad) group.selector.pad).fxSlot = 4;
            return;
        }
        if (TouchHitTest.isHit(point, group.selector.host.touch.touchX, group.selector.host.touch.touchY, 0, 6)) {
            ((FxPad) group.selector.pad).fxSlot = 5;
            return;
        }
        // A point outside all seven areas leaves fxSlot unchanged, so the last slot touched is the
        // one used at release.
        if (TouchHitTest.isHit(point, group.selector.host.touch.touchX, group.selector.host.touch.touchY, 0, 7)) {
            ((FxPad) group.selector.pad).fxSlot = 6;
            return;
        }
    }
}
