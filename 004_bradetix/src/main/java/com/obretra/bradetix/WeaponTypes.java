/*
 * Maps the item stack in an entity's hand to a weapon-type string by testing categories in a fixed
 * order. Each category matches by item class or by an item tag, and "" is returned when none
 * matches. The prefixed variant adds the caller's prefix only when a type is found.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_4537;

public class WeaponTypes {
   private static final String EMPTY_TYPE = "";

   public static String getPrefixedWeaponType(String prefix, class_1309 entity, class_1268 hand) {
      class_1799 stack = entity.method_5998(hand);
      String type = getWeaponType(stack);
      // A prefix of "use_" with a bow gives "use_bow". With no match the result is "", not the
      // bare prefix.
      return !type.equals("") ? prefix + type : "";
   }

   public static String getWeaponType(class_1799 stack) {
      class_1792 item = stack.method_7909();
      // The slash blade check runs first, so such stacks report "slashblade" even if they would
      // also count as swords.
      if (SlashBladeAnimations.isSlashBlade(stack)) {
         return "slashblade";
      } else if (!(item instanceof class_1829) && !stack.method_31573(BladeItemTags.SWORDS)) {
         if (GoheiChecker.isGohei(item)) {
            return "gohei";
         } else if (!(item instanceof class_1743) && !stack.method_31573(BladeItemTags.AXES)) {
            if (!(item instanceof class_1810) && !stack.method_31573(BladeItemTags.PICKAXES)) {
               if (!(item instanceof class_1821) && !stack.method_31573(BladeItemTags.SHOVELS)) {
                  if (!(item instanceof class_1794) && !stack.method_31573(BladeItemTags.HOES)) {
                     if (!(item instanceof class_1819) && !stack.method_31573(BladeItemTags.SHIELDS)) {
                        if (!(item instanceof class_1764) && !stack.method_31573(BladeItemTags.CROSSBOWS)) {
                           if (!(item instanceof class_1753) && !stack.method_31573(BladeItemTags.BOWS)) {
                              if (!(item instanceof class_1787) && !stack.method_31573(BladeItemTags.FISHING_RODS)) {
                                 // Stacks that are class_1835 or carry the TRIDENTS tag report
                                 // "spear".
                                 if (!(item instanceof class_1835) && !stack.method_31573(BladeItemTags.TRIDENTS)) {
                                    // The last category; a stack that fails it gets EMPTY_TYPE.
                                    return !(item instanceof class_4537) && !stack.method_31573(BladeItemTags.THROWABLE_POTION) ? EMPTY_TYPE : "throwable_potion";
                                 } else {
                                    return "spear";
                                 }
                              } else {
                                 return "fishing_rod";
                              }
                           } else {
                              return "bow";
                           }
                        } else {
                           return "crossbow";
                        }
                     } else {
                        return "shield";
                     }
                  } else {
                     return "hoe";
                  }
               } else {
                  return "shovel";
               }
            } else {
               return "pickaxe";
            }
         } else {
            return "axe";
         }
      } else {
         return "sword";
      }
   }
}
