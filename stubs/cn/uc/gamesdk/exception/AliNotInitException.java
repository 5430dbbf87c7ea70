package cn.uc.gamesdk.exception;

/** Stand-in for the UC game SDK's exception: a call was made before init succeeded. */
public class AliNotInitException extends Exception {
	public AliNotInitException() {
		super("sdk not initialised");
	}
}
