package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Optional;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * The whitelisted models a player owns ("own_models"), on the server and, as NameSetPacket tells it,
 * on the client.
 */
public class PlayerDataHolder {
    public static final AttachmentType<PlayerDataHolder> ATTACHMENT_TYPE = AttachmentType.builder(PlayerDataHolder::new).build();

    private Set<String> names = Sets.newHashSet();

    public static Optional<PlayerDataHolder> find(Player player) {
        return Optional.of(player.getData(ATTACHMENT_TYPE));
    }

    public Set<String> getNames() {
        return names;
    }

    public void setNames(Set<String> names) {
        this.names = names;
    }

    public boolean hasModel(String name) {
        return names.contains(name);
    }
}
