// Stand-in for Minecraft's WoodType: a wood family's block set and sounds, kept in a list.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.level.block.SoundType;

public record WoodType(String name, BlockSetType setType, SoundType soundType, SoundType hangingSignSoundType) {
    private static final List<WoodType> VALUES = new ArrayList<>();
    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK, SoundType.WOOD, SoundType.WOOD));

    public static WoodType register(WoodType type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<WoodType> values() {
        return VALUES.stream();
    }
}
