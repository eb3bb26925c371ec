/*
 * A fuelled block entity that burns one fuel tick per server tick while it has fuel. On each
 * heartbeat pulse it logs a pheromone calming event for its region and removes nearby parasites,
 * mod hostiles and antibodies. Fuel and the last pulse cycle are saved with the block, so a reload
 * keeps the fuel and does not repeat a pulse within the same cycle.
 */
package com.nordevex.pluman.block.entity;

import com.nordevex.pluman.core.PlumanHeartbeat;
import com.nordevex.pluman.entity.PlumanParasiteEntity;
import com.nordevex.pluman.registry.PlumanBlockEntities;
import com.nordevex.pluman.registry.PlumanEntities;
import com.nordevex.pluman.registry.PlumanHostileEntity;
import com.nordevex.pluman.registry.PlumanRuntime;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public class PheromoneBeaconBlockEntity extends BlockEntity {
    private static final UUID BEACON_UUID = UUID.fromString("00000000-0000-0000-0000-000000000042");
    /**
     * Each item gives 1800 ticks, which is 90 seconds at the normal 20 ticks per second.
     */
    private static final int FUEL_PER_ITEM = 20 * 90;
    private int fuelTicks;
    /**
     * Holds a cycle index, the tick divided by CYCLE_TICKS, rather than a tick. The value -1 marks
     * that no pulse has happened yet.
     */
    private long lastPulse = -1L;

    public PheromoneBeaconBlockEntity(BlockPos pos, BlockState state) {
        super(PlumanBlockEntities.PHEROMONE_BEACON, pos, state);
    }

    public int fuelTicks() {
        return fuelTicks;
    }

    public void addFuel(int items) {
        if (items <= 0) {
            return;
        }
        // Fuel is capped at 24000 ticks. Three items from empty give 5400, while one item added at
        // 23000 stops at 24000 rather than 24800.
        fuelTicks = Math.min(20 * 60 * 20, fuelTicks + items * FUEL_PER_ITEM);
        setChanged();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, PheromoneBeaconBlockEntity beacon) {
        // Client-side ticks return early, so fuel is burned and threats are removed only on the
        // server.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (beacon.fuelTicks <= 0) {
            return;
        }
        beacon.fuelTicks--;
        long tick = PlumanRuntime.logicalTick();
        // Only act once per 80-tick window, even if several ticks in it count as a pulse.
        if (PlumanHeartbeat.isPulse(tick) && beacon.lastPulse != tick / PlumanHeartbeat.CYCLE_TICKS) {
            beacon.lastPulse = tick / PlumanHeartbeat.CYCLE_TICKS;
            PlumanRuntime.state(serverLevel).recordPheromoneCalming(BEACON_UUID, PlumanRuntime.region(serverLevel, pos), 18);
            beacon.wardThreats(serverLevel, pos);
            beacon.setChanged();
        }
    }

    private void wardThreats(ServerLevel level, BlockPos pos) {
        AABB area = new AABB(pos).inflate(14.0D);
        // The box reaches 14 blocks past the beacon block on every side. Matching entities are
        // discarded outright rather than killed, so no death handling runs.
        for (Entity entity : level.getEntities((Entity) null, area, this::isWardableThreat)) {
            entity.discard();
        }
    }

    private boolean isWardableThreat(Entity entity) {
        return entity instanceof PlumanParasiteEntity || entity instanceof PlumanHostileEntity || entity.getType() == PlumanEntities.ANTIBODY;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        fuelTicks = input.getIntOr("fuel_ticks", 0);
        lastPulse = input.getLongOr("last_pulse", -1L);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("fuel_ticks", fuelTicks);
        output.putLong("last_pulse", lastPulse);
    }
}
