// Stand-in for Blaze3D's InputConstants: kinds of input and keys.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_APOSTROPHE = 39;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
    }
}
