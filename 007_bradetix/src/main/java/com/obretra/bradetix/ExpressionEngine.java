/*
 * A recursive-descent parser that turns text into Visitable nodes, using precedence climbing for
 * binary operators. The current token reader lives in the tokens field. evaluate creates a reader
 * for one string, parses ';'-separated statements into a VisitableAnimationInfo, and clears the
 * field in finally. readStatement instead pulls statements one at a time from a reader given at
 * construction. Names are resolved during parsing, bindings first and then properties, so an
 * unknown name, a call on a non-function or a wrong argument count fails at parse time rather than
 * at evaluation.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parses expression text into nodes. Names are resolved while parsing: v./variable. give the
 * variable table, q./query. the queries, math. the math functions, and the other prefixes the
 * pool's bindings (fn, args, ...). Statements are separated by ';'.
 */
public class ExpressionEngine {
    private final Map<String, Object> bindings = new HashMap<>();
    private PropertyProvider properties = PropertyProvider.EMPTY;
    private TokenReader tokens;

    /**
     * The caller's bindings are copied first, and the built-ins are then put over them, so v,
     * variable, q, query and math always name the built-in tables here. v and variable share one
     * PropertyCache, so both prefixes reach the same table.
     */
    public ExpressionEngine(Map<String, Object> bindings) {
        this.bindings.putAll(bindings);
        PropertyCache variables = new PropertyCache();
        this.bindings.put("v", variables);
        this.bindings.put("variable", variables);
        this.bindings.put("q", QueryFunctions.INSTANCE);
        this.bindings.put("query", QueryFunctions.INSTANCE);
        this.bindings.put("math", MathFunctions.INSTANCE);
    }

    /**
     * Names come from the given provider alone (the newer version's binding set, whose math, query
     * and variable tables are its own).
     */
    public ExpressionEngine(PropertyProvider names) {
        this.properties = names;
    }

    /**
     * With returnOnly set, the script gives a value only through return; otherwise a script also
     * gives the value of its last statement.
     */
    /**
     * Reads the statements of a token stream one at a time (readStatement); names the bindings
     * lack come from properties.
     */
    ExpressionEngine(TokenReader tokens, PropertyProvider properties) {
        // This starts from the built-in bindings only; names not found there fall back to the
        // given properties.
        this(Map.of());
        this.tokens = tokens;
        this.properties = properties;
    }

