/*
 * formatMoney and format both delegate to MoneyFormatter.format, and encode delegates to encrypt,
 * so each pair returns identical results.
 */
package unnamed;

import com.android.beikejinfu.utils.AesCipher;

/**
 * The old version's second helper: money as text, and the password as it is stored after a log-in
 * or registration (encrypted with utils.AesCipher, the job's one implementation).
 */
public class MoneyFormatter2 {

	public static String formatMoney(double money) {
		return MoneyFormatter.format(money);
	}

	public static String format(double money) {
		return MoneyFormatter.format(money);
	}

	public static String encrypt(String password) {
		try {
			return AesCipher.encrypt(AesCipher.DEFAULT_KEY, password);
		} catch (Exception e) {
			// Any failure in the cipher surfaces as an unchecked IllegalStateException that
			// carries the cause.
			throw new IllegalStateException(e);
		}
	}

	public static String encode(String password) {
		return encrypt(password);
	}
}
