/*
 * Runs a two-phase render pass over registered model data. register only stores a weak reference.
 * prepare drops cleared or out-of-world entries, updates the animation of the rest and queues
 * those that pass the visibility and flag checks. flush renders the queue and empties it. prepare
 * must come before flush; two prepares without a flush queue an object twice. All state is static
 * and unsynchronized.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectListIterator;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_746;

public class RenderObjectManager {
    /**
     * Weak references, so registration alone never keeps an object alive; cleared entries are
     * removed during prepare.
     */
    private static final ReferenceArrayList<WeakReference<ModelDataType<?>>> weakObjects = new ReferenceArrayList<>(
            64);
    private static final ReferenceArrayList<ModelDataType<?>> activeObjects = new ReferenceArrayList<>(
            16);

    public static void register(ModelDataType<?> displayObject) {
        weakObjects.add(new WeakReference<>(displayObject));
    }

    public static void prepare(float deltaTime) {
        // With no field_1724, nothing is swept or queued and any earlier queue is left as it was.
        if (class_310.method_1551().field_1724 == null) {
            return;
        }
        ObjectListIterator<WeakReference<ModelDataType<?>>> iterator = weakObjects.iterator();
        while (iterator.hasNext()) {
            ModelDataType<?> displayObject = iterator.next()
                    .get();
            if (displayObject == null) {
                iterator.remove();
            } else if (!displayObject.isEntityInWorld()) {
                iterator.remove();
            } else {
                // Runs for every live, in-world object, including those not queued below.
                displayObject.updateAnimation();
                if (displayObject.isVisible()
                        && displayObject.isReloadPending()
                        && displayObject.isAnimated()) {
                    class_1297 entity = displayObject.getEntity();
                    // The flag is chosen by type: a class_746 uses localPlayer, any other
                    // class_742 uses remotePlayer, a class_1676 uses projectile, and everything
                    // else uses other. A true flag means the object is neither prepared nor
                    // queued.
                    boolean shouldSkip = entity instanceof class_742
                            ? entity instanceof class_746
                            ? RenderFlags.localPlayer
                                   .get()
                                   .booleanValue()
                            : RenderFlags.remotePlayer
                                  .get()
                                  .booleanValue()
                            : (entity instanceof class_1676
                                    ? RenderFlags.projectile
                                           .get()
                                           .booleanValue()
                                    : RenderFlags.other
                                          .get()
                                          .booleanValue());
                    if (!shouldSkip) {
                        displayObject.prepare(deltaTime);
                        activeObjects.add(displayObject);
                    }
                }
            }
        }
    }

    public static void flush() {
        Iterator<ModelDataType<?>> iterator = activeObjects.iterator();
        while (iterator.hasNext()) {
            ModelDataType<?> displayObject = iterator.next();
            try {
                displayObject.render();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        activeObjects.clear();
    }
}
