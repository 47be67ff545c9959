/*
 * Callback that receives one message string to log.
 */
package app.logging;

public interface MessageLogger {
    void log(String message);
}
