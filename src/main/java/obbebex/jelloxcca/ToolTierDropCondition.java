/*
 * Loot condition that lets a block's loot depend on tool strength. Set to normal, it passes for
 * tools of netherite tier or better; set to brittle, it passes for weaker tools that are still
 * correct for the block. Tier is measured by asking whether the tool is correct for drops on the
 * probe block from `JelloXCCA`. The drop field is read from and written to JSON as the string
 * normal or brittle.
 */
package obbebex.jelloxcca;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.minecraft.util.StringRepresentable;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

record ToolTierDropCondition(ToolTierDropCondition.DropType drop) implements LootItemCondition {
    /**
     * The codec reads one required field, `drop`.
     */
    static final MapCodec<ToolTierDropCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DropType.CODEC.fieldOf("drop").forGetter(ToolTierDropCondition::drop)
    ).apply(instance, ToolTierDropCondition::new));

    @Override
    public MapCodec<? extends LootItemCondition> codec() {
        // The condition type is the codec registered in `JelloXCCA`, not `CODEC` itself.
        return JelloXCCA.TOOL_TIER_DROP_CONDITION.get();
    }

    @Override
    public Set<ContextKey<?>> getReferencedContextParams() {
        // Declares the tool and block state, so loot table validation can check that the context
        // supplies them.
        return ImmutableSet.of(LootContextParams.TOOL, LootContextParams.BLOCK_STATE);
    }

    @Override
    public boolean test(LootContext context) {
        ItemInstance toolInstance = context.getOptionalParameter(LootContextParams.TOOL);
        BlockState state = context.getOptionalParameter(LootContextParams.BLOCK_STATE);
        // A missing tool, a non-stack tool instance, an empty stack or a missing block state all
        // fail, so neither drop type passes.
        if (!(toolInstance instanceof ItemStack tool) || tool.isEmpty() || state == null) {
            return false;
        }

        // Both drop types first require the tool to be correct for the broken block itself, so a
        // wrong tool gets neither.
        if (!tool.getItem().isCorrectToolForDrops(tool, state)) {
            return false;
        }

        // The probe block only drops for netherite-tier tools or better
        boolean netheriteOrBetter = tool.getItem().isCorrectToolForDrops(tool, JelloXCCA.QUEBECIUM_TIER_PROBE.get().defaultBlockState());
        // For any tool that passes the checks above, exactly one of `NORMAL` and `BRITTLE`
        // matches, since their results negate each other.
        return drop.matches(netheriteOrBetter);
    }

    /**
     * Each constant maps the netherite check to a pass or fail, and its name is the JSON string.
     */
    enum DropType implements StringRepresentable {
        NORMAL("normal") {
            @Override
            boolean matches(boolean netheriteOrBetter) {
                return netheriteOrBetter;
            }
        },
        BRITTLE("brittle") {
            @Override
            boolean matches(boolean netheriteOrBetter) {
                return !netheriteOrBetter;
            }
        };

        /**
         * The codec reads and writes constants by their `getSerializedName` value.
         */
        static final EnumCodec<DropType> CODEC = StringRepresentable.fromEnum(DropType::values);
        private final String name;

        DropType(String name) {
            this.name = name;
        }

        abstract boolean matches(boolean netheriteOrBetter);

        @Override
        public String getSerializedName() {
            return name;
        }
    }
}
