// Stand-in for Forge's capability token: an anonymous subclass names the capability's type.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
    String getType() {
        return getClass().getGenericSuperclass().getTypeName();
    }
}
