// Stand-in for Minecraft's Item: components from the Properties it was made with.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Differs from Minecraft's Item in these ways: use always passes, so nothing starts eating or is
 * equipped on use; finishUsingItem only shrinks a food stack by one and feeds nobody; pickaxe,
 * sword and spear ignore the attack damage and speed arguments and add no attack modifiers;
 * components are built on the first call to components, from the Properties, with each delayed
 * component given the loaded data lookup.
 */
public class Item implements ItemLike {
    public static final int DEFAULT_MAX_STACK_SIZE = 64;
    private final Properties properties;
    private Map<DataComponentType<?>, Object> components;
    public Item(Properties properties) { this.properties = properties; }

    public synchronized Map<DataComponentType<?>, Object> components() {
        if (components == null) {
            components = new HashMap<>(properties.components);
            properties.delayedComponents.forEach((type, value) -> components.put(type, value.apply(HolderLookup.Provider.LOADED_DATA)));
        }
        return components;
    }

    @Override
    public Item asItem() { return this; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName() { return Component.translatable(getDescriptionId()); }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (stack.get(DataComponents.FOOD) != null) stack.shrink(1);
        return stack;
    }

    public InteractionResult use(Level level, Player player, InteractionHand usedHand) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) { }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) { }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, DEFAULT_MAX_STACK_SIZE));
        private final Map<DataComponentType<?>, Function<HolderLookup.Provider, ?>> delayedComponents = new HashMap<>();

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public <T> Properties delayedComponent(DataComponentType<T> type, Function<HolderLookup.Provider, T> value) {
            delayedComponents.put(type, value);
            return this;
        }

        public Properties stacksTo(int maxStackSize) { return component(DataComponents.MAX_STACK_SIZE, maxStackSize); }

        public Properties durability(int maxDamage) {
            return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0).stacksTo(1);
        }

        public Properties fireResistant() { return component(DataComponents.DAMAGE_RESISTANT, Unit.INSTANCE); }
        public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food); }
        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }
        public Properties enchantable(int enchantmentValue) { return component(DataComponents.ENCHANTABLE, enchantmentValue); }
        public Properties repairable(TagKey<Item> repairItems) { return component(DataComponents.REPAIRABLE, repairItems); }

        public Properties tool(ToolMaterial material, TagKey<Block> mineable) {
            return weapon(material).component(DataComponents.TOOL, new Tool(mineable, material.incorrectBlocksForDrops()));
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_PICKAXE);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return weapon(material); }
        public Properties spear(ToolMaterial material, float... timingsAndDamage) { return weapon(material); }

        private Properties weapon(ToolMaterial material) {
            return durability(material.durability()).repairable(material.repairItems()).enchantable(material.enchantmentValue());
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return durability(type.getDurability(material.durability()))
                    .attributes(material.createAttributes(type))
                    .enchantable(material.enchantmentValue())
                    .repairable(material.repairIngredient())
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(type.getSlot())
                            .setEquipSound(material.equipSound()).setAsset(material.assetId()).build());
        }

        public Properties horseArmor(ArmorMaterial material) {
            return attributes(material.createAttributes(ArmorType.BODY))
                    .repairable(material.repairIngredient())
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.BODY)
                            .setEquipSound(material.equipSound()).setAsset(material.assetId()).setDamageOnHurt(false).build())
                    .stacksTo(1);
        }
    }
}
