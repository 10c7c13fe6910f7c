// Stand-in for the anti-addiction SDK: the check's result, a() its text.
package com.m3839.sdk.single;

public class d {
    private final String text;

    d(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }
}
