package app.gsn.sacm;

public class GsnException extends RuntimeException {

	private static final long serialVersionUID = -5089886858352504835L;

	public GsnException() {
		super();
	}

	public GsnException(String massage) {
		super(massage);
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {
		String massage = getMessage();
		if (massage != null) {
			return massage;
		}
		return super.toString();
	}

}
