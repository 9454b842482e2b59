// Stand-in for RongCloud IMKit (io.rong.imkit.fragment.IHistoryDataResultCallback): the answer of a history load.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
