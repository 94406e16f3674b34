/*
 * Contract for list items that expose a string identifier through getId.
 */
package com.alrania.qrcodesannerexample.listQuestion;

public interface ContactItemInterface {
    String getId();
}
