/* Stand-in (see d): the result of a billing call; response 0 is success. */
package com.c.a;

public class k {
	private final int response;
	private final String message;

	public k(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/** Success. */
	public boolean b() {
		return response == 0;
	}

	/** Failure. */
	public boolean c() {
		return !b();
	}

	@Override
	public String toString() {
		return "Billing result: " + message + " (" + response + ")";
	}
}
