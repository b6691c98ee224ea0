/*
 * Models register controllers with a ParamContext and expose an AnimationDataRegistry.
 */
package com.obretra.bradetix;

public interface AnimatableModel {
    @SyncedMember
    void registerControllers(ParamContext paramContext);

    @SyncedMember
    AnimationDataRegistry getFactory();
}
