package com.nordevex.pluman.block;

import com.nordevex.pluman.core.PlumanHeartbeat;
import com.nordevex.pluman.registry.PlumanRuntime;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Beats with the planet's heartbeat: powered, with a falling redstone signal, during each pulse,
 * and unpowered with no signal for the rest of the cycle. The strength of the tick it last saw is kept
 * in POWER, so each change reaches its neighbours.
 */
public class HeartbeatNodeBlock extends Block {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final IntegerProperty POWER = BlockStateProperties.POWER;

    public HeartbeatNodeBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(POWERED, false).setValue(POWER, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED, POWER);
    }

    /**
     * A newly placed node starts checking the heartbeat on the next tick. Changes of its own state
     * keep the schedule it already has.
     */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (!oldState.is(this) && level instanceof ServerLevel serverLevel) {
            serverLevel.scheduleTick(pos, this, 1);
        }
    }

    /**
     * Runs every tick: the state follows whether the logical tick is inside a pulse.
     */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        long tick = PlumanRuntime.logicalTick();
        boolean pulse = PlumanHeartbeat.isPulse(tick);
        int power = PlumanHeartbeat.signalStrength(tick);
        if (state.getValue(POWERED) != pulse || state.getValue(POWER) != power) {
            level.setBlock(pos, state.setValue(POWERED, pulse).setValue(POWER, power), Block.UPDATE_ALL);
        }
        level.scheduleTick(pos, this, 1);
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.getValue(POWER);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
