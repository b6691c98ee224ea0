// Stand-in for Create's PlayerSkyhookRenderer: the players hanging from a chain conveyor, drawn in the skyhook pose.
package com.simibubi.create.foundation.render;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PlayerSkyhookRenderer {
    private static final Set<UUID> hangingPlayers = new HashSet<>();
}
