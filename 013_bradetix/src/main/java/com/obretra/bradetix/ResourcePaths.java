package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public final class ResourcePaths {
    public static ResourceLocation appendPath(ResourceLocation location, String subPath) {
        return new ResourceLocation(location.func_110624_b(), location.func_110623_a() + "/" + subPath);
    }

    public static ResourceLocation mainPath(ResourceLocation location) {
        return appendPath(location, "main");
    }

    public static ResourceLocation armPath(ResourceLocation location) {
        return appendPath(location, "arm");
    }

    public static ResourceLocation stripLastFive(ResourceLocation location) {
        String path = location.func_110623_a().substring(0, location.func_110623_a().length() - 5);
        return new ResourceLocation(location.func_110624_b(), path);
    }

    @Nullable
    public static String subPath(ResourceLocation location) {
        String path = location.func_110623_a();
        String[] parts = path.split("/", 2);
        return parts.length == 2 ? parts[1] : "";
    }
}
