// Stand-in for Minecraft's LivingEntity: health, effects, equipment, sounds, death and gliding.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean fallFlying;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.hasSupplier(type) ? DefaultAttributes.getSupplier(type) : AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0D).build();
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public void heal(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any instance of the same effect and always returns true, where Minecraft merges
        // with an existing instance and can refuse the effect.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    /**
     * Every ALLOW listener must agree; then a CUSTOM listener or a worn glider lets the entity glide.
     */
    public boolean canGlide() {
        if (!EntityElytraEvents.ALLOW.invoker().allowElytraFlight(this)) {
            return false;
        }
        return EntityElytraEvents.CUSTOM.invoker().useCustomElytra(this, false) || getItemBySlot(EquipmentSlot.CHEST).has(DataComponents.GLIDER);
    }

    public boolean tryToStartFallFlying() {
        if (!fallFlying && canGlide()) {
            fallFlying = true;
            return true;
        }
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tickServer(this));
        if (fallFlying && !canGlide()) {
            fallFlying = false;
        }
        aiStep();
    }

    public void aiStep() {
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    protected void playSound(SoundEvent sound) {
        if (sound != null) {
            // Volume and pitch are fixed at 1 here, where Minecraft varies the pitch of the mob's
            // sounds.
            level().playSound(null, blockPosition(), sound, getSoundSource(), 1.0F, 1.0F);
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying() || amount <= 0.0F) {
            return false;
        }
        // There is no armor, resistance or invulnerability time here, so the full amount comes off
        // health.
        health = Math.max(0.0F, health - amount);
        playSound(getHurtSound(source));
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /**
     * Plays the death sound and tells the killer's listeners; anything but a player is removed.
     */
    public void die(DamageSource source) {
        playSound(getDeathSound());
        if (source.getEntity() != null && level() instanceof ServerLevel serverLevel) {
            ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(serverLevel, source.getEntity(), this, source);
        }
        // The entity is removed at once here, where Minecraft removes a dead mob after its death
        // animation.
        if (!(this instanceof Player)) {
            discard();
        }
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        // The safe distance is fixed at 3 here, where Minecraft reads it from an attribute; a 5.5
        // block fall at multiplier 1 gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil((fallDistance - 3.0D) * multiplier);
        return damage > 0 && level() instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, damage);
    }
}
