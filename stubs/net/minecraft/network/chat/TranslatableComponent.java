// Stand-in for Minecraft 1.18.2's net.minecraft.network.chat.TranslatableComponent: a text looked up by its key.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class TranslatableComponent implements Component {
    private final String key;

    public TranslatableComponent(String key) {
        this.key = key;
    }

    @Override
    public String getString() {
        return Language.getInstance().getOrDefault(key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
