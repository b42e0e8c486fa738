/*
 * Exposes one permission name string scoped to this app's package.
 */
package com.galratix.games.kamihora;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galratix.games.kamihora.permission.C2D_MESSAGE";
    }
}
