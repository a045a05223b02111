/*
 * Registers the mod's blocks, items, creative tab, recipe serializers and loot condition type
 * through deferred registers, then attaches those registers and a set of game-event handlers to
 * the event buses. Three handlers share the SOULBOUND_ITEMS map to carry every item from this mod
 * through death: the death handler records them by slot, the drops handler keeps them from
 * spawning, and the respawn handler puts them back. Two more handlers block or clear the Wither
 * effect on entities wearing a full set of the infused armor. Elytra item frames that newly join
 * the End are queued and then handled on the next server tick, which may hang a frame holding the
 * upgrade template beside each one.
 */
package obbebex.jelloxcca;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SmithingTemplateItem;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * Every static field below is set up when the class loads, before the constructor runs; the
 * deferred registers only collect entries at that point and create them once the constructor hands
 * them to the mod event bus.
 */
@Mod(JelloXCCA.MODID)// This is the entry point of your mod
public class JelloXCCA {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "jelloxcca";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Filled by onLivingDeath and drained by onPlayerRespawn, keyed by player UUID; a player who
     * dies with no mod items gets no entry, and a later death replaces any earlier list for the
     * same player.
     */
    private static final Map<UUID, List<SoulboundEntry>> SOULBOUND_ITEMS = new HashMap<>();
    /**
     * Filled by onEntityJoinLevel and emptied completely in each post-tick; only the frame's
     * entity id is stored, so the frame is looked up again when processed and one that is gone or
     * changed by then is skipped.
     */
    private static final List<PendingTemplateFramePlacement> PENDING_TEMPLATE_FRAME_PLACEMENTS = new ArrayList<>();

