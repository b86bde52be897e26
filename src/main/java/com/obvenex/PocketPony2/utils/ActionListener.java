/*
 * Declares a single no-argument callback, doIt, for passing actions around.
 */
package com.obvenex.PocketPony2.utils;

public interface ActionListener {
    void doIt();
}
