/*
 * Result channel back to the caller: a success flag with a message and data, or a bare signal with
 * no arguments.
 */
package com.unity.intergration;

/** Implemented by the game's Unity scripts (AndroidJavaProxy). */
public interface IntergrationInterface {
    void Callback(boolean success, String message, String data);

    void Callback();
}
