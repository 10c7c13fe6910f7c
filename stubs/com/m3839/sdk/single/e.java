// Stand-in for the anti-addiction SDK: the check's callback.
package com.m3839.sdk.single;

public interface e {
    void a(d result);

    void onFailed(int code, String message);
}
