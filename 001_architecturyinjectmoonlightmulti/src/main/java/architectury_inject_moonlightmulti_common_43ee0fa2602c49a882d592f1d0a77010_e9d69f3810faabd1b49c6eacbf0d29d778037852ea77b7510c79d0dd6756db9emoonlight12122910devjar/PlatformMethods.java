package architectury_inject_moonlightmulti_common_43ee0fa2602c49a882d592f1d0a77010_e9d69f3810faabd1b49c6eacbf0d29d778037852ea77b7510c79d0dd6756db9emoonlight12122910devjar;

@SuppressWarnings("unused")
public final class PlatformMethods {

    /**
     * Returns the current platform the mod is running on.
     */
    public static String getCurrentTarget() {
        // The value is a fixed literal, so every call returns the same platform name.
        return "neoforge";
    }
    
}
