/*
 * Stand-in for the shuzilm device-id service (no registry serves it): receives the id that Main
 * works out. Only what the project calls.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
