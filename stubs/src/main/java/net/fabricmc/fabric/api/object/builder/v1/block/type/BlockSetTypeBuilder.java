// Stand-in for Fabric API's BlockSetTypeBuilder.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class BlockSetTypeBuilder {
    private SoundType soundType;

    private BlockSetTypeBuilder(SoundType soundType) {
        this.soundType = soundType;
    }

    public static BlockSetTypeBuilder copyOf(BlockSetType type) {
        // Only the sound type is copied, while Fabric's copyOf copies every setting.
        return new BlockSetTypeBuilder(type.soundType());
    }

    public BlockSetTypeBuilder soundType(SoundType soundType) {
        this.soundType = soundType;
        return this;
    }

    public BlockSetType register(Identifier id) {
        return BlockSetType.register(new BlockSetType(id.toString(), soundType));
    }
}
