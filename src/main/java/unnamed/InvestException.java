/*
 * Checked exception carrying only a message, with no cause or extra fields.
 */
package unnamed;

/**
 * An invest amount that breaks the loan's rules; the message says which.
 */
public class InvestException extends Exception {
	public InvestException(String message) {
		super(message);
	}
}
