package com.bradetix;

/**
 * Function returning a random integer between its two arguments.
 */
public class RandomRangeFunction extends EntityFunctionBase<Object> {
    
    /**
     * @param count the number to test
     * @return true if the function accepts that number of arguments, false otherwise
     */
    @Override
    public boolean acceptsArgCount(int count) {
        // Only calls with exactly two arguments are accepted.
        return count == 2;
    }

    /**
     * Get a random integer in the range.
     * @param context the evaluation context
     * @param arguments the arguments to this function call.
     * @return an integer in the provided range.
     */
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Object>> context, MolangFunction.MolangArguments arguments) {
        int from = arguments.getColor(context, 0);
        int to = arguments.getColor(context, 1);
        int range;

        // Swap so the arguments may come in either order and the range below is never negative.
        if (from > to) {
            range = from;
            from = to;
            to = range;
        }
        // With arguments 7 and 3, from becomes 3 and range is 4.
        range = to - from;
        return range == 0 ? from : from + context.getEntity().getRandom().nextInt(range);
    }
}
