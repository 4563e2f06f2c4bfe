/*
 * Receives the install referrer URL once it has been stored.
 */
package velnelia;

/**
 * 数据返回回调
 */
public interface ReferrerCallback {
    void onReferrer(String referrerUrl);
}
