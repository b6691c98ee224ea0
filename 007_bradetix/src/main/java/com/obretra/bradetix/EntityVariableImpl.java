/*
 * A tree-walking evaluator. Each node's accept calls back into one of the visit overloads here,
 * which resolve child nodes recursively and return plain objects. Control flow is carried in three
 * fields shared by the whole walk: a return statement sets returned and returnValue, and break or
 * continue sets jump. Sequences and loops stop early when they see these fields. A statement list
 * run through resolve(list, returnOnly) starts with cleared control state and gives the caller's
 * state back afterwards. An arrow expression evaluates its right side in a new evaluator bound to
 * a wrapped holder.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Evaluates parsed nodes on one entity. Numbers come out as Float, comparisons and logic as
 * Boolean; v./variable. names read and write the entity holder's variable table.
 */
public class EntityVariableImpl<TEntity> implements EntityVariable<TEntity>, ExpressionVisitor<Object> {
    private final TEntity entity;
    private boolean returned;
    private Object returnValue;
    private JumpStatement.JumpType jump;

    public EntityVariableImpl(TEntity entity) {
        this.entity = entity;
    }

    @Override
    public TEntity getEntity() {
        return this.entity;
    }

    @Override
    public Object resolve(Visitable visitable) {
        return visitable == null ? null : visitable.accept(this);
    }

    @Override
    public Object resolve(List<Visitable> visitables, boolean returnOnly) {
        // The caller's control state is saved and cleared, so a pending break or return from an
        // outer run cannot stop this list at its first statement. The finally block restores it,
        // so a return inside this list ends only this list.
        boolean outerReturned = this.returned;
        Object outerReturnValue = this.returnValue;
        JumpStatement.JumpType outerJump = this.jump;
        this.returned = false;
        this.returnValue = null;
        this.jump = null;
        try {
            Object last = null;
            for (Visitable visitable : visitables) {
                last = resolve(visitable);
                // The loop stops at the first return or pending jump. A break or continue outside
                // any loop therefore ends the list, and the list's value is null.
                if (this.returned || this.jump != null) {
                    break;
                }
            }
            // For example, 'v.a = 1; return 2; 3' gives 2 because the loop stopped at the return,
            // while 'v.a = 1; 2; 3' gives 3 when returnOnly is false and null when it is set.
            if (this.returned) {
                return this.returnValue;
            }
            return returnOnly ? null : last;
        } finally {
            this.returned = outerReturned;
            this.returnValue = outerReturnValue;
            this.jump = outerJump;
        }
    }

    @Override
    public Object visit(@NotNull Visitable expression) {
        // Node kinds without their own overload arrive here: argument values, which are evaluated
        // with no arguments, setter-backed and expression-backed variables, and returns.
        if (expression instanceof ArgumentSetValue value) {
            return value.getExpression().evaluate(this, Expression.NO_ARGUMENTS);
        }
        if (expression instanceof VariableSetterValue value) {
            return value.getSetter().getValue(this);
        }
        if (expression instanceof ExpressionVariableValue value) {
            return value.getVariable().getValue(this);
        }
        if (expression instanceof ReturnStatement statement) {
            // The value is stored before the flag is set; enclosing sequences and loops see the
            // flag and stop, and resolve(list, returnOnly) hands the value out.
            this.returnValue = resolve(statement.getValue());
            this.returned = true;
            return this.returnValue;
        }
        throw new IllegalStateException("Cannot evaluate " + expression);
    }

    @Override
    public Object visit(@NotNull FloatValue element) {
        return element.getValue();
    }

    @Override
    public Object visit(@NotNull HashedString element) {
        return element;
    }

    @Override
    public Object visit(@NotNull NamedValue element) {
        return element.getValue();
    }

    @Override
    public Object visit(Literal element) {
        return element.getValue();
    }

    @Override
    public Object visit(@NotNull Variable element) {
        // The object part is resolved first, and its type decides how the member is read. A
        // property provider is read by name, an indexed store or vector by the name's BoneIdMapper
        // id, and a map by the name as key. Anything else, null included, gives null.
        Object object = resolve(element.getObject());
        if (object instanceof PropertyProvider provider) {
            return provider.getProperty(element.getName());
        }
        if (object instanceof IndexedStore store) {
            return store.get(BoneIdMapper.getId(element.getName()));
        }
        if (object instanceof Vector3Access vector) {
            return vector.getComponent(BoneIdMapper.getId(element.getName()));
        }
        if (object instanceof Map<?, ?> map) {
            return map.get(element.getName());
        }
        return null;
    }

    @Override
    public Object visit(@NotNull Conditional element) {
        // Only the chosen branch is evaluated.
        return ValueConverter.asBoolean(resolve(element.getCondition())) ? resolve(element.getWhenTrue())
                : resolve(element.getWhenFalse());
    }

    @Override
    public Object visit(@NotNull Assignment element) {
        // The value is computed once and is the assignment's own result, so 'a = b = 1' hands 1 to
        // both targets. A Variable target whose object is not an indexed store is left unchanged,
        // but the value is still returned.
        Object value = resolve(element.getValue());
        if (element.getTarget() instanceof VariableSetterValue target) {
            target.getSetter().assign(this, value);
        } else if (element.getTarget() instanceof Variable target
                && resolve(target.getObject()) instanceof IndexedStore store) {
            store.set(BoneIdMapper.getId(target.getName()), value);
        }
        return value;
    }

