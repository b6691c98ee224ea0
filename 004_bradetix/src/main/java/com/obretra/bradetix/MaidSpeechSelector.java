/*
 * Picks a maid animation: a game win or loss while the maid is seated on an EntitySit, otherwise
 * begging, and stops in any other case.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidGameRecordManager;

public class MaidSpeechSelector implements AnimationAction<MaidGeoEntity> {
   @Override
   public ActionResult apply(AnimationState<MaidGeoEntity> state, ActionTarget<?> target) {
      EntityMaid maid = state.getEntity().getMaid();
      // Stops when there is no maid or when the entity is a ModelStateHolder.
      if (maid != null && !(state.getEntity() instanceof ModelStateHolder)) {
         if (maid.method_5854() instanceof EntitySit) {
            MaidGameRecordManager gameRecordManager = maid.getGameRecordManager();
            // Win is checked before loss, so "game_win" plays if both report true.
            if (gameRecordManager.isWin()) {
               return AnimationAction.play(state, "game_win");
            }

            if (gameRecordManager.isLost()) {
               return AnimationAction.play(state, "game_lost");
            }
         }

         // Also reached while seated when neither game result is set.
         return maid.isBegging() ? AnimationAction.play(state, "beg") : ActionResult.STOP;
      } else {
         return ActionResult.STOP;
      }
   }
}
