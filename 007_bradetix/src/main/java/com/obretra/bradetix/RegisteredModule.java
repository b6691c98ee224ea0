/*
 * Module that registers itself with ModuleRegistry on construction; FACTORY hands out instances
 * through an InstanceHolder.
 */
package com.obretra.bradetix;

public class RegisteredModule extends ModuleBase {
    public static final InstanceHolder<RegisteredModule> FACTORY = new InstanceHolder<>(RegisteredModule::new);

    public RegisteredModule() {
        ModuleRegistry.register(this);
    }
}
