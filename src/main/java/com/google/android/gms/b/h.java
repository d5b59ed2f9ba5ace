package com.google.android.gms.b;

/**
 * A step that works on a shared state. The byte arrays are handed to the step, which may leave
 * them unread.
 */
interface h {
    void ᵢʿ(byte[] copyData, byte[] data);
}