    @Override
    public Object visit(@NotNull ArrayAccess element) {
        Object array = resolve(element.getArray());
        int index = ValueConverter.asInt(resolve(element.getIndex()));
        // A non-list, a negative index or one past the end gives null instead of throwing; on a
        // list of 3, indexes 0 to 2 read elements and 3 gives null.
        if (array instanceof List<?> list && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public Object visit(@NotNull FunctionCall element) {
        return element.getFunction().evaluate(this, element.getArguments());
    }

    @Override
    public Object visit(@NotNull Negation element) {
        Object value = resolve(element.getOperand());
        // Logical negation yields a Boolean and arithmetic negation a Float.
        return element.isLogical() ? !ValueConverter.asBoolean(value) : -ValueConverter.asFloat(value);
    }

    @Override
    public Object visit(@NotNull BinaryExpression element) {
        // Operators that need raw values or short-circuiting are handled first; AND and OR skip
        // the right side once the left side decides the result.
        switch (element.getOp()) {
            case AND:
                return ValueConverter.asBoolean(resolve(element.getLeft()))
                        && ValueConverter.asBoolean(resolve(element.getRight()));
            case OR:
                return ValueConverter.asBoolean(resolve(element.getLeft()))
                        || ValueConverter.asBoolean(resolve(element.getRight()));
            case NULL_COALESCE: {
                Object left = resolve(element.getLeft());
                // The right side is evaluated only when the left is null, so a non-null left such
                // as 0 or false is kept.
                return left != null ? left : resolve(element.getRight());
            }
            case CONDITIONAL:
                // The form 'test ? value' without ':' gives null when the test is false.
                return ValueConverter.asBoolean(resolve(element.getLeft())) ? resolve(element.getRight()) : null;
            case ARROW: {
                Object left = resolve(element.getLeft());
                // The right side runs in a fresh evaluator over the holder wrapped around the left
                // value, so its queries read that object, and it has its own control state. A null
                // left, or an entity that is not a holder, gives null.
                if (left != null && this.entity instanceof EntityHolder<?> holder) {
                    return new EntityVariableImpl<>(holder.wrap(left)).resolve(element.getRight());
                }
                return null;
            }
            case EQ:
                return same(resolve(element.getLeft()), resolve(element.getRight()));
            case NEQ:
                return !same(resolve(element.getLeft()), resolve(element.getRight()));
            default:
                break;
        }
        // All remaining operators convert both sides to float; comparisons give a Boolean and
        // arithmetic gives a Float. Division follows float rules, so 1 / 0 gives Infinity and 0 /
        // 0 gives NaN.
        float left = ValueConverter.asFloat(resolve(element.getLeft()));
        float right = ValueConverter.asFloat(resolve(element.getRight()));
        switch (element.getOp()) {
            case LT:
                return left < right;
            case LTE:
                return left <= right;
            case GT:
                return left > right;
            case GTE:
                return left >= right;
            case ADD:
                return left + right;
            case SUB:
                return left - right;
            case MUL:
                return left * right;
            case DIV:
                return left / right;
            default:
                throw new IllegalStateException("Cannot evaluate " + element);
        }
    }

    private static boolean same(Object left, Object right) {
        // Any mix of numbers and booleans is compared through ValueConverter's float value, so 2
        // and 2.0 are equal.
        if ((left instanceof Number || left instanceof Boolean) && (right instanceof Number || right instanceof Boolean)) {
            return ValueConverter.asFloat(left) == ValueConverter.asFloat(right);
        }
        // Null equals only null.
        if (left == null || right == null) {
            return left == right;
        }
        // equals is tried in both directions, so swapping the sides gives the same result.
        return left.equals(right) || right.equals(left);
    }

    @Override
    public Object visit(@NotNull Sequence element) {
        // A pending return or jump stops the block without being consumed, leaving the enclosing
        // loop or statement list to act on it. A block's own value is always null.
        for (Visitable statement : element.getStatements()) {
            resolve(statement);
            if (this.returned || this.jump != null) {
                break;
            }
        }
        return null;
    }

    /** loop(count, {...}): runs the block count times, until a break or a return. */
    protected void repeat(Sequence body, int count) {
        // A count of zero or less runs the body no times.
        for (int i = 0; i < count; i++) {
            resolve(body);
            if (endsLoop()) return;
        }
    }

    /** for_each(variable, values, {...}): sets the variable to each value in turn and runs the block. */
    protected void iterate(Sequence body, VariableSetter variable, Iterable<?> values) {
        for (Object value : values) {
            // The variable is assigned before each pass, so after the loop it holds the last value
            // assigned.
            variable.assign(this, value);
            resolve(body);
            if (endsLoop()) return;
        }
    }

    /**
     * Ends one pass of a loop body run on this context: true when the loop stops (a break or a
     * return); the break or continue is used up.
     */
    private boolean endsLoop() {
        // The jump is read and cleared together: a continue ends only the current pass and a break
        // ends the loop. A return stays set, so the code around the loop stops as well.
        JumpStatement.JumpType jumped = this.jump;
        this.jump = null;
        return this.returned || jumped == JumpStatement.JumpType.BREAK;
    }

    @Override
    public Object visit(@NotNull JumpStatement element) {
        // This only records the jump; the enclosing Sequence sees the field and stops.
        this.jump = element.getOperation();
        return null;
    }
}
