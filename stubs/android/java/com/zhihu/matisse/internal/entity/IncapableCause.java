// Stand-in for Matisse's IncapableCause (com.zhihu.matisse.internal.entity): why a medium cannot be picked.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
