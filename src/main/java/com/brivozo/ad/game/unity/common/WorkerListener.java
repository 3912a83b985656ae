/*
 * Callbacks a Worker makes just before and just after work() runs.
 */
package com.brivozo.ad.game.unity.common;

public interface WorkerListener {
    void onWorkStart(Worker worker);

    void onWorkFinished(Worker worker);
}
