package cn.uc.gamesdk.even;

/**
 * Stand-in for the UC game SDK's event receiver. Subclasses mark their handlers with
 * {@link Subscribe}; the SDK stand-in calls them.
 */
public abstract class SDKEventReceiver {
}
