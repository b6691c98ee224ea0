// Stand-in for NeoForge's mod loader: collects the loading issues mods report (the launcher prints them).
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public final class ModLoader {
    private static final List<ModLoadingIssue> ISSUES = new ArrayList<>();

    private ModLoader() {}

    public static void addLoadingIssue(ModLoadingIssue issue) {
        ISSUES.add(issue);
    }

    public static List<ModLoadingIssue> getLoadingIssues() {
        return ISSUES;
    }
}
