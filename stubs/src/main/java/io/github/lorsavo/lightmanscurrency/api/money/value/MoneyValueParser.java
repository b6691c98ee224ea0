// Stand-in for the currency mod's money value parser: reads an amount from command-style text.
package io.github.lorsavo.lightmanscurrency.api.money.value;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class MoneyValueParser {
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new LiteralMessage("Invalid money value"));

    /** Reads a whole non-negative amount that fills the text; an amount of 0 only when emptyAllowed. */
    public static MoneyValue parse(StringReader reader, boolean emptyAllowed) throws CommandSyntaxException {
        int amount = reader.readInt();
        if (amount < 0 || reader.canRead() || (amount == 0 && !emptyAllowed)) throw INVALID.createWithContext(reader);
        return MoneyValue.of(amount);
    }
}