    // Create a Deferred Register to hold Blocks which will all be registered under the "jelloxcca" namespace
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    // Create a Deferred Register to hold Items which will all be registered under the "jelloxcca" namespace
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    // Create a Deferred Register to hold CreativeModeTabs which will all be registered under the "jelloxcca" namespace
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Recipe serializers for the custom recipe types; like the other registers, it must be
     * attached to the mod event bus in the constructor or its entries never exist.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, MODID);
    /**
     * Loot condition types are registered as their MapCodec, which the loot table loader uses to
     * read a condition by its type id.
     */
    public static final DeferredRegister<MapCodec<? extends LootItemCondition>> LOOT_CONDITION_TYPES =
            DeferredRegister.create(Registries.LOOT_CONDITION_TYPE, MODID);

    // Creates a new Block with the id "jelloxcca:quebecium_ore", combining the namespace and path
    public static final DeferredBlock<Block> QUEBECIUM_ORE = BLOCKS.registerSimpleBlock("quebecium_ore",
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE)
                    .strength(50.0F, 1200.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));
    /**
     * The ore block above uses hardness 50 and blast resistance 1200 and needs the correct tool to
     * drop anything; its item shares the block's id and gets the fire-resistant properties from
     * fireResistant.
     */
    public static final DeferredItem<BlockItem> QUEBECIUM_ORE_ITEM = ITEMS.registerSimpleBlockItem(QUEBECIUM_ORE, JelloXCCA::fireResistant);
    /**
     * Same resistance as the stone ore, but hardness 75, which is 1.5 times as slow to break with
     * the same tool.
     */
    public static final DeferredBlock<Block> DEEPSLATE_QUEBECIUM_ORE = BLOCKS.registerSimpleBlock("deepslate_quebecium_ore",
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.DEEPSLATE)
                    .strength(75.0F, 1200.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.DEEPSLATE));
    /**
     * Built with Block::new and the same hardness, resistance and tool requirement as the stone
     * ore, with metal sound and map color.
     */
    public static final DeferredBlock<Block> QUEBECIUM_TIER_PROBE = BLOCKS.registerBlock("quebecium_tier_probe", Block::new,
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(50.0F, 1200.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.METAL));
    // Creates a new BlockItem with the id "jelloxcca:deepslate_quebecium_ore", combining the namespace and path
    public static final DeferredItem<BlockItem> DEEPSLATE_QUEBECIUM_ORE_ITEM = ITEMS.registerSimpleBlockItem(DEEPSLATE_QUEBECIUM_ORE, JelloXCCA::fireResistant);

    /**
     * Each of the four storage blocks uses hardness 5 and blast resistance 6, needs the correct
     * tool to drop, and sounds like metal.
     */
    public static final DeferredBlock<Block> RAW_QUEBECIUM_BLOCK = BLOCKS.registerSimpleBlock(
            "raw_quebecium_block",
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.METAL));
    /**
     * Each block item reuses the id of its block, so the block and item ids always match.
     */
    public static final DeferredItem<BlockItem> RAW_QUEBECIUM_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(RAW_QUEBECIUM_BLOCK, JelloXCCA::fireResistant);

    public static final DeferredBlock<Block> RAW_BRITTLE_QUEBECIUM_BLOCK = BLOCKS.registerSimpleBlock(
            "raw_brittle_quebecium_block",
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.METAL));
    public static final DeferredItem<BlockItem> RAW_BRITTLE_QUEBECIUM_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(RAW_BRITTLE_QUEBECIUM_BLOCK, JelloXCCA::fireResistant);

    public static final DeferredBlock<Block> BRITTLE_QUEBECIUM_BLOCK = BLOCKS.registerSimpleBlock(
            "brittle_quebecium_block",
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.METAL));
    public static final DeferredItem<BlockItem> BRITTLE_QUEBECIUM_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(BRITTLE_QUEBECIUM_BLOCK, JelloXCCA::fireResistant);

    public static final DeferredBlock<Block> QUEBECIUM_BLOCK = BLOCKS.registerSimpleBlock(
            "quebecium_block",
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.METAL));
    public static final DeferredItem<BlockItem> QUEBECIUM_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(QUEBECIUM_BLOCK, JelloXCCA::fireResistant);

    /**
     * Each supplier calls fireResistant for a fresh Properties object, so no two items share one
     * builder.
     */
    public static final DeferredItem<Item> RAW_QUEBECIUM = ITEMS.registerSimpleItem("raw_quebecium", () -> fireResistant());
    public static final DeferredItem<Item> RAW_BRITTLE_QUEBECIUM = ITEMS.registerSimpleItem("raw_brittle_quebecium", () -> fireResistant());

    public static final DeferredItem<Item> QUEBECIUM_NUGGET = ITEMS.registerSimpleItem("quebecium_nugget", () -> fireResistant());
    public static final DeferredItem<Item> BRITTLE_QUEBECIUM_INGOT = ITEMS.registerSimpleItem("brittle_quebecium_ingot", () -> fireResistant());
    public static final DeferredItem<Item> QUEBECIUM_INGOT = ITEMS.registerSimpleItem("quebecium_ingot", () -> fireResistant());
    /**
     * Plain fire-resistant item with no extra behaviour attached here.
     */
    public static final DeferredItem<Item> DENSE_QUEBECIUM_PLATE = ITEMS.registerSimpleItem(
            "dense_quebecium_plate", () -> fireResistant());
    /**
     * The banner pattern tag is resolved through delayedComponent, so the lookup waits for
     * registry context instead of running while items register; getOrThrow throws if the tag
     * jelloxcca:pattern_item/quebec_flag cannot be found. The stack size is capped at 1.
     */
    public static final DeferredItem<Item> QUEBEC_FLAG_BANNER_PATTERN = ITEMS.registerItem(
            "quebec_flag_banner_pattern",
            props -> new Item(props.delayedComponent(
                    DataComponents.PROVIDES_BANNER_PATTERNS,
                    context -> context.getOrThrow(bannerPatternTag("quebec_flag")))),
            () -> fireResistant().stacksTo(1));
    /**
     * The behaviour lives in QuebeciumCompassItem, which receives the fire-resistant properties
     * capped at a stack of 1.
     */
    public static final DeferredItem<QuebeciumCompassItem> QUEBECIUM_COMPASS = ITEMS.registerItem(
            "quebecium_compass",
            QuebeciumCompassItem::new,
            () -> fireResistant().stacksTo(1));
    /**
     * Built by QuebeciumEquipment.createUpgradeTemplate, which receives the item properties; this
     * is the item that tryPlaceTemplateBeside hangs in End item frames.
     */
    public static final DeferredItem<SmithingTemplateItem> QUEBECIUM_UPGRADE_SMITHING_TEMPLATE =
            ITEMS.registerItem("quebecium_upgrade_smithing_template", QuebeciumEquipment::createUpgradeTemplate);

    /**
     * Each serializer holder returns an existing static SERIALIZER instance, so registering only
     * binds that instance to an id in this namespace.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> DENSE_QUEBECIUM_PLATE_RECIPE_SERIALIZER =
            RECIPE_SERIALIZERS.register("dense_quebecium_plate", () -> DenseQuebeciumPlateRecipe.SERIALIZER);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> QUEBECIUM_ELYTRA_CHESTPLATE_RECIPE_SERIALIZER =
            RECIPE_SERIALIZERS.register("quebecium_elytra_chestplate", () -> QuebeciumElytraChestplateRecipe.SERIALIZER);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> FRIES_RECIPE_SERIALIZER =
            RECIPE_SERIALIZERS.register("fries", () -> FriesRecipe.SERIALIZER);
    /**
     * Registered under the id "tool_drop_tier", which is the name loot tables use to refer to this
     * condition.
     */
    public static final DeferredHolder<MapCodec<? extends LootItemCondition>, MapCodec<? extends LootItemCondition>> TOOL_TIER_DROP_CONDITION =
            LOOT_CONDITION_TYPES.register("tool_drop_tier", () -> ToolTierDropCondition.CODEC);

    /**
     * Nutrition 1 with saturation modifier 0.30; the vanilla builder turns this into 1 × 0.30 × 2
     * = 0.6 saturation.
     */
    public static final DeferredItem<Item> FRIES = ITEMS.registerSimpleItem(
            "fries",
            () -> fireResistant().food(foodProperties(1, 0.30F)));
    /**
     * Same food values as plain fries, but eating it can poison the eater.
     */
    public static final DeferredItem<Item> POISONOUS_FRIES = ITEMS.registerItem(
            "poisonous_fries",
            props -> new Item(props) {
                // Called when the eater finishes eating; the parent call runs first so the stack
                // is consumed and the food applied before any effect roll.
                @Override
                public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
                    ItemStack result = super.finishUsingItem(stack, level, livingEntity);
                    // Effects are applied only on the logical server, so the 60% roll happens once
                    // per meal and not also on the client.
                    if (!level.isClientSide() && level.getRandom().nextFloat() < 0.60F) {
                        // 100 ticks is 5 seconds; amplifier 0 is Poison I.
                        livingEntity.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
                    }
                    // Returns whatever the parent produced, normally the stack with one item
                    // removed.
                    return result;
                }
            },
            () -> fireResistant().food(foodProperties(1, 0.30F)));
    /**
     * Same values as fries: 0.6 saturation from 1 × 0.30 × 2.
     */
    public static final DeferredItem<Item> CHEESE_CURDS = ITEMS.registerSimpleItem(
            "cheese_curds",
            () -> fireResistant().food(foodProperties(1, 0.30F)));
    /**
     * Nutrition 5 with modifier 0.98 gives 5 × 0.98 × 2 = 9.8 saturation.
     */
    public static final DeferredItem<Item> POUTINE_SAUCE = ITEMS.registerSimpleItem(
            "poutine_sauce",
            () -> fireResistant().food(foodProperties(5, 0.98F)));
    /**
     * Nutrition 12 with modifier 0.725 gives 12 × 0.725 × 2 = 17.4 saturation.
     */
    public static final DeferredItem<Item> POUTINE = ITEMS.registerSimpleItem(
            "poutine",
            () -> fireResistant().food(foodProperties(12, 0.725F)));
    /**
     * Same food values as poutine, with a 30% chance of side effects after eating.
     */
    public static final DeferredItem<Item> POISONOUS_POUTINE = ITEMS.registerItem(
            "poisonous_poutine",
            props -> new Item(props) {
                @Override
                public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
                    ItemStack result = super.finishUsingItem(stack, level, livingEntity);
                    // A single roll decides both effects, so they are always applied together or
                    // not at all.
                    if (!level.isClientSide() && level.getRandom().nextFloat() < 0.30F) {
                        // 200 ticks is 10 seconds; amplifier 2 is Slowness III.
                        livingEntity.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 200, 2));
                        // 400 ticks is 20 seconds of Nausea I.
                        livingEntity.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 400, 0));
                    }
                    return result;
                }
            },
            () -> fireResistant().food(foodProperties(12, 0.725F)));

    /**
     * Tool helpers take the tier, then attack damage, then attack speed; the infused sword uses 4
     * and -2.4 against 3 and -2.4 for the brittle one.
     */
    public static final DeferredItem<Item> QUEBECIUM_INFUSED_SWORD = ITEMS.registerSimpleItem(
            "quebecium_infused_sword", () -> fireResistant()
                    .sword(QuebeciumEquipment.TIER, 4.0F, -2.4F));
    /**
     * The spear parameters are passed in order to the properties helper; compared with the brittle
     * spear, the first three and the fifth, sixth and eighth values differ while the rest match.
     */
    public static final DeferredItem<Item> QUEBECIUM_INFUSED_SPEAR = ITEMS.registerSimpleItem(
            "quebecium_infused_spear", () -> fireResistant()
                    .spear(
                            QuebeciumEquipment.TIER,
                            1.15F,
                            1.2F,
                            0.4F,
                            2.5F,
                            9.0F,
                            5.5F,
                            5.1F,
                            8.75F,
                            4.6F));
    /**
     * Shovel, axe and hoe are built through their item constructors, with tier, damage, speed and
     * then properties, instead of through a properties helper.
     */
    public static final DeferredItem<ShovelItem> QUEBECIUM_INFUSED_SHOVEL = ITEMS.registerItem(
            "quebecium_infused_shovel",
            props -> new ShovelItem(QuebeciumEquipment.TIER, 2.5F, -3.0F, props),
            JelloXCCA::fireResistant);
    /**
     * Pickaxe damage 2 and speed -2.8, against 1 and -2.8 for the brittle pickaxe.
     */
    public static final DeferredItem<Item> QUEBECIUM_INFUSED_PICKAXE = ITEMS.registerSimpleItem(
            "quebecium_infused_pickaxe",
            () -> fireResistant().pickaxe(QuebeciumEquipment.TIER, 2.0F, -2.8F));
    /**
     * Axe damage 6 and speed -3, against 5 and -3 for the brittle axe.
     */
    public static final DeferredItem<AxeItem> QUEBECIUM_INFUSED_AXE = ITEMS.registerItem(
            "quebecium_infused_axe",
            props -> new AxeItem(QuebeciumEquipment.TIER, 6.0F, -3.0F, props),
            JelloXCCA::fireResistant);
    /**
     * The hoe takes -3 and 0 here, against -4 and 0 for the brittle hoe.
     */
    public static final DeferredItem<HoeItem> QUEBECIUM_INFUSED_HOE = ITEMS.registerItem(
            "quebecium_infused_hoe",
            props -> new HoeItem(QuebeciumEquipment.TIER, -3.0F, 0.0F, props),
            JelloXCCA::fireResistant);

    /**
     * Every brittle tool uses BRITTLE_TIER and one less damage than its infused counterpart; the
     * speeds are the same.
     */
    public static final DeferredItem<Item> BRITTLE_QUEBECIUM_SWORD = ITEMS.registerSimpleItem(
            "brittle_quebecium_sword", () -> fireResistant()
                    .sword(QuebeciumEquipment.BRITTLE_TIER, 3.0F, -2.4F));
    public static final DeferredItem<Item> BRITTLE_QUEBECIUM_SPEAR = ITEMS.registerSimpleItem(
            "brittle_quebecium_spear", () -> fireResistant()
                    .spear(
                            QuebeciumEquipment.BRITTLE_TIER,
                            0.95F,
                            0.95F,
                            0.6F,
                            2.5F,
                            11.0F,
                            6.75F,
                            5.1F,
                            11.25F,
                            4.6F));
    /**
     * Brittle shovel damage 1.5, one less than the infused shovel's 2.5.
     */
    public static final DeferredItem<ShovelItem> BRITTLE_QUEBECIUM_SHOVEL = ITEMS.registerItem(
            "brittle_quebecium_shovel",
            props -> new ShovelItem(QuebeciumEquipment.BRITTLE_TIER, 1.5F, -3.0F, props),
            JelloXCCA::fireResistant);
    public static final DeferredItem<Item> BRITTLE_QUEBECIUM_PICKAXE = ITEMS.registerSimpleItem(
            "brittle_quebecium_pickaxe",
            () -> fireResistant().pickaxe(QuebeciumEquipment.BRITTLE_TIER, 1.0F, -2.8F));
    public static final DeferredItem<AxeItem> BRITTLE_QUEBECIUM_AXE = ITEMS.registerItem(
            "brittle_quebecium_axe",
            props -> new AxeItem(QuebeciumEquipment.BRITTLE_TIER, 5.0F, -3.0F, props),
            JelloXCCA::fireResistant);
    public static final DeferredItem<HoeItem> BRITTLE_QUEBECIUM_HOE = ITEMS.registerItem(
            "brittle_quebecium_hoe",
            props -> new HoeItem(QuebeciumEquipment.BRITTLE_TIER, -4.0F, 0.0F, props),
            JelloXCCA::fireResistant);

    /**
     * Each of the helmet, chestplate, leggings and boots takes its stats from ARMOR_MATERIAL
     * through the humanoidArmor helper, so changing the material changes all four.
     */
    public static final DeferredItem<Item> QUEBECIUM_INFUSED_HELMET = ITEMS.registerSimpleItem(
            "quebecium_infused_helmet", () -> fireResistant().humanoidArmor(QuebeciumEquipment.ARMOR_MATERIAL, ArmorType.HELMET));
    public static final DeferredItem<Item> QUEBECIUM_INFUSED_CHESTPLATE = ITEMS.registerSimpleItem(
            "quebecium_infused_chestplate", () -> fireResistant().humanoidArmor(QuebeciumEquipment.ARMOR_MATERIAL, ArmorType.CHESTPLATE));
    /**
     * Assembled by hand so it can have chestplate stats and also glide: durability is the
     * chestplate multiplier applied to the material's base value, and attributes, enchantability
     * and repair item come from ARMOR_MATERIAL. The GLIDER component enables elytra flight, the
     * equippable component puts it in the chest slot with its own asset, and
     * setDamageOnHurt(false) keeps hits taken by the wearer from using up its durability.
     */
    public static final DeferredItem<Item> QUEBECIUM_ELYTRA_CHESTPLATE = ITEMS.registerSimpleItem(
            "quebecium_elytra_chestplate", () -> fireResistant()
                    .durability(ArmorType.CHESTPLATE.getDurability(QuebeciumEquipment.ARMOR_MATERIAL.durability()))
                    .attributes(QuebeciumEquipment.ARMOR_MATERIAL.createAttributes(ArmorType.CHESTPLATE))
                    .enchantable(QuebeciumEquipment.ARMOR_MATERIAL.enchantmentValue())
                    .repairable(QuebeciumEquipment.ARMOR_MATERIAL.repairIngredient())
                    .component(DataComponents.GLIDER, Unit.INSTANCE)
                    .component(
                            DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.CHEST)
                                    .setEquipSound(QuebeciumEquipment.ARMOR_MATERIAL.equipSound())
                                    .setAsset(QuebeciumEquipment.elytraChestplateAsset())
                                    .setDamageOnHurt(false)
                                    .build()));
    public static final DeferredItem<Item> QUEBECIUM_INFUSED_LEGGINGS = ITEMS.registerSimpleItem(
            "quebecium_infused_leggings", () -> fireResistant().humanoidArmor(QuebeciumEquipment.ARMOR_MATERIAL, ArmorType.LEGGINGS));
    public static final DeferredItem<Item> QUEBECIUM_INFUSED_BOOTS = ITEMS.registerSimpleItem(
            "quebecium_infused_boots", () -> fireResistant().humanoidArmor(QuebeciumEquipment.ARMOR_MATERIAL, ArmorType.BOOTS));
    /**
     * Uses its own horse-armor material, not the material of the player armor.
     */
    public static final DeferredItem<Item> QUEBECIUM_HORSE_ARMOR = ITEMS.registerSimpleItem(
            "quebecium_horse_armor", () -> fireResistant().horseArmor(QuebeciumEquipment.QUEBECIUM_HORSE_ARMOR_MATERIAL));

    // Creates a creative tab with the id "jelloxcca:materials_tab" holding all mod items, placed after the combat tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MATERIALS_TAB = CREATIVE_MODE_TABS.register("materials_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.jelloxcca")) //The language key for the title of your CreativeModeTab
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> QUEBECIUM_INGOT.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // The order of these calls is the order the items appear in the mod's tab; each
                // get() runs only when the tab contents are built, after registration is done.
                output.accept(QUEBECIUM_ORE_ITEM.get());
                output.accept(DEEPSLATE_QUEBECIUM_ORE_ITEM.get());
                output.accept(RAW_QUEBECIUM_BLOCK_ITEM.get());
                output.accept(RAW_BRITTLE_QUEBECIUM_BLOCK_ITEM.get());
                output.accept(BRITTLE_QUEBECIUM_BLOCK_ITEM.get());
                output.accept(QUEBECIUM_BLOCK_ITEM.get());
                output.accept(RAW_QUEBECIUM.get());
                output.accept(RAW_BRITTLE_QUEBECIUM.get());
                output.accept(QUEBECIUM_NUGGET.get());
                output.accept(BRITTLE_QUEBECIUM_INGOT.get());
                output.accept(QUEBECIUM_INGOT.get());
                output.accept(DENSE_QUEBECIUM_PLATE.get());
                output.accept(QUEBEC_FLAG_BANNER_PATTERN.get());
                output.accept(QUEBECIUM_COMPASS.get());
                output.accept(QUEBECIUM_UPGRADE_SMITHING_TEMPLATE.get());
                output.accept(FRIES.get());
                output.accept(POISONOUS_FRIES.get());
                output.accept(CHEESE_CURDS.get());
                output.accept(POUTINE_SAUCE.get());
                output.accept(POUTINE.get());
                output.accept(POISONOUS_POUTINE.get());
                output.accept(BRITTLE_QUEBECIUM_SWORD.get());
                output.accept(BRITTLE_QUEBECIUM_SPEAR.get());
                output.accept(BRITTLE_QUEBECIUM_PICKAXE.get());
                output.accept(BRITTLE_QUEBECIUM_AXE.get());
                output.accept(BRITTLE_QUEBECIUM_SHOVEL.get());
                output.accept(BRITTLE_QUEBECIUM_HOE.get());
                output.accept(QUEBECIUM_INFUSED_HELMET.get());
                output.accept(QUEBECIUM_INFUSED_CHESTPLATE.get());
                output.accept(QUEBECIUM_ELYTRA_CHESTPLATE.get());
                output.accept(QUEBECIUM_INFUSED_LEGGINGS.get());
                output.accept(QUEBECIUM_INFUSED_BOOTS.get());
                output.accept(QUEBECIUM_INFUSED_SWORD.get());
                output.accept(QUEBECIUM_INFUSED_SPEAR.get());
                output.accept(QUEBECIUM_INFUSED_PICKAXE.get());
                output.accept(QUEBECIUM_INFUSED_AXE.get());
                output.accept(QUEBECIUM_INFUSED_SHOVEL.get());
                output.accept(QUEBECIUM_INFUSED_HOE.get());
                output.accept(QUEBECIUM_HORSE_ARMOR.get());
            }).build());

    /**
     * NeoForge builds this instance and passes the mod event bus and container; registry,
     * tab-content and config setup all hang off those two arguments.
     */
    public JelloXCCA(IEventBus modEventBus, ModContainer modContainer) {
        // Register the Deferred Register to the mod event bus so blocks get registered
        BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ITEMS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so tabs get registered
        CREATIVE_MODE_TABS.register(modEventBus);
        // The two newer registers need the same attachment as the three above.
        RECIPE_SERIALIZERS.register(modEventBus);
        LOOT_CONDITION_TYPES.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        NeoForge.EVENT_BUS.register(this);

        // Register the items to the vanilla creative tabs
        modEventBus.addListener(this::addCreative);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Returns a new Properties object on each call, so chained calls like stacksTo or food on one
     * item never affect another.
     */
    static Item.Properties fireResistant() {
        return new Item.Properties().fireResistant();
    }

    /**
     * Builds an item tag key in this mod's namespace; for example, itemTag("x") gives the tag
     * jelloxcca:x.
     */
    static TagKey<Item> itemTag(String path) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, path));
    }

    /**
     * Adds the "pattern_item/" prefix, so "quebec_flag" becomes
     * jelloxcca:pattern_item/quebec_flag.
     */
    private static TagKey<BannerPattern> bannerPatternTag(String name) {
        return TagKey.create(Registries.BANNER_PATTERN, Identifier.fromNamespaceAndPath(MODID, "pattern_item/" + name));
    }

    /**
     * Wraps the vanilla builder; the saturation it stores is nutrition × modifier × 2, for example
     * 12 and 0.725 give 17.4.
     */
    private static FoodProperties foodProperties(int nutrition, float saturationModifier) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build();
    }

    // Add the mod's items to the matching vanilla creative tabs
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Each tab is checked on its own, so one item can be listed in several vanilla tabs; for
        // example, the raw blocks appear in both natural and building blocks.
        if (event.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
            event.accept(QUEBECIUM_ORE_ITEM);
            event.accept(DEEPSLATE_QUEBECIUM_ORE_ITEM);
            event.accept(RAW_QUEBECIUM_BLOCK_ITEM);
            event.accept(RAW_BRITTLE_QUEBECIUM_BLOCK_ITEM);
            event.accept(BRITTLE_QUEBECIUM_BLOCK_ITEM);
        }
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(RAW_QUEBECIUM_BLOCK_ITEM);
            event.accept(RAW_BRITTLE_QUEBECIUM_BLOCK_ITEM);
            event.accept(BRITTLE_QUEBECIUM_BLOCK_ITEM);
            event.accept(QUEBECIUM_BLOCK_ITEM);
        }
        // The compass and the template are also listed under tools and combat respectively, and
        // cheese curds also appear under food.
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(RAW_QUEBECIUM);
            event.accept(RAW_BRITTLE_QUEBECIUM);
            event.accept(QUEBECIUM_NUGGET);
            event.accept(BRITTLE_QUEBECIUM_INGOT);
            event.accept(QUEBECIUM_INGOT);
            event.accept(DENSE_QUEBECIUM_PLATE);
            event.accept(QUEBEC_FLAG_BANNER_PATTERN);
            event.accept(QUEBECIUM_COMPASS);
            event.accept(QUEBECIUM_UPGRADE_SMITHING_TEMPLATE);
            event.accept(CHEESE_CURDS);
        }
        // Only the tools go here; the swords and spears are added in the combat tab below.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(QUEBECIUM_COMPASS);
            event.accept(BRITTLE_QUEBECIUM_PICKAXE);
            event.accept(BRITTLE_QUEBECIUM_AXE);
            event.accept(BRITTLE_QUEBECIUM_SHOVEL);
            event.accept(BRITTLE_QUEBECIUM_HOE);
            event.accept(QUEBECIUM_INFUSED_PICKAXE);
            event.accept(QUEBECIUM_INFUSED_AXE);
            event.accept(QUEBECIUM_INFUSED_SHOVEL);
            event.accept(QUEBECIUM_INFUSED_HOE);
        }
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            event.accept(FRIES);
            event.accept(POISONOUS_FRIES);
            event.accept(CHEESE_CURDS);
            event.accept(POUTINE_SAUCE);
            event.accept(POUTINE);
            event.accept(POISONOUS_POUTINE);
        }
        // Combat gets the weapons, every armor piece including the elytra chestplate, and the
        // horse armor.
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(BRITTLE_QUEBECIUM_SWORD);
            event.accept(BRITTLE_QUEBECIUM_SPEAR);
            event.accept(QUEBECIUM_INFUSED_HELMET);
            event.accept(QUEBECIUM_INFUSED_CHESTPLATE);
            event.accept(QUEBECIUM_ELYTRA_CHESTPLATE);
            event.accept(QUEBECIUM_INFUSED_LEGGINGS);
            event.accept(QUEBECIUM_INFUSED_BOOTS);
            event.accept(QUEBECIUM_INFUSED_SWORD);
            event.accept(QUEBECIUM_INFUSED_SPEAR);
            event.accept(QUEBECIUM_HORSE_ARMOR);
        }
    }

    /**
     * Only writes a log line when the server starts.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    // Newly spawned elytra frames in the End are queued so a template frame can be placed beside them on the next tick
    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Frames loaded from saved chunks are skipped, so only frames joining for the first time
        // are queued; client levels and accessors that are not a Level are ignored.
        if (event.loadedFromDisk() || !(event.getLevel() instanceof Level level) || level.isClientSide()) return;

        if (!(event.getEntity() instanceof ItemFrame itemFrame)) return;
        if (level.dimension() != Level.END) return;
        if (!itemFrame.getItem().is(Items.ELYTRA)) return;

        // The frame is not changed here; placement waits for onServerTick, which looks the frame
        // up again by this id.
        PENDING_TEMPLATE_FRAME_PLACEMENTS.add(new PendingTemplateFramePlacement(level, itemFrame.getId()));
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // Quick exit on the usual tick when nothing is queued.
        if (PENDING_TEMPLATE_FRAME_PLACEMENTS.isEmpty()) return;

        // Each entry is removed before it is processed, so the queue is empty after the loop and a
        // failed placement is never retried.
        Iterator<PendingTemplateFramePlacement> iterator = PENDING_TEMPLATE_FRAME_PLACEMENTS.iterator();
        while (iterator.hasNext()) {
            PendingTemplateFramePlacement pending = iterator.next();
            iterator.remove();
            // If the join event fires for a template frame spawned by this call, onEntityJoinLevel
            // rejects it because it holds the template and not an elytra, so this list is not
            // changed while it is being iterated.
            tryPlaceEndShipTemplate(pending.level(), pending.anchorId());
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // With keep-inventory on, vanilla keeps everything, so all three soulbound handlers step
        // aside.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.level().getGameRules().get(GameRules.KEEP_INVENTORY)) return;

        List<SoulboundEntry> soulboundItems = new ArrayList<>();
        // Goes through every slot of the player inventory and records each mod item with its slot
        // index, so respawn can put it back in the same place.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!isSoulbound(stack)) continue;
            // A copy is stored because the original stacks are about to be dropped or cleared.
            soulboundItems.add(new SoulboundEntry(slot, stack.copy()));
        }

        // No entry is written when nothing qualifies, so onPlayerRespawn finds null and does
        // nothing.
        if (!soulboundItems.isEmpty()) SOULBOUND_ITEMS.put(player.getUUID(), soulboundItems);
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.level().getGameRules().get(GameRules.KEEP_INVENTORY)) return;

        // Removes every mod item from the death drops so none of them spawn in the world; the
        // copies saved in onLivingDeath are then the only record of them.
        event.getDrops().removeIf(drop -> isSoulbound(drop.getItem()));
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.level().getGameRules().get(GameRules.KEEP_INVENTORY)) return;

        // remove takes the entry out, so a later respawn cannot restore the same items twice;
        // leaving the End also fires this event, but only a prior death leaves an entry.
        List<SoulboundEntry> soulboundItems = SOULBOUND_ITEMS.remove(player.getUUID());
        if (soulboundItems == null) return;

        for (SoulboundEntry entry : soulboundItems) {
            // Each copy goes back into its original slot, replacing whatever is already there, and
            // is copied again so the stored stack is not handed out itself.
            player.getInventory().setItem(entry.slot(), entry.stack().copy());
        }
    }

    @SubscribeEvent
    public void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        // Wither is refused only while all four armor slots hold the infused set; other effects
        // pass unchanged.
        MobEffectInstance effectInstance = event.getEffectInstance();
        if (effectInstance == null) return;
        if (effectInstance.is(MobEffects.WITHER) && isWearingFullQuebeciumArmor(event.getEntity()))
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
    }

    @SubscribeEvent
    public void onLivingEquipmentChange(LivingEquipmentChangeEvent event) {
        LivingEntity entity = event.getEntity();
        // Runs on any equipment change, so putting on the last piece of the set also clears a
        // Wither effect that was already active.
        if (isWearingFullQuebeciumArmor(entity) && entity.hasEffect(MobEffects.WITHER))
            entity.removeEffect(MobEffects.WITHER);
    }

    // Every item from this mod is kept through death
    private static boolean isSoulbound(ItemStack stack) {
        // Empty stacks are never kept.
        if (stack.isEmpty()) return false;

        // The decision rests only on the registry namespace: an item with id jelloxcca:fries gives
        // "jelloxcca" and is kept, while minecraft:elytra is not.
        Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return key != null && MODID.equals(key.getNamespace());
    }

    private static boolean isWearingFullQuebeciumArmor(LivingEntity entity) {
        // All four slots must match; the chest slot accepts either the infused chestplate or the
        // elytra chestplate.
        return entity.getItemBySlot(EquipmentSlot.HEAD).is(QUEBECIUM_INFUSED_HELMET.get())
                && isQuebeciumChestItem(entity.getItemBySlot(EquipmentSlot.CHEST))
                && entity.getItemBySlot(EquipmentSlot.LEGS).is(QUEBECIUM_INFUSED_LEGGINGS.get())
                && entity.getItemBySlot(EquipmentSlot.FEET).is(QUEBECIUM_INFUSED_BOOTS.get());
    }

    /**
     * Either chest piece counts toward the full set.
     */
    private static boolean isQuebeciumChestItem(ItemStack stack) {
        return stack.is(QUEBECIUM_INFUSED_CHESTPLATE.get()) || stack.is(QUEBECIUM_ELYTRA_CHESTPLATE.get());
    }

    private void tryPlaceEndShipTemplate(Level level, int anchorId) {
        // The id is looked up again because a tick has passed: if the entity is gone, no longer a
        // live frame, or no longer holds an elytra, nothing is placed.
        if (!(level.getEntity(anchorId) instanceof ItemFrame elytraFrame) || !elytraFrame.isAlive() || !elytraFrame.getItem().is(Items.ELYTRA)) return;

        // A chance of 1 or less always goes ahead and also avoids nextInt with a bound below 1; a
        // chance of N proceeds when nextInt(N) returns 0, so N = 4 places on one frame in four.
        int chance = Config.END_CITY_SHIP_TEMPLATE_CHANCE.getAsInt();
        if (chance > 1 && level.getRandom().nextInt(chance) != 0) return;
        // The side clockwise from the frame's facing is tried first, then the counter-clockwise
        // side; the first success stops the loop.
        for (Direction sideOffset : new Direction[] {
                elytraFrame.getDirection().getClockWise(),
                elytraFrame.getDirection().getCounterClockWise()
        }) {
            if (tryPlaceTemplateBeside(level, elytraFrame, sideOffset)) return;
        }
    }

    /**
     * Returns true when the spot ends up holding a template frame, either newly placed or already
     * there, and false when this side cannot be used.
     */
    private boolean tryPlaceTemplateBeside(Level level, ItemFrame elytraFrame, Direction sideOffset) {
        Direction facing = elytraFrame.getDirection();
        // The target is the block next to the elytra frame, and the support is the block behind
        // the target, which the new frame would hang on.
        BlockPos targetPos = elytraFrame.blockPosition().relative(sideOffset);
        BlockPos supportPos = targetPos.relative(facing.getOpposite());

        // The target must be inside the world's spawnable bounds and the support block must be
        // solid, or the frame would have nothing to hang on.
        if (!Level.isInSpawnableBounds(targetPos) || !level.getBlockState(supportPos).isSolid()) return false;
        // The target space itself must be replaceable, such as air.
        if (!level.getBlockState(targetPos).canBeReplaced()) return false;

        // If a frame already hangs in the target block, nothing new is placed: one holding the
        // template counts as done, and any other frame makes this side fail.
        for (ItemFrame existingFrame : level.getEntitiesOfClass(ItemFrame.class, new AABB(targetPos))) {
            if (existingFrame.blockPosition().equals(targetPos))
                return existingFrame.getItem().is(QUEBECIUM_UPGRADE_SMITHING_TEMPLATE.get());
        }

        // The new frame faces the same way as the elytra frame, so the two hang side by side on
        // the same wall.
        ItemFrame templateFrame = new ItemFrame(level, targetPos, facing);
        // The false flag skips the neighbour update that the one-argument setItem performs.
        templateFrame.setItem(new ItemStack(QUEBECIUM_UPGRADE_SMITHING_TEMPLATE.get()), false);
        // Success depends on whether the level actually accepts the new entity.
        return level.addFreshEntity(templateFrame);
    }

    /**
     * One saved mod item: the inventory slot it came from and a copy of its stack.
     */
    private record SoulboundEntry(int slot, ItemStack stack) {
    }

    /**
     * A queued placement: the level the frame joined and its entity id, which is looked up again
     * on the next tick.
     */
    private record PendingTemplateFramePlacement(Level level, int anchorId) {
    }
}
