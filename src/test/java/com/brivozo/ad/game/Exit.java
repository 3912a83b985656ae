package com.brivozo.ad.game;

/** Catches System.exit in a test, so that the app's exit path can run without ending the JVM. */
@SuppressWarnings("removal")
final class Exit extends SecurityException {
    final int status;

    private Exit(int status) {
        this.status = status;
    }

    /** Runs the action and gives the status it exited with, or -1 when it did not exit. */
    static int statusOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            action.run();
            return -1;
        } catch (Exit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
