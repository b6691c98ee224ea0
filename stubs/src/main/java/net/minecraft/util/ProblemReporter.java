// Stand-in for the game's problem reporter (later versions): collects what went wrong while saving or loading a
// value, under the path of what was being read; a scoped collector logs them when it closes.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;

public interface ProblemReporter {
    void report(String problem);

    /** Where in the data a problem is (e.g. "entity#12"). */
    @FunctionalInterface
    interface PathElement {
        String get();
    }

    class ScopedCollector implements ProblemReporter, AutoCloseable {
        private final PathElement path;
        private final Logger logger;
        private final List<String> problems = new ArrayList<>();

        public ScopedCollector(PathElement path, Logger logger) {
            this.path = path;
            this.logger = logger;
        }

        @Override
        public void report(String problem) {
            problems.add(problem);
        }

        @Override
        public void close() {
            if (!problems.isEmpty()) logger.warn("[{}] {}", path.get(), String.join(", ", problems));
        }
    }
}
