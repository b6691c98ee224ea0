/*
 * Chooses a looping emote for a maid model part. While the maid's method_5854 result is an
 * EntitySit, a win or loss record picks a game emote. Otherwise begging picks the beg emote, and
 * anything else stops.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidGameRecordManager;

public class MaidEmoteSelector implements AnimationEventHandler<MaidYsmRenderData> {
    /**
     * Indexes 0, 1 and 2 are read as win, loss and begging, so reordering this array changes which
     * animation plays.
     */
    public static final String[] EMOTE_NAMES = {"game_win", "game_lost", "beg"};

    @Override
    public FlowControl handle(ModelPartEntry<MaidYsmRenderData> modelPartEntry, EvaluationScope<?> evaluationScope) {
        EntityMaid entityMaid = modelPartEntry.getPart().getMaid();
        // Stops when there is no maid or when the part is itself a ModelContext.
        if (entityMaid == null || (modelPartEntry.getPart() instanceof ModelContext)) {
            return FlowControl.STOP;
        }
        if (entityMaid.method_5854() instanceof EntitySit) {
            MaidGameRecordManager gameRecordManager = entityMaid.getGameRecordManager();
            // Win is checked before loss, so a record reporting both plays game_win.
            if (gameRecordManager.isWin()) {
                return AnimationEventHandler.addLoopHandler(modelPartEntry, EMOTE_NAMES[0]);
            }
            if (gameRecordManager.isLost()) {
                return AnimationEventHandler.addLoopHandler(modelPartEntry, EMOTE_NAMES[1]);
            }
        }
        // Also reached while seated when the record shows neither a win nor a loss.
        return entityMaid.isBegging() ? AnimationEventHandler.addLoopHandler(modelPartEntry, EMOTE_NAMES[2]) : FlowControl.STOP;
    }
}
