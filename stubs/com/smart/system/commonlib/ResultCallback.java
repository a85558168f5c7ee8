// Stand-in for the commonlib SDK's result callback.
package com.smart.system.commonlib;

public interface ResultCallback<T> {
    void call(T result);
}
