// Stand-in for Mojang's com.mojang.serialization.Dynamic (DataFixerUpper): saved data handed to a loader.
package com.mojang.serialization;

public class Dynamic<T> {
    public Dynamic(T value) {
    }
}
