// Stand-in for the swipe-layout library's action interface: a small replacement written from the
// app's callers (adapter/OpenDetailsAction).
package com.daimajia.swipe;

public interface l {
    void a();
}
