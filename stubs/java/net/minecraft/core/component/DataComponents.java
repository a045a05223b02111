// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.core.HolderSet;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.entity.BannerPattern;

public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
    /**
     * Minecraft types this component as DamageResistant, not Unit.
     */
    public static final DataComponentType<Unit> DAMAGE_RESISTANT = new DataComponentType<>("damage_resistant");
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("food");
    public static final DataComponentType<Tool> TOOL = new DataComponentType<>("tool");
    /**
     * Minecraft holds a Repairable record here, not a tag key.
     */
    public static final DataComponentType<TagKey<Item>> REPAIRABLE = new DataComponentType<>("repairable");
    /**
     * Minecraft holds an Enchantable record here, not an Integer.
     */
    public static final DataComponentType<Integer> ENCHANTABLE = new DataComponentType<>("enchantable");
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>("attribute_modifiers");
    public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>("equippable");
    public static final DataComponentType<Unit> GLIDER = new DataComponentType<>("glider");
    /**
     * Minecraft types this as a tag key of banner patterns.
     */
    public static final DataComponentType<HolderSet<BannerPattern>> PROVIDES_BANNER_PATTERNS = new DataComponentType<>("provides_banner_patterns");
    public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = new DataComponentType<>("lodestone_tracker");
}
