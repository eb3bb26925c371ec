// Stand-in for Minecraft's SimpleContainer: a plain list of item slots that tells its listeners of each change.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
        setChanged();
    }

    public void addListener(ContainerListener listener) {
        listeners.add(listener);
    }

    public void setChanged() {
        listeners.forEach(listener -> listener.containerChanged(this));
    }

    public void clearContent() {
        Arrays.fill(items, ItemStack.EMPTY);
        setChanged();
    }

    /**
     * Puts the stack into the first empty slot and returns what did not fit.
     */
    public ItemStack addItem(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack;
                setChanged();
                return ItemStack.EMPTY;
            }
        }
        return stack;
    }
}
