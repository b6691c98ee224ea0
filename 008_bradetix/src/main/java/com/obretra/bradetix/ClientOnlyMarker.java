/*
 * Empty class whose only content is the Fabric client-environment annotation.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientOnlyMarker {
}
