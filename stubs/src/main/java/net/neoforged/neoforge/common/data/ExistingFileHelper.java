// Stand-in for NeoForge's ExistingFileHelper: what data generation checks files against (nothing is checked here).
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
