/*
 * A visitor over expression nodes in which every typed overload defaults to visit(Expression). An
 * implementation therefore has to supply only that one method and can override just the node types
 * it handles specially. Which overload runs is fixed by the argument's static type at the call
 * site, so a node passed as a plain Expression goes straight to the generic method.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface NodeVisitor<R> {

    /**
     * The single abstract method; it is the fallback for every node type that is not overridden.
     */
    R visit(@NotNull Expression node);

    default R visit(@NotNull MolangFloatValue node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull StringExpression node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull NumberExpression node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull TargetWrapper node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull VisitableWrapper node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull VariableExpression node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull TernaryExpression node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull ArrayAccessExpression node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull ExecutionScope node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull AssignmentExpression node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull FunctionCall node) {
        return visit((Expression) node);
    }

    default R visit(@NotNull ConstantExpression node) {
        return visit((Expression) node);
    }

    default R visit(OperandPair node) {
        return visit((Expression) node);
    }
}
