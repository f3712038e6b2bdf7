// Stand-in for the game's Codec: turns a value into tag data and back.
package com.mojang.serialization;

import java.util.Optional;

public interface Codec<T> {
    Object encode(T value);

    Optional<T> decode(Object tag);
}
