package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Optional;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * The models a player starred ("star_models"), on the server and, as StarModelsPacket tells it, on
 * the client.
 */
public class StarModelResolver {
    public static final AttachmentType<StarModelResolver> ATTACHMENT_TYPE = AttachmentType.builder(StarModelResolver::new).build();

    private Set<String> values = Sets.newHashSet();

    public static Optional<StarModelResolver> find(Player player) {
        return Optional.of(player.getData(ATTACHMENT_TYPE));
    }

    public Set<String> getValues() {
        return this.values;
    }

    public void setValues(Set<String> values) {
        this.values = values;
    }
}
