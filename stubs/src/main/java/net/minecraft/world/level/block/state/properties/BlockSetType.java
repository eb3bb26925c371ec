// Stand-in for Minecraft's BlockSetType: the sound set of doors, buttons and plates, kept in a list.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.level.block.SoundType;

public record BlockSetType(String name, SoundType soundType) {
    private static final List<BlockSetType> VALUES = new ArrayList<>();
    public static final BlockSetType OAK = register(new BlockSetType("oak", SoundType.WOOD));

    public static BlockSetType register(BlockSetType type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<BlockSetType> values() {
        return VALUES.stream();
    }
}
