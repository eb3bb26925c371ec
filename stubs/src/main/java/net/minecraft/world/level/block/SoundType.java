// Stand-in for Minecraft's SoundType: a block's sound family, by name.
package net.minecraft.world.level.block;

/**
 * Holds only a name in this stub; Minecraft's SoundType carries volume, pitch and its break, step,
 * place, hit and fall sounds.
 */
public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType AMETHYST = new SoundType("amethyst");
    public static final SoundType BONE_BLOCK = new SoundType("bone_block");
    public static final SoundType CROP = new SoundType("crop");
    public static final SoundType FUNGUS = new SoundType("fungus");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType HONEY_BLOCK = new SoundType("honey_block");
    public static final SoundType SCULK = new SoundType("sculk");
    public static final SoundType SLIME_BLOCK = new SoundType("slime_block");
    public static final SoundType WART_BLOCK = new SoundType("wart_block");
    public static final SoundType WOOL = new SoundType("wool");
}
