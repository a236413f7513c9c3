// Stand-in for Minecraft's string NBT tag.
package net.minecraft.nbt;

public record StringTag(String value) {
    public static final Class<StringTag> TYPE = StringTag.class;

    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }
}
