/*
 * Static helpers that build chat text components, map texture names to indices, and read the local
 * player's id and the processor count. The text helpers take and return Object, so appendText
 * relies on its arguments already being a MutableComponent and a Component.
 */
package com.bradetix;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jetbrains.annotations.Nullable;

public class ModUtil {
   public static Object translatableText(String key, @Nullable Object[] args) {
      // A null argument array and an empty one both fall back to the no-argument translatable
      // form.
      return args != null && args.length != 0 ? Component.translatable(key, args) : Component.translatable(key);
   }

   public static Object literalText(@Nullable String str) {
      return Component.literal(str == null ? "" : str);
   }

   public static Object appendText(Object parent, Object last) {
      MutableComponent parent1 = (MutableComponent)parent;
      Component last1 = (Component)last;
      return parent1.append(last1);
   }

   public static int[] toPngIndexArray(String[] pngList) {
      HashMap<String, Integer> pngIndexMap = new HashMap<>();

      for(int i = 0; i < pngList.length; ++i) {
         // A repeated name overwrites its earlier entry, so the later index wins. For example,
         // ["a","b","a"] maps "a.png" to 2 and "b.png" to 1.
         pngIndexMap.put(pngList[i] + ".png", i);
      }

      // The order of the returned indices follows HashMap key iteration, not the input order.
      return pngIndexMap.keySet().stream().mapToInt(pngIndexMap::get).toArray();
   }

   public static UUID getLocalPlayerId() {
      return Minecraft.getInstance().getUser().getProfileId();
   }

   public static int getProcessorCount() {
      return Runtime.getRuntime().availableProcessors();
   }
}