    /**
     * The next statement of the token stream (statements are separated by ';'), or null at its end.
     */
    Visitable readStatement() throws IOException {
        // Leading ';' tokens are skipped, so empty statements produce nothing, and null comes back
        // only at the end of input.
        while (accept(";")) {
            // empty statement
        }
        if (peek().getType() == TokenType.EOF) {
            return null;
        }
        try {
            // Parse errors are rethrown as IOException with the MolangException as the cause,
            // because this method declares only IOException.
            return parseExpression(0);
        } catch (MolangException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public AnimationInfo evaluate(String expression, boolean returnOnly) throws MolangException {
        List<Visitable> statements = new ArrayList<>();
        try {
            this.tokens = TokenReader.create(expression);
            // Each separator is consumed on its own loop pass. After a statement, the next token
            // must be ';' or the end, so 'a b' fails with "Expected ';'".
            while (peek().getType() != TokenType.EOF) {
                if (!accept(";")) {
                    statements.add(parseExpression(0));
                    Token next = peek();
                    if (next.getType() != TokenType.EOF && !next.is(";")) {
                        throw error("Expected ';' but found " + next, next);
                    }
                }
            }
        } catch (IOException e) {
            throw new MolangException(e.getMessage());
        } finally {
            // The reader is cleared even when parsing fails, so the engine keeps no token reader
            // once evaluate returns.
            this.tokens = null;
        }
        // An empty string, or one of only ';', gives an info with no statements.
        return new VisitableAnimationInfo(statements, returnOnly);
    }

    public void reset() {
        // Each binding that is Refreshable is told to refresh; bindings of other types are left
        // alone.
        for (Object binding : this.bindings.values()) {
            if (binding instanceof Refreshable refreshable) {
                refreshable.refresh();
            }
        }
    }

    private Token peek() {
        return this.tokens.peekToken();
    }

    private Token next() throws IOException {
        return this.tokens.nextToken();
    }

    private boolean accept(String symbol) throws IOException {
        // The next token is consumed only when it is the given symbol.
        if (peek().is(symbol)) {
            next();
            return true;
        }
        return false;
    }

    private void expect(String symbol) throws IOException, MolangException {
        // Unlike accept, this consumes the token even when it does not match, then fails.
        Token token = next();
        if (!token.is(symbol)) {
            throw error("Expected '" + symbol + "' but found " + token, token);
        }
    }

    private static MolangException error(String message, Token at) {
        return new MolangException(message + " at " + at.getPosition());
    }

    private static BinaryExpression.Operator operatorOf(Token token) {
        // Non-symbol tokens and unlisted symbols such as ';', ':', ',', ')' or ']' give null,
        // which ends the operator loop in parseExpression.
        if (token.getType() != TokenType.SYMBOL) {
            return null;
        }
        return switch (token.getValue()) {
            case "&&" -> BinaryExpression.Operator.AND;
            case "||" -> BinaryExpression.Operator.OR;
            case "<" -> BinaryExpression.Operator.LT;
            case "<=" -> BinaryExpression.Operator.LTE;
            case ">" -> BinaryExpression.Operator.GT;
            case ">=" -> BinaryExpression.Operator.GTE;
            case "+" -> BinaryExpression.Operator.ADD;
            case "-" -> BinaryExpression.Operator.SUB;
            case "*" -> BinaryExpression.Operator.MUL;
            case "/" -> BinaryExpression.Operator.DIV;
            case "->" -> BinaryExpression.Operator.ARROW;
            case "??" -> BinaryExpression.Operator.NULL_COALESCE;
            case "=" -> BinaryExpression.Operator.ASSIGN;
            case "?" -> BinaryExpression.Operator.CONDITIONAL;
            case "==" -> BinaryExpression.Operator.EQ;
            case "!=" -> BinaryExpression.Operator.NEQ;
            default -> null;
        };
    }

    /**
     * Precedence climbing over BinaryExpression.Operator; assignment and conditionals group to
     * the right, the others to the left.
     */
    private Visitable parseExpression(int minPrecedence) throws IOException, MolangException {
        // The right operand of a left-grouping operator is parsed at precedence + 1, so only
        // higher-precedence operators are taken into it. That makes 'a - b - c' group as (a - b) -
        // c.
        Visitable left = parseUnary();
        while (true) {
            Token token = peek();
            BinaryExpression.Operator op = operatorOf(token);
            // The loop stops at a non-operator, or at an operator looser than the caller allows,
            // leaving that token for an outer call.
            if (op == null || op.getPrecedence() < minPrecedence) {
                return left;
            }
            next();
            if (op == BinaryExpression.Operator.ASSIGN) {
                // Only a variable node can be assigned to, so '1 = 2' fails at parse time.
                if (!(left instanceof VariableSetterValue) && !(left instanceof Variable)) {
                    throw error("Cannot assign to " + left, token);
                }
                // The right side is parsed at the same precedence, so 'a = b = 1' groups as a = (b
                // = 1).
                left = new Assignment(left, parseExpression(op.getPrecedence()));
            } else if (op == BinaryExpression.Operator.CONDITIONAL) {
                Visitable whenTrue = parseExpression(op.getPrecedence());
                // With ':' the result is a full Conditional. Without it, the result is a
                // CONDITIONAL BinaryExpression, which evaluates to null when the test is false.
                left = accept(":") ? new Conditional(left, whenTrue, parseExpression(op.getPrecedence()))
                        : new BinaryExpression(op, left, whenTrue);
            } else {
                left = new BinaryExpression(op, left, parseExpression(op.getPrecedence() + 1));
            }
        }
    }

    private Visitable parseUnary() throws IOException, MolangException {
        Token token = peek();
        // Unary '-' and '!' nest, so '--x' becomes two Negation nodes. Postfix parts bind tighter,
        // so '-a[0]' negates the element.
        if (token.is("-")) {
            next();
            return new Negation(parseUnary(), false);
        }
        if (token.is("!")) {
            next();
            return new Negation(parseUnary(), true);
        }
        return parsePostfix(parsePrimary());
    }

    private Visitable parsePostfix(Visitable value) throws IOException, MolangException {
        while (true) {
            // Index and '.name' parts chain from left to right, so 'a.b[0].c' reads c from the
            // first element of a.b; member names are lower-cased.
            if (accept("[")) {
                Visitable index = parseExpression(0);
                expect("]");
                value = new ArrayAccess(value, index);
            } else if (peek().is(".")) {
                next();
                Token name = next();
                if (name.getType() != TokenType.IDENTIFIER) {
                    throw error("Expected a name after '.' but found " + name, name);
                }
                value = new Variable(value, name.getValue().toLowerCase(Locale.ENGLISH));
            } else {
                return value;
            }
        }
    }

    private Visitable parsePrimary() throws IOException, MolangException {
        // The token is consumed up front, so the symbol checks below examine a token that has
        // already been taken.
        Token token = next();
        switch (token.getType()) {
            case NUMBER:
                try {
                    // A number token that Float.parseFloat rejects becomes a parse error at that
                    // token's position.
                    return new FloatValue(Float.parseFloat(token.getValue()));
                } catch (NumberFormatException e) {
                    throw error("Bad number " + token, token);
                }
            case STRING:
                return new HashedString(token.getValue());
            case IDENTIFIER:
                return parseName(token);
            case EOF:
                throw error("Unexpected end of expression", token);
            default:
                break;
        }
        // Parentheses only group the expression; no node is kept for them.
        if (token.is("(")) {
            Visitable inner = parseExpression(0);
            expect(")");
            return inner;
        }
        if (token.is("{")) {
            // A braced block collects statements until '}', skipping any ';' tokens. No separator
            // is required, so '{a b}' parses as two statements.
            List<Visitable> statements = new ArrayList<>();
            while (!accept("}")) {
                if (peek().getType() == TokenType.EOF) {
                    throw error("Expected '}' but found end of expression", peek());
                }
                if (!accept(";")) {
                    statements.add(parseExpression(0));
                }
            }
            return new Sequence(statements);
        }
        if (token.is("'")) {
            throw error("Unterminated string", token);
        }
        throw error("Unexpected " + token, token);
    }

    private Visitable parseName(Token token) throws IOException, MolangException {
        // Names are lower-cased with Locale.ENGLISH before any lookup, so they match regardless of
        // case and the default locale.
        String name = token.getValue().toLowerCase(Locale.ENGLISH);
        switch (name) {
            case "true":
                return new Literal(Boolean.TRUE);
            case "false":
                return new Literal(Boolean.FALSE);
            case "return":
                // A bare return, followed by the end, ';' or '}', returns a null literal;
                // otherwise it returns the whole expression that follows.
                return new ReturnStatement(peek().getType() == TokenType.EOF || peek().is(";") || peek().is("}")
                        ? new Literal(null) : parseExpression(0));
            case "break":
                return new JumpStatement(JumpStatement.JumpType.BREAK);
            case "continue":
                return new JumpStatement(JumpStatement.JumpType.CONTINUE);
            default:
                break;
        }
        // Bindings are checked before properties. A binding mapped to null is accepted as a known
        // name, but a null from properties is an error.
        Object value = this.bindings.containsKey(name) ? this.bindings.get(name) : this.properties.getProperty(name);
        if (value == null && !this.bindings.containsKey(name)) {
            throw error("Unknown name '" + token.getValue() + "'", token);
        }
        // Variable names take every following part (v.roaming.x is the variable "roaming.x");
        // other providers resolve one part at a time.
        while (value instanceof PropertyProvider provider && peek().is(".")) {
            next();
            Token part = next();
            if (part.getType() != TokenType.IDENTIFIER) {
                throw error("Expected a name after '.' but found " + part, part);
            }
            StringBuilder member = new StringBuilder(part.getValue().toLowerCase(Locale.ENGLISH));
            // Only a PropertyCache takes further dotted parts into one member name. Any other
            // provider resolves one part per pass of the outer loop, and each part must itself
            // come from a provider.
            while (provider instanceof PropertyCache && peek().is(".")) {
                next();
                Token more = next();
                if (more.getType() != TokenType.IDENTIFIER) {
                    throw error("Expected a name after '.' but found " + more, more);
                }
                member.append('.').append(more.getValue().toLowerCase(Locale.ENGLISH));
            }
            name = name + "." + member;
            // The full dotted path is kept in name for error messages, and a missing member fails
            // at parse time.
            value = provider.getProperty(member.toString());
            if (value == null) {
                throw error("Unknown name '" + name + "'", part);
            }
        }
        // A following '(' makes this a call. Only an Expression value can be called, and the
        // argument count is checked with acceptsArgument before the node is built, so a wrong
        // count is a parse error.
        if (peek().is("(")) {
            next();
            if (!(value instanceof Expression function)) {
                throw error("'" + name + "' is not a function", token);
            }
            List<Visitable> arguments = new ArrayList<>();
            // An immediate ')' gives an empty argument list; otherwise the arguments are full
            // expressions separated by ','.
            if (!accept(")")) {
                do {
                    arguments.add(parseExpression(0));
                } while (accept(","));
                expect(")");
            }
            if (!function.acceptsArgument(arguments.size())) {
                throw error("Function '" + name + "' does not take " + arguments.size() + " argument(s)", token);
            }
            return new FunctionCall(function, new Expression.Arguments(arguments));
        }
        // A function named without parentheses is allowed only if it accepts zero arguments. It is
        // then returned through NamedValue.of rather than as a FunctionCall.
        if (value instanceof Expression function && !function.acceptsArgument(0)) {
            throw error("Function '" + name + "' needs arguments", token);
        }
        return NamedValue.of(name, value);
    }
}
