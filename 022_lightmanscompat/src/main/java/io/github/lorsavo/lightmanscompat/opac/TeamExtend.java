/*
 * Declares accessors for reading and storing a team UUID on an implementing object.
 */
package io.github.lorsavo.lightmanscompat.opac;

import java.util.UUID;

public interface TeamExtend {

    UUID lcompat$getOpacTeamID();

    void lcompat$setOpacTeamID(UUID teamId);

}
