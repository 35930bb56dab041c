/*
 * Checked exception that carries a response body and the underlying cause, both also handed to
 * Exception's constructor.
 */
package es.torbelia.base.finder;

public final class FinderException extends Exception {

	private String body;
	private Exception cause;
	
	public FinderException(String body, Exception cause) {
		super(body, cause);
		this.body = body;
		this.cause = cause;
	}

}
