// Stand-in for NeoForge's mod loading issue: a warning or error a mod reports while loading, with its text.
package net.neoforged.fml;

import java.util.List;

public record ModLoadingIssue(Severity severity, String translationKey, List<Object> translationArgs) {
    public enum Severity { WARNING, ERROR }

    public static ModLoadingIssue error(String translationKey, Object... args) {
        return new ModLoadingIssue(Severity.ERROR, translationKey, List.of(args));
    }

    public static ModLoadingIssue warning(String translationKey, Object... args) {
        return new ModLoadingIssue(Severity.WARNING, translationKey, List.of(args));
    }
}
