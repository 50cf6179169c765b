/*
 * A read-only view of one entry: its code, its parent code and its name.
 */
package com.quavator.driver.model;

public interface Dict {
    Object getParentCode();
    Object getCode();
    String getName();
}
