// Stand-in for the currency mod's money value: an amount of money (0 is empty).
package io.github.lorsavo.lightmanscurrency.api.money.value;

public final class MoneyValue {
    private final long amount;

    private MoneyValue(long amount) {
        this.amount = Math.max(0, amount);
    }

    public static MoneyValue of(long amount) {
        return new MoneyValue(amount);
    }

    public static MoneyValue empty() {
        return new MoneyValue(0);
    }

    public long getAmount() {
        return amount;
    }

    public boolean isEmpty() {
        return amount == 0;
    }

    public MoneyValue multiplyValue(double multiplier) {
        return new MoneyValue((long) (amount * multiplier));
    }

    @Override
    public String toString() {
        return Long.toString(amount);
    }
}
