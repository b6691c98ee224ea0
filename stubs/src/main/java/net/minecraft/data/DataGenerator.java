// Stand-in for Minecraft's DataGenerator: the providers of one data generation run, each writing its files under the
// output folder when the run is started.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * run writes each file straight through CachedOutput.NO_CACHE with no hash cache, so every file is
 * rewritten and stale files are left in place. The game's generator uses a cache for this.
 */
public class DataGenerator {
    private final PackOutput vanillaPackOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() {
        return vanillaPackOutput;
    }

    public PackGenerator getVanillaPack(boolean toRun) {
        return new PackGenerator(toRun);
    }

    public <T extends DataProvider> T addProvider(boolean toRun, T provider) {
        if (toRun) providers.add(provider);
        return provider;
    }

    public void run() {
        for (DataProvider provider : providers) provider.run(CachedOutput.NO_CACHE).join();
    }

    public class PackGenerator {
        private final boolean toRun;

        PackGenerator(boolean toRun) {
            this.toRun = toRun;
        }

        public <T extends DataProvider> T addProvider(DataProvider.Factory<T> factory) {
            return DataGenerator.this.addProvider(toRun, factory.create(vanillaPackOutput));
        }
    }
}
