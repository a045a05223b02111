// Stand-in for Minecraft's SmithingTemplateItem (its texts and icons are drawn by the GUI).
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SmithingTemplateItem extends Item {
    public SmithingTemplateItem(Component appliesTo, Component ingredients, Component baseSlotDescription, Component additionsSlotDescription,
            List<Identifier> baseSlotIcons, List<Identifier> additionalSlotIcons, Properties properties) { super(properties); }
}
