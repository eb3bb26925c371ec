package com.nordevex.pluman;

import com.nordevex.pluman.core.PlumanWorldState;
import com.nordevex.pluman.registry.PlumanRuntime;

import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Test helper: loads the mod through fabric.mod.json as the game does (once per JVM), then gives
 * each test a new integrated server, client and joined player.
 */
public final class PlumanHost {
    public final MinecraftServer server;
    public final Minecraft client;
    public final ServerPlayer player;
    public final ServerLevel overworld;

    public PlumanHost() {
        FabricLoaderImpl.launch(true);
        server = new MinecraftServer();
        client = new Minecraft();
        player = client.joinWorld(server, "Tester");
        overworld = server.overworld();
    }

    public PlumanWorldState state() {
        return PlumanRuntime.state(server);
    }

    public void place(BlockPos pos, Block block) {
        overworld.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    public ItemStack hold(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * The player uses the held item on the top face of the block at pos.
     */
    public InteractionResult use(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D), Direction.UP, pos, false);
        return player.gameMode.useItemOn(player, player.level(), player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, hit);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    /**
     * Runs a command as the player and returns the replies it got.
     */
    public List<String> run(String command) {
        int seen = player.receivedMessages().size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return messages().subList(seen, player.receivedMessages().size());
    }

    public List<String> messages() {
        return player.receivedMessages().stream().map(Component::getString).toList();
    }
}
