package com.obretra.bradetix;

/**
 * A function of the expression language, called by name with its arguments. A call with fewer
 * arguments than the function requires is refused when it is built.
 */
public abstract class ExpressionFunction implements FunctionArgument {
    protected final FunctionArgument[] arguments;
    protected final String name;

    public ExpressionFunction(FunctionArgument[] arguments, String name) throws Exception {
        if (arguments.length < getRequiredArguments()) {
            throw new Exception("Function '" + name + "' requires at least " + getRequiredArguments() + " arguments, " + arguments.length + " given");
        }
        this.arguments = arguments;
        this.name = name;
    }

    public int getRequiredArguments() {
        return 0;
    }

    /**
     * The value of the argument at the index; 0 where there is none.
     */
    public double getArgument(int index) {
        return index < 0 || index >= arguments.length ? 0.0 : arguments[index].get();
    }

    public double getArg(int index) {
        return getArgument(index);
    }

    public double getArgValue(int index) {
        return getArgument(index);
    }

    public double arg(int index) {
        return getArgument(index);
    }

    public double evaluateArgument(int index) {
        return getArgument(index);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('(');
        for (int i = 0; i < arguments.length; i++) {
            text.append(i == 0 ? "" : ", ").append(arguments[i]);
        }
        return text.append(')').toString();
    }
}
