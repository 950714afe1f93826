/*
 * Registers the spawner block, its item form in a creative tab, and the block entity type that
 * ties CustomSpawnerBlockEntity to that block. All three use the "mymod" namespace and the same
 * name, "custom_spawner", in three separate registries.
 */
package cyvoria.myMod.block.custom_spawner;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomSpawnerInit {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mymod");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "mymod");

    public static final RegistryObject<Block> CUSTOM_SPAWNER = BLOCKS.register("custom_spawner",
            () -> new CustomSpawnerBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(5.0f)));

    public static final RegistryObject<Item> CUSTOM_SPAWNER_ITEM = ITEMS.register("custom_spawner",
            () -> new BlockItem(CUSTOM_SPAWNER.get(),
                    (new Item.Properties()).m_41491_(CreativeModeTab.f_40753_)));


    public static final RegistryObject<BlockEntityType<CustomSpawnerBlockEntity>> CUSTOM_SPAWNER_ENTITY =
            BLOCK_ENTITIES.register("custom_spawner",
                    () -> BlockEntityType.Builder.m_155273_(CustomSpawnerBlockEntity::new,
                            CUSTOM_SPAWNER.get()).m_58966_(null));
}
