/*
 * Empty class annotated for the client environment only, with no fields or behavior.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientOnlyMarker {
}
