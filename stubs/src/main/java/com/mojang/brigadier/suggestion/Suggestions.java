// Stand-in for Mojang's Brigadier command library: a sorted list of completions, written for this project.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(0, List.of());

    private final int start;
    private final List<Suggestion> list;

    public Suggestions(int start, List<Suggestion> list) {
        this.start = start;
        this.list = List.copyOf(list);
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(EMPTY);
    }

    /** Joins several lists, dropping repeated texts and sorting case-insensitively. */
    public static Suggestions merge(Collection<Suggestions> all) {
        // Each text keeps its first suggestion with that suggestion's own start, and the list
        // takes the lowest start; Brigadier instead widens every suggestion to the merged range of
        // the command.
        Map<String, Suggestion> byText = new LinkedHashMap<>();
        int start = Integer.MAX_VALUE;
        for (Suggestions suggestions : all) {
            for (Suggestion suggestion : suggestions.getList()) {
                byText.putIfAbsent(suggestion.getText(), suggestion);
                start = Math.min(start, suggestion.getStart());
            }
        }
        if (byText.isEmpty()) {
            return EMPTY;
        }
        List<Suggestion> sorted = new ArrayList<>(byText.values());
        sorted.sort(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER));
        return new Suggestions(start, sorted);
    }

    public int getStart() {
        return start;
    }

    public List<Suggestion> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
