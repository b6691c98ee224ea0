/*
 * Abstract holder of four strings, set once in constructor order and returned unchanged by their
 * getters. Subclasses decide what each string means, and nothing is checked, so nulls pass
 * through.
 */
package com.bradetix;

public abstract class StringQuad {
    private final String firstText;
    private final String secondText;
    private final String thirdText;
    private final String fourthText;

    public StringQuad(String str, String str2, String str3, String str4) {
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.fourthText = str4;
    }

    public String getFirstText() {
        return this.firstText;
    }

    public String getSecondText() {
        return this.secondText;
    }

    public String getThirdText() {
        return this.thirdText;
    }

    public String getFourthText() {
        return this.fourthText;
    }
}
