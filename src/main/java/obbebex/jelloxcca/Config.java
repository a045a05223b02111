/*
 * Builds a NeoForge config spec holding one bounded integer, the End City ship template chance,
 * which defaults to 2 and has a minimum of 1.
 */
package obbebex.jelloxcca;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue END_CITY_SHIP_TEMPLATE_CHANCE =
        BUILDER.comment("Spawn chance for the Quebecium template on End City ships with Elytra. Higher numbers make it rarer. 2 means a 1-in-2 chance.")
            .defineInRange("endCityShipTemplateChance", 2, 1, Integer.MAX_VALUE);

    /**
     * SPEC must come after every define call on BUILDER, because static initializers run in source
     * order.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
