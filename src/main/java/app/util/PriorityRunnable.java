/*
 * Abstract Runnable with two public mutable int fields for the pool to compare; run is left to
 * subclasses.
 */
package app.util;

/**
 * A task that PriorityThreadPool orders: its priority, and its place in the order tasks were made.
 */
public abstract class PriorityRunnable implements Runnable {
    public int priority;
    public int sequence;
}
