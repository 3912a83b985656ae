/*
 * Base for Runnable tasks: run wraps the subclass's work() with start and finish calls to an
 * optional WorkerListener.
 */
package com.brivozo.ad.game.unity.common;

public abstract class Worker implements Runnable {
    protected WorkerListener mWorkerStatus;

    public void setID(long mID) {
    }


    @Override
    public void run() {
        if (mWorkerStatus != null) {
            mWorkerStatus.onWorkStart(this);
        }
        // If work() throws, onWorkFinished is not called.
        work();
        if (mWorkerStatus != null) {
            mWorkerStatus.onWorkFinished(this);
        }
    }

    public abstract void work();

}
