// Stand-in for the Fabric API's FabricDataGenerator: keeps the packs that a run would write.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        this.packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return this.packs;
    }

    /**
     * A pack writes only what its providers make; the stand-in offers no providers.
     */
    public static class Pack {
    }
}
