package network;

import lorlera.tuf.edu.pk.LORLERA;

/**
 * The way the screens reach the running application object.
 */
public final class AppCompanion {
    public LORLERA getInstance() {
        return LORLERA.instance;
    }

    public LORLERA current() {
        return LORLERA.instance;
    }
}
