/*
 * Crossbow subclass that fires generated star fireworks when the use button is released, without
 * loading or consuming ammo. use only starts the hold. On the server, releaseUsing builds one
 * rocket stack and launches one rocket, or three spread 10 degrees apart when Multishot is
 * present. It then plays the crossbow sound, fires the advancement trigger and puts the item on
 * cooldown for the charge duration. Crafting marks the stack unbreakable and gives it a gold
 * custom name, and the tooltip gains one gray line.
 */
package net.soldavan.magicserver.item;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;
import java.util.Optional;

import net.soldavan.magicserver.advancement.FireworkLauncherTrigger;
import net.soldavan.magicserver.advancement.MMSAdvancementTriggers;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 2025圣诞限定物品：圣诞烟花发射器
 * 
 * 特殊属性：
 * - 合成时设为不可破坏（无限耐久）
 * - 发射圣诞彩灯烟花弹
 * - 带有多重射击附魔时三向发射
 */
public class ChristmasFireworkLauncherItem extends CrossbowItem {

    public ChristmasFireworkLauncherItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The parent's loading and ammo checks are bypassed. Returning consume only begins the
        // hold, and releaseUsing does all the firing.
        ItemStack itemStack = player.getItemInHand(hand);

        // 开始使用物品（触发充能）
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(itemStack);
    }

    /**
     * 创建圣诞彩灯烟花弹
     * 灯光颜色为红色、绿色、黄色
     */
    private ItemStack createChristmasFirework() {
        // A new stack is built on every release. The Fireworks flight value of 1 sets how long the
        // rocket flies before it bursts.
        ItemStack firework = new ItemStack(Items.FIREWORK_ROCKET);

        // 圣诞彩灯：红色、绿色、黄色
        int christmasRed = 0xB02E26;      // 圣诞红
        int christmasGreen = 0x5E7C16;    // 圣诞绿
        int christmasYellow = 0xFED83D;   // 黄色

        // 创建爆炸效果（通过 Shape 设置形状）
        FireworkExplosion explosion = new FireworkExplosion(
            FireworkExplosion.Shape.STAR, // 星形效果，最符合彩灯
            IntList.of(christmasRed, christmasGreen, christmasYellow),
            IntList.of(), // 无淡出颜色
            true,  // 有拖尾
            true   // 有闪烁（彩灯闪烁效果）
        );

        // 飞行时长为 1 的烟花
        Fireworks fireworks = new Fireworks(1, List.of(explosion));

        firework.set(DataComponents.FIREWORKS, fireworks);
        return firework;
    }

    /**
     * 松开使用按钮时触发发射
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        // Runs only for players and only on the server, so rockets, sound, trigger and cooldown
        // happen once per release. timeLeft is never read, so a hold of any length fires.
        if (livingEntity instanceof Player player && !level.isClientSide) {
            ItemStack fireworkRocket = createChristmasFirework();

            // 检查是否有多重射击（三向连射）附魔
            if (hasMultishot(stack, level)) {
                // 三向发射：中、左、右
                shootFirework(level, player, fireworkRocket, 0.0F);
                // The side shots rotate the look vector by minus and plus 10 degrees. The same
                // rocket stack is passed to all three shots.
                shootFirework(level, player, fireworkRocket, -10.0F);
                shootFirework(level, player, fireworkRocket, 10.0F);
            } else {
                // 单发烟花弹
                shootFirework(level, player, fireworkRocket, 0.0F);
            }

            // 播放弩射击音效
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F);

            // 触发圣诞烟花发射器进度
            if (player instanceof ServerPlayer serverPlayer) {
                ((FireworkLauncherTrigger) MMSAdvancementTriggers.FIREWORK_LAUNCHER.get())
                        .trigger(serverPlayer, stack);
            }

            // 设置冷却时间（使用原始充能时长，考虑快速充能附魔）
            player.getCooldowns().addCooldown(this, CrossbowItem.getChargeDuration(stack, player));
        }
    }

    /**
     * 从玩家视线方向发射烟花弹
     * 参考原版火箭的发射逻辑，使用玩家的俯仰角
     *
     * @param level 世界
     * @param player 玩家
     * @param firework 烟花弹物品
     * @param yawOffset 偏航角偏移（用于实现多重射击的不同方向）
     */
    private void shootFirework(Level level, Player player, ItemStack firework, float yawOffset) {
        // 获取玩家前向向量
        Vec3 look = player.getLookAngle();

        // 应用偏航角偏移（用于多重射击的不同方向）
        if (yawOffset != 0) {
            // yRot turns the vector around the vertical axis, so only the horizontal heading
            // changes and the player's pitch is kept.
            look = look.yRot((float) Math.toRadians(yawOffset));
        }

        // 在玩家眼睛高度稍下方生成烟花弹
        FireworkRocketEntity rocket =
            new FireworkRocketEntity(
                level,
                firework,
                player,
                player.getX(),
                player.getEyeY() - 0.15,
                player.getZ(),
                true
            );

        // 使用原版 shoot 方法发射（与弩射击相同的参数）
        float power = 1.6F;  // 原版烟花飞行速度
        // shoot adds random spread scaled by this value, so even the centre rocket strays slightly
        // from the exact look direction.
        float velocityError = 1.0F;  // 原版散射参数
        rocket.shoot(look.x, look.y, look.z, power, velocityError);

        // Until it is added to the level, the rocket entity is never spawned or seen.
        level.addFreshEntity(rocket);
    }

    /**
     * 检查物品是否有多重射击（三向连射）附魔
     * 使用ResourceKey直接查找附魔
     */
    private boolean hasMultishot(ItemStack stack, Level level) {
        // 直接尝试获取多重射击附魔
        ResourceKey<Enchantment> multishotKey =
            ResourceKey.create(
                Registries.ENCHANTMENT,
                ResourceLocation.withDefaultNamespace("multishot")
            );

        // Multishot is resolved through the level's enchantment registry. If the key is not
        // registered the Optional is empty and the method returns false.
        Optional<Holder.Reference<Enchantment>> multishotHolder =
            level.registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(multishotKey);

        return multishotHolder.map(h -> EnchantmentHelper.getItemEnchantmentLevel(h, stack) > 0)
            .orElse(false);
    }

    /**
     * 获取充能时长
     */
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // The hold length is the crossbow charge time, which Quick Charge enchantments shorten.
        // releaseUsing uses the same value as the cooldown after firing.
        return CrossbowItem.getChargeDuration(stack, entity);
    }

    @Override
    public void onCraftedBy(ItemStack stack, Level level, Player player) {
        super.onCraftedBy(stack, level, player);
        // Runs after super, so these properties are added on top of the parent's handling. Only
        // stacks that go through crafting receive them here.
        applySpecialProperties(stack);
    }

    /**
     * 应用特殊属性（无限耐久等）
     */
    private void applySpecialProperties(ItemStack stack) {
        // 设置为不可破坏（无限耐久）
        stack.set(DataComponents.UNBREAKABLE, new Unbreakable(true));

        // 设置物品名称
        var name = Component.literal("圣诞烟花发射器")
                .withStyle(ChatFormatting.GOLD);
        // The name is a literal string rather than a translation key, so it shows the same text in
        // every language.
        stack.set(DataComponents.CUSTOM_NAME, name);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);

        // Added after the parent's lines, so it appears below any crossbow tooltip text.
        tooltipComponents.add(
            Component.literal("2025 圣诞节限定").withStyle(ChatFormatting.GRAY)
        );
    }
}
