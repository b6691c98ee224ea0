package com.bradetix;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

/**
 * A model definition: its name, category, options and two lazily parsed sets of identifiers.
 */
public class ModelDefinition {

    private final String name;

    private final ModelCategory category;

    private final Set<Identifier> primaryIds;
    private final Set<Identifier> secondaryIds;

    private final ModelOptions options;

    private final boolean enabled;
    private final boolean visible;

    /**
     * Raw values waiting to be parsed; null means already parsed. Each element must be a String[],
     * or the getters throw ClassCastException.
     */
    private Object[] primaryValues;
    private Object[] secondaryValues;

    /**
     * Both id sets start empty and are filled from the raw arrays on the first getter call, not
     * here.
     */
    public ModelDefinition(String name, ModelCategory category, Object[] primaryValues,
            Object[] secondaryValues, ModelOptions options, boolean enabled, boolean visible) {
        this.name = name;
        this.category = category;

        this.primaryIds = new HashSet<>();
        this.secondaryIds = new HashSet<>();

        this.primaryValues = primaryValues;
        this.secondaryValues = secondaryValues;

        this.options = options;

        this.enabled = enabled;
        this.visible = visible;
    }

    /**
     * Returns the model's name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the model's {@link ModelCategory}.
     */
    public ModelCategory getCategory() {
        return this.category;
    }

    /**
     * Returns the primary {@link Identifier}s, parsing the pending raw values on first use.
     */
    public Set<Identifier> getPrimaryIds() {
        // The field is cleared after parsing, so later calls return the cached set. An empty array
        // is never cleared, which only repeats an empty loop.
        if (primaryValues != null) {
            for (Object object : primaryValues) {
                String[] module = (String[]) object;
                primaryIds.addAll(IdentifierLists.parse(module));
                primaryValues = null;
            }
        }
        // This returns the live HashSet, so changes made by callers show up in later calls.
        return primaryIds;
    }

    /**
     * Returns the secondary {@link Identifier}s, parsing the pending raw values on first use.
     */
    public Set<Identifier> getSecondaryIds() {
        // Same one-time parse as getPrimaryIds, over the secondary values.
        if (secondaryValues != null) {
            for (Object object : secondaryValues) {
                String[] module = (String[]) object;
                secondaryIds.addAll(IdentifierLists.parse(module));
                secondaryValues = null;
            }
        }
        return secondaryIds;
    }

    /**
     * Returns the options associated with this model.
     */
    public ModelOptions getOptions() {
        return this.options;
    }

    /**
     * @return enabled
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * @return visible
     */
    public boolean isVisible() {
        return this.visible;
    }
}
