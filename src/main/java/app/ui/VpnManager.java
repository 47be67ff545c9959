package app.ui;

/**
 * The VPN screen keeps one; nothing is called on it yet.
 */
public class VpnManager {
}
