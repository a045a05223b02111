/*
 * Holds the quebecium material values used for items. These are a full tool tier and a weaker
 * brittle tier, each repaired from its own item tag, an armor material for worn armor and a
 * separate one for horse armor. Equipment asset keys tie the armor materials to their worn
 * textures under the mod's namespace. The class also builds the quebecium upgrade smithing
 * template, with its tooltip lines and empty-slot icons. It only holds values and registers
 * nothing itself.
 */
package obbebex.jelloxcca;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SmithingTemplateItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

final class QuebeciumEquipment {
    static final TagKey<Item> QUEBECIUM_REPAIR_ITEMS = itemTag("repair_materials/quebecium");
    static final TagKey<Item> BRITTLE_QUEBECIUM_REPAIR_ITEMS = itemTag("repair_materials/brittle_quebecium");
    /**
     * The tier can mine blocks outside the netherite incorrect-for-drops tag. It has durability
     * 2500, mining speed 20, 5 bonus attack damage and enchantability 18, and is repaired by items
     * in the quebecium repair tag.
     */
    static final ToolMaterial TIER = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2500,
            20.0F,
            5.0F,
            18,
            QUEBECIUM_REPAIR_ITEMS
    );
    /**
     * The brittle tier stops at diamond-level blocks. It has a quarter of the full durability (625
     * against 2500), speed 9, bonus damage 4 and enchantability 1, and is repaired from its own
     * tag.
     */
    static final ToolMaterial BRITTLE_TIER = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            625,
            9.0F,
            4.0F,
            1,
            BRITTLE_QUEBECIUM_REPAIR_ITEMS
    );
    /**
     * The key is resolved under the equipment asset root with the mod's namespace.
     */
    private static final ResourceKey<EquipmentAsset> QUEBECIUM_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath(JelloXCCA.MODID, "quebecium")
    );
    private static final ResourceKey<EquipmentAsset> QUEBECIUM_ELYTRA_CHESTPLATE_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath(JelloXCCA.MODID, "quebecium_elytra_chestplate")
    );
    private static final ResourceKey<EquipmentAsset> QUEBECIUM_HORSE_ARMOR_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath(JelloXCCA.MODID, "quebecium_horse_armor")
    );
    private static final ChatFormatting TITLE_FORMAT = ChatFormatting.GRAY;
    /**
     * Blue styles the applies-to and ingredients lines of the template tooltip.
     */
    private static final ChatFormatting DESCRIPTION_FORMAT = ChatFormatting.BLUE;
    /**
     * The durability multiplier 42 is multiplied by each armor type's base durability. Defense is
     * 6, 9, 11 and 6 for boots, leggings, chestplate and helmet, and 14 for the body slot.
     * Enchantability is 18, toughness 6 and knockback resistance 0.15.
     */
    static final ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(
            42,
            Map.of(
                    ArmorType.BOOTS, 6,
                    ArmorType.LEGGINGS, 9,
                    ArmorType.CHESTPLATE, 11,
                    ArmorType.HELMET, 6,
                    ArmorType.BODY, 14
            ),
            18,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            6.0F,
            0.15F,
            QUEBECIUM_REPAIR_ITEMS,
            QUEBECIUM_ASSET
    );
    /**
     * Only body defense is defined (23), and the durability multiplier is 0. Enchantability,
     * sound, toughness, knockback resistance and repair tag match the main armor material, but the
     * asset key is the horse armor one.
     */
    static final ArmorMaterial QUEBECIUM_HORSE_ARMOR_MATERIAL = new ArmorMaterial(
            0,
            Map.of(
                    ArmorType.BODY, 23
            ),
            18,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            6.0F,
            0.15F,
            QUEBECIUM_REPAIR_ITEMS,
            QUEBECIUM_HORSE_ARMOR_ASSET
    );

    /**
     * Exposes the elytra chestplate asset key, while the other asset keys stay private to the
     * materials in this class.
     */
    static ResourceKey<EquipmentAsset> elytraChestplateAsset() {
        return QUEBECIUM_ELYTRA_CHESTPLATE_ASSET;
    }

    /**
     * The private constructor keeps the class uninstantiable, since it only holds static values.
     */
    private QuebeciumEquipment() {
    }

    /**
     * The two blue lines say what the template applies to and what it needs, and the two unstyled
     * lines describe the base and addition slots. The icon lists give the empty-slot pictures:
     * armor pieces and tools for the base slot, an ingot for the addition slot. The passed
     * properties are set to stack up to the default maximum stack size.
     */
    static SmithingTemplateItem createUpgradeTemplate(Item.Properties properties) {
        return new SmithingTemplateItem(
                Component.translatable("item.jelloxcca.smithing_template.quebecium_upgrade.applies_to").withStyle(DESCRIPTION_FORMAT),
                Component.translatable("item.jelloxcca.smithing_template.quebecium_upgrade.ingredients").withStyle(DESCRIPTION_FORMAT),
                Component.translatable("item.jelloxcca.smithing_template.quebecium_upgrade.base_slot_description"),
                Component.translatable("item.jelloxcca.smithing_template.quebecium_upgrade.additions_slot_description"),
                List.of(
                        Identifier.withDefaultNamespace("container/slot/helmet"),
                        Identifier.withDefaultNamespace("container/slot/sword"),
                        Identifier.withDefaultNamespace("container/slot/chestplate"),
                        Identifier.withDefaultNamespace("container/slot/pickaxe"),
                        Identifier.withDefaultNamespace("container/slot/leggings"),
                        Identifier.withDefaultNamespace("container/slot/spear"),
                        Identifier.withDefaultNamespace("container/slot/axe"),
                        Identifier.withDefaultNamespace("container/slot/boots"),
                        Identifier.withDefaultNamespace("container/slot/hoe"),
                        Identifier.withDefaultNamespace("container/slot/shovel")
                ),
                List.of(Identifier.withDefaultNamespace("container/slot/ingot")),
                properties.stacksTo(Item.DEFAULT_MAX_STACK_SIZE)
        );
    }

    /**
     * Short alias for `JelloXCCA.itemTag`, used by both repair tag fields.
     */
    private static TagKey<Item> itemTag(String path) {
        return JelloXCCA.itemTag(path);
    }
}
