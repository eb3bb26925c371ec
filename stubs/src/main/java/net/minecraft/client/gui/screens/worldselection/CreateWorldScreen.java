// Stand-in for Minecraft's CreateWorldScreen: the new-world screen, with no widgets of its own here.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    public CreateWorldScreen() {
        super(Component.translatable("selectWorld.create"));
    }
}
