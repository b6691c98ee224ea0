package com.obretra.bradetix;

import java.util.Random;

public class RandomFunction implements Expression {
    public Random random = new Random();

    @Override
    @SyncedMember
    public boolean acceptsArgument(int count) {
        // Three arguments are required, and evaluate reads all three.
        return count >= 3;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        // The result is 0 when the first argument is 0 or negative. The double counter makes a
        // count of 2.5 run three times.
        double d = 0.0;
        // Sums one random value per count given by the first argument
        for (double d2 = 0.0; d2 < arguments.getDouble(context, 0); ++d2) {
            d += arguments.getDouble(context, 1) + Math.random() * (arguments.getDouble(context, 2) - arguments.getDouble(context, 1));
        }

        return d;
    }
}
