// Stand-in for Fabric API's WoodTypeBuilder.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public final class WoodTypeBuilder {
    private SoundType soundType;
    private SoundType hangingSignSoundType;

    private WoodTypeBuilder(SoundType soundType, SoundType hangingSignSoundType) {
        this.soundType = soundType;
        this.hangingSignSoundType = hangingSignSoundType;
    }

    public static WoodTypeBuilder copyOf(WoodType type) {
        // Only the two sound types are copied, while Fabric's copyOf copies every setting of the
        // type.
        return new WoodTypeBuilder(type.soundType(), type.hangingSignSoundType());
    }

    public WoodTypeBuilder soundType(SoundType soundType) {
        this.soundType = soundType;
        return this;
    }

    public WoodTypeBuilder hangingSignSoundType(SoundType hangingSignSoundType) {
        this.hangingSignSoundType = hangingSignSoundType;
        return this;
    }

    public WoodType register(Identifier id, BlockSetType setType) {
        return WoodType.register(new WoodType(id.toString(), setType, soundType, hangingSignSoundType));
    }
}
