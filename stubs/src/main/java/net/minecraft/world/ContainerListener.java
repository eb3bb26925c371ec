// Stand-in for Minecraft's ContainerListener: told when a SimpleContainer's slots change.
package net.minecraft.world;

public interface ContainerListener {
    void containerChanged(Container container);
}
