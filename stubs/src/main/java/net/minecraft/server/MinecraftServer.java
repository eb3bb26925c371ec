// Stand-in for Minecraft's MinecraftServer: three dimensions, players, commands and fuel, ticked and saved by the host.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;

public class MinecraftServer implements CommandSource {
    private final Map<String, Object> worldSave;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands;
    private final FuelValues fuelValues;
    private final List<Component> consoleMessages = new ArrayList<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    public MinecraftServer() {
        this(new LinkedHashMap<>());
    }

    /**
     * Starts from a world save made by saveEverything, or an empty map for a new world.
     */
    @SuppressWarnings("unchecked")
    public MinecraftServer(Map<String, Object> worldSave) {
        this.worldSave = worldSave;
        addLevel(Level.OVERWORLD, -64, 384);
        addLevel(Level.NETHER, 0, 256);
        addLevel(Level.END, 0, 256);
        this.commands = new Commands();
        this.fuelValues = FuelValues.vanillaBurnTimes(200);
    }

    @SuppressWarnings("unchecked")
    private void addLevel(ResourceKey<Level> key, int minY, int height) {
        Map<String, Object> save = (Map<String, Object>) worldSave.computeIfAbsent(key.identifier().toString(), id -> new LinkedHashMap<>());
        levels.put(key, new ServerLevel(this, key, minY, height, save));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    /**
     * Host operation: the dimension is not loaded, as on a server without it.
     */
    public void removeLevel(ResourceKey<Level> key) {
        levels.remove(key);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public int getTickCount() {
        return tickCount;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    /**
     * Tasks run at once: the host has a single thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, this, 4);
    }

    @Override
    public void sendSystemMessage(Component message) {
        consoleMessages.add(message);
    }

    public List<Component> consoleMessages() {
        return consoleMessages;
    }

    /**
     * Host operation: one server tick. Every level ticks, then END_SERVER_TICK fires.
     */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * Host operation: writes every level into the world save and returns it.
     */
    public Map<String, Object> saveEverything() {
        for (ServerLevel level : levels.values()) {
            level.save();
        }
        return worldSave;
    }
}
