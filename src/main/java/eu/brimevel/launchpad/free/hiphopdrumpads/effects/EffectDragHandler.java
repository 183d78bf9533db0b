/*
 * Follows the tracked pointer while it moves, replacing the controller's current point and level
 * with each move's values.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;

class EffectDragHandler extends EventBus<Object, Hit>.State.Listener {
    final EffectReleaseGroup group;
    EffectDragHandler(final EffectReleaseGroup group, final Object eventType) {
        group.super(eventType);
        this.group = group;
    }
    
    @Override
    public boolean matches(final Hit hit) {
        // Only the pointer recorded at press counts, so moves from other fingers leave the effect
        // as it is.
        return hit.getIndex() == group.controller.activeId;
    }
    
    @Override
    public void onEvent(final Hit hit) {
        final Point point = hit.getPoint();
        Point.copy(point, group.controller.currentEffect);
        group.controller.currentEffect = point;
        group.controller.level = hit.getVolume();
    }
}
