/*
 * Carries a member's name, owner, signature and parameter descriptors, all set once in the
 * constructor and read back through getters. The parameters array is stored and returned as the
 * same reference.
 */
package com.obretra.bradetix;

public class MemberDescriptor {
    private final String name;
    private final String owner;
    private final String signature;
    private final ParameterDescriptor[] parameters;

    public MemberDescriptor(String name, String owner, String signature, ParameterDescriptor[] parameters) {
        this.name = name;
        this.owner = owner;
        this.signature = signature;
        this.parameters = parameters;
    }

    public String getName() {
        return this.name;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getSignature() {
        return this.signature;
    }

    public ParameterDescriptor[] getParameters() {
        return this.parameters;
    }
}
