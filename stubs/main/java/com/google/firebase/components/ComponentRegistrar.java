// Stand-in for com.google.firebase.components.ComponentRegistrar (firebase-components; Firebase can't be had here).
package com.google.firebase.components;

import java.util.List;

/**
 * Stand-in for firebase-components' ComponentRegistrar (Firebase can't be had here; see the README):
 * a library's list of components.
 */
public interface ComponentRegistrar {
    List getComponents();
}
