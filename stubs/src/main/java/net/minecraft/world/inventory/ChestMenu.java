// Stand-in for Minecraft's ChestMenu: a chest-like menu over a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(int containerId, Inventory inventory, Container container) {
        // Ignores the inventory and skips Minecraft's container size check.
        super(containerId);
        this.container = container;
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container);
    }

    public Container getContainer() {
        return container;
    }
}
