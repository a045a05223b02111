/*
 * Checks that the mod's banner pattern and equippable items point at textures that exist on the
 * classpath. The banner test reads the pattern's JSON for its asset id. The equipment test walks
 * every mod item with an equippable component, reads the layers of its equipment asset, and looks
 * up each layer texture. Both tests resolve texture files through assertTextureShips, after
 * ExampleStart.load has registered the items.
 */
package obbebex.jelloxcca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

import obbebex.jelloxcca.example.ExampleStart;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BannerAndEquipmentTest {
    @BeforeAll
    static void load() {
        ExampleStart.load();
    }

    /**
     * Builds the texture path from a namespaced id: ns:foo in folder entity/banner becomes
     * assets/ns/textures/entity/banner/foo.png. The assertion fails, with that path as its
     * message, if the class loader cannot find the file.
     */
    private static void assertTextureShips(Identifier texture, String folder) {
        String path = "assets/" + texture.getNamespace() + "/textures/" + folder + "/" + texture.getPath() + ".png";
        assertNotNull(BannerAndEquipmentTest.class.getClassLoader().getResource(path), path);
    }

    @Test
    void bannerPatternItemProvidesTheQuebecFlag() {
        // The item's provides-banner-patterns component must hold exactly one id, quebec_flag.
        assertEquals(List.of(LoadingTest.id("quebec_flag")),
                new ItemStack(JelloXCCA.QUEBEC_FLAG_BANNER_PATTERN.get()).get(DataComponents.PROVIDES_BANNER_PATTERNS).entries());
        JsonObject pattern = ResourceManager.read("data/jelloxcca/banner_pattern/quebec_flag.json");
        assertTextureShips(Identifier.parse(pattern.get("asset_id").getAsString()), "entity/banner");
    }

    @Test
    void everyEquippableItemNamesAShippedAsset() {
        int equippable = 0;
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            Equippable equip = new ItemStack(BuiltInRegistries.ITEM.getValue(id)).get(DataComponents.EQUIPPABLE);
            // The component is read before the namespace check, so vanilla items are looked up as
            // well and then skipped.
            if (!id.getNamespace().equals(JelloXCCA.MODID) || equip == null) continue;
            equippable++;
            // A mod item that is equippable but has no asset id makes orElseThrow throw, which
            // fails the test.
            Identifier asset = equip.assetId().orElseThrow().location();
            JsonObject layers = ResourceManager.read("assets/" + asset.getNamespace() + "/equipment/" + asset.getPath() + ".json").getAsJsonObject("layers");
            for (Map.Entry<String, JsonElement> layer : layers.entrySet()) {
                for (JsonElement texture : layer.getValue().getAsJsonArray()) {
                    // Each layer key names the subfolder under entity/equipment that holds its
                    // textures, for example humanoid.
                    assertTextureShips(Identifier.parse(texture.getAsJsonObject().get("texture").getAsString()), "entity/equipment/" + layer.getKey());
                }
            }
        }
        // Counts only mod items that carry the component, so adding or removing an armour piece
        // changes this expected 6.
        assertEquals(6, equippable);
    }
}
