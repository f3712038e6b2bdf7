// Stand-in for the game's Component: a translated text with its arguments.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Component {
    private static final Map<String, String> TEXTS = new HashMap<>();
    private static final Set<String> LOADED_NAMESPACES = new HashSet<>();

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /**
     * The stand-in draws no text, so the colour changes nothing it reads.
     */
    public Component withStyle(ChatFormatting formatting) {
        return this;
    }

    /**
     * The English text of the key with the arguments filled in, components among them translated
     * too; a key with no text shows as itself, as in the game.
     */
    public String getString() {
        String text = translation(this.key);
        if (text == null) {
            return this.key;
        }
        Object[] filled = new Object[this.args.length];
        for (int i = 0; i < this.args.length; i++) {
            filled[i] = this.args[i] instanceof Component component ? component.getString() : String.valueOf(this.args[i]);
        }
        // String.format throws on a pattern it cannot fill, such as a missing argument; the game
        // shows the raw text.
        return String.format(text, filled);
    }

    /**
     * As the game loads the language file of every namespace that has resources, this loads
     * assets/NAMESPACE/lang/en_us.json for each namespace that has registered items.
     */
    private static synchronized String translation(String key) {
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            if (LOADED_NAMESPACES.add(id.namespace())) {
                InputStream in = Component.class.getResourceAsStream("/assets/" + id.namespace() + "/lang/en_us.json");
                if (in != null) {
                    TEXTS.putAll(new Gson().<Map<String, String>>fromJson(
                            new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, String>>() { }.getType()));
                }
            }
        }
        return TEXTS.get(key);
    }
}
