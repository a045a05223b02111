// Stand-in for Minecraft's ItemStack: item, count and components changed from the item's.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

/**
 * transmuteCopy turns an empty stack into the new item instead of giving EMPTY, and
 * isDamageableItem ignores the unbreakable component, unlike Minecraft.
 */
public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new HashMap<>());
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Optional<?>> patch;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new HashMap<>()); }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.members().contains(BuiltInRegistries.ITEM.getKey(item)); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        Optional<?> changed = patch.get(type);
        if (changed != null) return (T) changed.orElse(null);
        return isEmpty() ? null : (T) item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> void set(DataComponentType<T> type, T value) { patch.put(type, Optional.of(value)); }
    public void remove(DataComponentType<?> type) { patch.put(type, Optional.empty()); }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(patch)); }
    public ItemStack transmuteCopy(ItemLike newItem, int count) { return new ItemStack(newItem.asItem(), count, new HashMap<>(patch)); }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, damage); }

    @Override
    public String toString() { return count + " " + (item == null ? "air" : BuiltInRegistries.ITEM.getKey(item)); }
}
