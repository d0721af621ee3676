/*
 * Unchecked exception whose toString shows only its message when one is set, and otherwise falls
 * back to the standard class-name form.
 */
package app.gsn.sacm;

public class GsnException extends RuntimeException {

	private static final long serialVersionUID = -5089886858352504835L;

	public GsnException() {
		super();
	}

	public GsnException(String message) {
		super(message);
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {
		String message = getMessage();
		if (message != null) {
			return message;
		}
		return super.toString();
	}

}
