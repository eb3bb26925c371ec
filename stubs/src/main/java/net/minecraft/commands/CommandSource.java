// Stand-in for Minecraft's CommandSource: something that can be sent command output.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);
}
